/*
 * A persistable region entity holds an id, a details object, a version, a pixels reference, a type
 * and three one-to-many sets of bounding boxes, specifications and metadata. Every accessor except
 * those for the id first calls preGetter or preSetter, which calls errorIfUnloaded, so after
 * unload() nulls the fields and clears the loaded flag, any such access throws
 * IllegalStateException. The add, remove and clear methods change a set and also call setRegion on
 * each child, so both sides of the link stay in step. retrieve and putAt dispatch on the string
 * property constants and fall back to a lazily created map for other names. acceptFilter lets a
 * Filter replace every field directly, without the loaded check.
 */
package ome.model.uroi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ome.conditions.ApiUsageException;
import ome.model.IMutable;
import ome.model.IObject;
import ome.model.core.Pixels;
import ome.model.enums.RegionType;
import ome.model.internal.Details;
import ome.model.internal.GraphHolder;
import ome.util.CBlock;
import ome.util.EmptyIterator;
import ome.util.Filter;
import ome.util.Filterable;
import ome.util.Validation;
import ome.util.Validator;

/** 
 * A part of a 2D image.
 */

public class Region
    implements IMutable, IObject, Serializable 
{

	
	 /**
     * nullable persistent field
     */
    private Long /* long */ id;

    /**
     * Holds internal review information (permissions and timestamps).
     * null implies that the object is not yet persistent.
     */
    private Details details = new Details();

    /** Version of the object. */
    private Integer /* int */ version = new Integer(0);

    /** 
     * bidirectional one-to-many association to {@link BoundingBox}
	 */
    private Set boxes = new HashSet(0);
    
    /** 
     * many-to-one association to {@link Pixels}
	 */
    private Pixels /* lazy */ pixels;
    
    /**
     * One-to-many set of Specification children, kept in step with each child's region by the add,
     * remove and clear methods below; null means the collection is unloaded.
     */
    private Set specs = new HashSet(0);

    /** 
     * bidirectional one-to-many association to {@link Metadata}
     * collection
	 */
    private Set metadata = new HashSet(0);
    

    /** 
     * nullable persistent field
     */
    private RegionType type;
    
    //	Filters for permissions queries.
    public static final String OWNER_FILTER = "region_owner_filter";
    public static final String GROUP_FILTER = "region_group_filter";
    public static final String EVENT_FILTER = "region_event_filter";
    public static final String PERMS_FILTER = "region_perms_filter";
	/**
	 * Per-collection variants of the permission filter names, one group of four for each of the
	 * boxes, specs and metadata sets.
	 */
	public static final String OWNER_FILTER_BOXES = "region_owner_filter_BOXES";
	public static final String GROUP_FILTER_BOXES = "region_group_filter_BOXES";
	public static final String EVENT_FILTER_BOXES = "region_event_filter_BOXES";
	public static final String PERMS_FILTER_BOXES = "region_perms_filter_BOXES";
	public static final String OWNER_FILTER_SPECS = "region_owner_filter_SPECS";
	public static final String GROUP_FILTER_SPECS = "region_group_filter_SPECS";
	public static final String EVENT_FILTER_SPECS = "region_event_filter_SPECS";
	public static final String PERMS_FILTER_SPECS = "region_perms_filter_SPECS";
	public static final String OWNER_FILTER_METADATA = "region_owner_filter_METADATA";
	public static final String GROUP_FILTER_METADATA = "region_group_filter_METADATA";
	public static final String EVENT_FILTER_METADATA = "region_event_filter_METADATA";
	public static final String PERMS_FILTER_METADATA = "region_perms_filter_METADATA";

	private static final long serialVersionUID = 3221229761L;

	/** identifier property */
    public static final String ID = "Region_id";
    
    /** details property */
    public static final String DETAILS = "Region_details";
    
    /** version property */
    public static final String VERSION = "Region_version";
    
    /** Collection of {@link BoundingBox} */
    public static final String BOXES = "Region_boxes";
    
    /** pixels property */
    public static final String PIXELS = "Region_pixels";
    
    /**
     * Property key for the specs set, matched by retrieve, putAt and acceptFilter and passed to
     * the getter and setter hooks.
     */
    public static final String SPECS = "Region_specs";
    
    /** collection of {@link Metadata} */
    public static final String METADATA = "Region_metadata";
    /** type property */
    public static final String TYPE = "Region_type";


    /**
     * The eight property names returned by fields(); the literals in the static block must match
     * the constants above, or fields() would name keys that retrieve and putAt treat as dynamic
     * fields.
     */
    public static final Set FIELDS;
    
    static
    {
        Set temp = new HashSet();
        temp.add( "Region_id" );
        temp.add( "Region_details" );
        temp.add( "Region_version" );
        temp.add( "Region_boxes" );
        temp.add( "Region_pixels" );
        temp.add( "Region_specs" );
        temp.add( "Region_metadata" );
        temp.add( "Region_type" );
        // Wrapped as unmodifiable so callers of fields() cannot change the one static set shared
        // by all instances.
        FIELDS = Collections.unmodifiableSet( temp );
    }

    /**
     * Leaves the instance loaded with a fresh Details and a null id; newInstance relies on this.
     */
    public Region()
    {
    }

    public Region( Long id )
    {
        this.setId( id);
        // Links the details to this object; getDetails passes the loaded check here because a new
        // instance starts loaded.
        this.getDetails().setContext( this );
    }
    
    /**
     * constructor setting up the object and specifying whether or not it has
     * been fully loaded
     */
    public Region( Long id, boolean loaded )
    {
        this(
        id    );
        // With loaded false the result is a reference that carries only its id: getId still works,
        // but every guarded getter or setter then throws IllegalStateException.
        if ( ! loaded )
        {
            unload();
        }
    }
    


    /**
     * The property name is passed but not used here; only the loaded check runs, before the field
     * is read.
     */
    protected void preGetter( String property )
    {
        this.errorIfUnloaded();
    }

    
    /**
     * Called from finally blocks, so it also runs when preGetter has thrown.
     */
    protected void postGetter( String property )
    {
        
    }
    
    protected void preSetter( String property , Object newValue )
    {
        this.errorIfUnloaded();
    }
    
    protected void postSetter( String property , Object newValue )
    {
        
    }
    
    /**
     * helper method to throw {@link ApiUsageException} in case of
     * <code>null</code> collections (that may be due to unloaded objects).
     * This method populates the message of the exception with the name of the
     * collection passed in.
     * @param propertyName
     */
    protected void throwNullCollectionException( String propertyName )
    {
        // The message points at the matching size method, e.g. "Boxes" gives "sizeOfBoxes < 0",
        // which holds because sizeOfBoxes returns -1 for a null set.
        throw new ApiUsageException( "Error updating collection:" + propertyName + "\n" 
                + "Collection is currently null. This can be seen\n" 
                + "by testing \"sizeOf" + propertyName + " < 0\". This implies\n" 
                + "that this collection was unloaded. Please refresh this object\n"
                + "in order to update this collection.\n" );
    }
    

    /**
     * Unguarded, so the id stays readable after unload(); toString, and through it the message
     * built in errorIfUnloaded, depend on this.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Details getDetails()
    {
        try {
            preGetter( DETAILS );
            return this.details;
        } finally {
            postGetter( DETAILS );
        }
    }

    public void setDetails(Details details)
    {
        try {
            preSetter( DETAILS,details);
            this.details = details;
        } finally {
            postSetter(DETAILS,details);
        }
    }

    public Integer getVersion() {
        try {
            preGetter( VERSION );
            return this.version;
        } finally {
            postGetter( VERSION );
        }
    }

    public void setVersion(Integer version) {
        try {
            preSetter( VERSION,version);
            this.version = version;
        } finally {
            postSetter(VERSION,version);
        }
    }

    
    /**
     * getter of the {@link BoundingBox}s that define this region.
     */
    protected Set getBoxes() 
    {
		try
		{preGetter( BOXES );
			return this.boxes;
		}
		finally
		{postGetter( BOXES );
		}
	}
    
    /**
	 * Set the boxes
	 * 
	 * @param theBoxes
	 */
	protected void setBoxes( Set theBoxes) {
		try
		{preSetter( BOXES,theBoxes);
			this.boxes = theBoxes;
		}
		finally
		{postSetter(BOXES,theBoxes);
		}
	}

    /**
	 * Size of the collection, or -1 if it has not been loaded.
	 */
	public int sizeOfBoxes() {
		try
		{
			preGetter( BOXES );
			// Returns -1 rather than 0 so a null set is told apart from an empty one; because
			// preGetter throws first on an unloaded object, -1 is seen only when the set was
			// nulled while loaded, e.g. by setBoxes(null), putAt or acceptFilter.
			return this.boxes == null ? -1 : this.boxes.size();
		}
		finally
		{postGetter( BOXES );
		}
	} 
	
	public Iterator iterateBoxes() {
		try
		{
			preGetter( BOXES );
			// Returns an EmptyIterator for a null set, so callers can loop without a null check.
			if ( this.getBoxes() == null ) return new EmptyIterator();
			return this.getBoxes().iterator();
		}
		finally
		{postGetter( BOXES );
		}
	} 
	/**
	 * Builds a new list holding block.call(element) for each box, or the box itself when block is
	 * null; e.g. two boxes and a null block give a list of those two boxes, in HashSet order
	 * rather than insertion order.
	 */
	public List collectBoxes(CBlock block) {
		try
		{	
		preGetter( BOXES );
			List result = new ArrayList();
			for ( Iterator i = this.iterateBoxes(); i.hasNext(); ){
				// The cast needs every element to be an IObject; setBoxes accepts any Set, so
				// other contents fail here with ClassCastException.
				IObject obj = ( IObject ) i.next();

				if ( block != null ){
					result.add ( block.call( obj ) );
				} else {
					result.add ( obj );
				}
			}
		return result;
		}
		finally
		{
			postGetter( BOXES );
		}
	} 
    
	public void addBoundingBox( BoundingBox target )
	{
		try
		{
			// The loaded check runs before the null check, so an unloaded region throws
			// IllegalStateException rather than ApiUsageException.
			preSetter( BOXES , target );
			
	        if (this.getBoxes() == null) {
	            throwNullCollectionException( "Boxes" );
	        }
	
			// The box is added first and then given this region as its parent; target must be
			// non-null for the second call.
			this.getBoxes().add( target );
			target.setRegion( this );
		}
		finally
		{
			postSetter( BOXES , target);
		}
	}
	
	public void addBoundingBoxSet( Set targets )
	{
		try
		{
			preSetter( BOXES , targets );
			
	        if (this.getBoxes() == null) {
	            throwNullCollectionException( "Boxes" );
	        }
	
			// All targets are added in one call, then each one is pointed at this region,
			// including any that were already in the set; every element must be a BoundingBox for
			// the cast in the loop.
			this.getBoxes().addAll( targets );
			
			for ( Iterator i = targets.iterator(); i.hasNext(); ){
				BoundingBox target = ( BoundingBox ) i.next();
				target.setRegion( this );
			}
		}
		finally
		{
			postSetter( BOXES , targets);
		}
	}	
	public void removeBoundingBox( BoundingBox target )
	{
		try
		{
			preSetter( BOXES , target );
			
	        if (this.getBoxes() == null) {
	            throwNullCollectionException( "Boxes" );
	        }
	
			this.getBoxes().remove( target );
			// The back-reference is cleared even when target was not in the set.
			target.setRegion( null );
		}
		finally
		{
			postSetter( BOXES , target);
		}
	}
	public void removeBoundingBoxSet( Set targets )
	{
		try
		{
			preSetter( BOXES , targets );
			
	        if (this.getBoxes() == null) {
	            throwNullCollectionException( "Boxes" );
	        }
	
			this.getBoxes().removeAll( targets );
		
			for ( Iterator i = targets.iterator(); i.hasNext(); ){
				BoundingBox target = ( BoundingBox ) i.next();
				target.setRegion( null );
			}
		}
		finally
		{
			postSetter( BOXES , targets);
		}
	}
	public void clearBoxes()
	{
		try
		{
			preSetter( BOXES , null );
			
	        if (this.getBoxes() == null) {
	            throwNullCollectionException( "Boxes" );
	        }
	
			// Each child's region is nulled before the set is cleared; clearing first would leave
			// nothing to iterate, and the boxes would still point here.
			for ( Iterator i = this.iterateBoxes(); i.hasNext(); ){
				BoundingBox target = ( BoundingBox ) i.next();
		
				target.setRegion( null );
			}
			this.getBoxes().clear();
		}
		finally
		{
			postSetter( BOXES , null);
		}
	}
    /**
     * getter of {@link Pixels} 
     */
    public Pixels getPixels() 
    {
		try
		{preGetter( PIXELS );
			return this.pixels;
		}
		finally
		{postGetter( PIXELS );
		}
	}
    
    /**
	 * Set the pixels
	 * 
	 * @param thePixels
	 */
	public void setPixels( Pixels thePixels) {
		try
		{preSetter( PIXELS,thePixels);
			// A plain reference; unlike the three sets, nothing here updates the pixels side.
			this.pixels = thePixels;
		}
		finally
		{postSetter(PIXELS,thePixels);
		}
	}

    /**
	 * getter of the {@link Specification}s
	 */
	protected Set getSpecs() {
		try {
			preGetter(SPECS);
			return this.specs;
		} finally {
			postGetter(SPECS);
		}
	}

	/**
	 * Set the specs
	 * 
	 * @param theSpecs
	 */
	protected void setSpecs(Set theSpecs) {
		try {
			preSetter(SPECS, theSpecs);
			this.specs = theSpecs;
		} finally {
			postSetter(SPECS, theSpecs);
		}
	}

	/**
	 * Size of the collection, or -1 if it has not been loaded.
	 */
	public int sizeOfSpecs() {
		try {
			preGetter(SPECS);
			// Same -1 rule as sizeOfBoxes: 0 is an empty set, -1 a null one.
			return this.specs == null ? -1 : this.specs.size();
		} finally {
			postGetter(SPECS);
		}
	}

	public Iterator iterateSpecs() {
		try {
			preGetter(SPECS);
			if (this.getSpecs() == null)
				return new EmptyIterator();
			return this.getSpecs().iterator();
		} finally {
			postGetter(SPECS);
		}
	}

	public List collectSpecs(CBlock block) {
		try {
			preGetter(SPECS);
			List result = new ArrayList();
			for (Iterator i = this.iterateSpecs(); i.hasNext();) {
				IObject obj = (IObject) i.next();

				if (block != null) {
					result.add(block.call(obj));
				} else {
					result.add(obj);
				}
			}
			return result;
		} finally {
			postGetter(SPECS);
		}
	}

	public void addSpecification(Specification target) {
		try {
			preSetter(SPECS, target);

			if (this.getSpecs() == null) {
				throwNullCollectionException("Specs");
			}

			this.getSpecs().add(target);
			// Specification.setRegion runs that object's own loaded check, so an unloaded target
			// throws IllegalStateException after it has already joined the specs set.
			target.setRegion(this);
		} finally {
			postSetter(SPECS, target);
		}
	}

	public void addSpecificationSet(Set targets) {
		try {
			preSetter(SPECS, targets);

			if (this.getSpecs() == null) {
				throwNullCollectionException("Specs");
			}

			this.getSpecs().addAll(targets);

			for (Iterator i = targets.iterator(); i.hasNext();) {
				Specification target = (Specification) i.next();
				target.setRegion(this);
			}
		} finally {
			postSetter(SPECS, targets);
		}
	}

	public void removeSpecification(Specification target) {
		try {
			preSetter(SPECS, target);

			if (this.getSpecs() == null) {
				throwNullCollectionException("Specs");
			}

			this.getSpecs().remove(target);
			target.setRegion(null);
		} finally {
			postSetter(SPECS, target);
		}
	}

	public void removeSpecificationSet(Set targets) {
		try {
			preSetter(SPECS, targets);

			if (this.getSpecs() == null) {
				throwNullCollectionException("Specs");
			}

			this.getSpecs().removeAll(targets);

			for (Iterator i = targets.iterator(); i.hasNext();) {
				Specification target = (Specification) i.next();
				target.setRegion(null);
			}
		} finally {
			postSetter(SPECS, targets);
		}
	}

	public void clearSpecs() {
		try {
			preSetter(SPECS, null);

			if (this.getSpecs() == null) {
				throwNullCollectionException("Specs");
			}

			// Same order as clearBoxes: detach every specification first, then clear.
			for (Iterator i = this.iterateSpecs(); i.hasNext();) {
				Specification target = (Specification) i.next();

				target.setRegion(null);
			}
			this.getSpecs().clear();
		} finally {
			postSetter(SPECS, null);
		}
	}

    
    /**
     * getter of the {@link Metadata}s
     */
    protected Set getMetadata() 
    {
		try
		{preGetter( METADATA );
			return this.metadata;
		}
		finally
		{postGetter( METADATA );
		}
	}

	/**
	 * Set the metadata
	 * 
	 * @param theMetadata
	 */
	protected void setMetadata( Set theMetadata) {
		try
		{preSetter( METADATA,theMetadata);
			this.metadata = theMetadata;
		}
		finally
		{postSetter(METADATA,theMetadata);
		}
	}

    /**
	 * Size of the collection, or -1 if it has not been loaded.
	 */
	public int sizeOfMetadata() {
		try
		{
			preGetter( METADATA );
			return this.metadata == null ? -1 : this.metadata.size();
		}
		finally
		{postGetter( METADATA );
		}
	} 
	
	public Iterator iterateMetadata() {
		try
		{
			preGetter( METADATA );
			if ( this.getMetadata() == null ) return new EmptyIterator();
			return this.getMetadata().iterator();
		}
		finally
		{postGetter( METADATA );
		}
	} 
	public List collectMetadata(CBlock block) {
		try
		{	
		preGetter( METADATA );
			List result = new ArrayList();
			for ( Iterator i = this.iterateMetadata(); i.hasNext(); ){
				IObject obj = ( IObject ) i.next();

				if ( block != null ){
					result.add ( block.call( obj ) );
				} else {
					result.add ( obj );
				}
			}
		return result;
		}
		finally
		{
			postGetter( METADATA );
		}
	} 

	public void addMetadata( Metadata target )
	{
		try
		{
			preSetter( METADATA , target );
		
	        if (this.getMetadata() == null) {
	            throwNullCollectionException( "Metadata" );
	        }
		
			this.getMetadata().add( target );
			// Links the metadata entry back to this region, as for boxes and specifications.
			target.setRegion( this );
		}
		finally
		{
			postSetter( METADATA , target);
		}
	}
	public void addMetadataSet( Set targets )
	{
		try
		{
			preSetter( METADATA , targets );
		
	        if (this.getMetadata() == null) {
	            throwNullCollectionException( "Metadata" );
	        }
		
			this.getMetadata().addAll( targets );
			
			for ( Iterator i = targets.iterator(); i.hasNext(); ){
				Metadata target = ( Metadata ) i.next();
				target.setRegion( this );
			}
		}
		finally
		{
			postSetter( METADATA , targets);
		}
	}	
	public void removeMetadata( Metadata target )
	{
		try
		{
			preSetter( METADATA , target );
			
	        if (this.getMetadata() == null) {
	            throwNullCollectionException( "Metadata" );
	        }
	
			this.getMetadata().remove( target );
			target.setRegion( null );
		}
		finally
		{
			postSetter( METADATA , target);
		}
	}
	public void removeMetadataSet( Set targets )
	{
		try
		{
			preSetter( METADATA , targets );
			
	        if (this.getMetadata() == null) {
	            throwNullCollectionException( "Metadata" );
	        }
	
			this.getMetadata().removeAll( targets );
		
			for ( Iterator i = targets.iterator(); i.hasNext(); ){
				Metadata target = ( Metadata ) i.next();
				target.setRegion( null );
			}
		}
		finally
		{
			postSetter( METADATA , targets);
		}
	}
	public void clearMetadata()
	{
		try
		{
			preSetter( METADATA , null );
			
	        if (this.getMetadata() == null) {
	            throwNullCollectionException( "Metadata" );
	        }
	
			// Metadata entries are detached one by one before the set is emptied, as in
			// clearBoxes.
			for ( Iterator i = this.iterateMetadata(); i.hasNext(); ){
				Metadata target = ( Metadata ) i.next();
		
				target.setRegion( null );
			}
			this.getMetadata().clear();
		}
		finally
		{
			postSetter( METADATA , null);
		}
	}
    public RegionType getType() {
        try
        {
            preGetter( TYPE );
            return this.type;
        }
        finally
        {
            postGetter( TYPE );
        }
    }

    public void setType(RegionType type) {
        try
        {
            preSetter( TYPE,type);
            this.type = type;
        }
        finally
        {
            postSetter(TYPE,type);
        }
    }


    /**
     * Checks the constraints within this instance and returns true if
     * it is valid.
     */
    public boolean isValid() {
        // Delegates to Validator and keeps only the boolean; validate() returns the full
        // Validation.
        return Validator.validate(this).isValid();
	}
    
    /**
     * Checks the constraints within this instance and returns the
     * Validation object
     */
    public Validation validate() {
        return Validator.validate(this);
    }

    /**
     * Returns a blank, loaded Region with a null id; no field of this instance is copied.
     */
    public Filterable newInstance() {
        return new Region();
    }
    
	public boolean acceptFilter(Filter filter) {
        // Fields are assigned directly, bypassing the hooks, so a filter can walk an unloaded
        // instance; each field becomes whatever the filter returns for its key.
        id = (Long) filter.filter(ID, id);
        details = (Details) filter.filter(DETAILS, details);
        version = (Integer) filter.filter(VERSION, version);
        boxes = (Set) filter.filter(BOXES, boxes);
        pixels = (Pixels) filter.filter(PIXELS, pixels);
        specs = (Set) filter.filter(SPECS, specs);
        metadata = (Set) filter.filter(METADATA, metadata);
        type = (RegionType) filter.filter(TYPE, type);
		// Always returns true.
		return true;
	}
    
    public String toString()
    {
        // E.g. id 42 gives "Region:Id_42"; with a null id the identity is "Region:Hash_" followed
        // by hashCode(); it works on an unloaded object because getId is unguarded.
        return "Region" + ( this.getId() == null ? ":Hash_" + this.hashCode() :
            ":Id_" + this.getId() );
    }

    public Set fields()
    {
        return FIELDS;
    }
    
    public Object retrieve( String field )
    {
        // A null name returns null; known names go through the guarded getters, so an unloaded
        // object throws; any other name is read from _dynamicFields and is null if never written.
        if ( field == null ) { return null; }
        else if ( field.equals( ID ) )
        {
            return this.getId();
        }
        else if ( field.equals( DETAILS ) )
        {
            return this.getDetails();
        }
        else if ( field.equals( VERSION ) )
        {
            return this.getVersion();
        }
        else if ( field.equals( BOXES ) )
        {
            // Returns the live set from the protected getter, so changes made through it skip the
            // back-reference updates of the add and remove methods.
            return this.getBoxes();
        }
        else if ( field.equals( PIXELS ) )
        {
            return this.getPixels();
        }
        else if ( field.equals( SPECS ) )
        {
            return this.getSpecs();
        }
        else if ( field.equals( METADATA ) )
        {
            return this.getMetadata();
        }
        else if ( field.equals( TYPE ) )
        {
            return this.getType();
        }
        else if ( _dynamicFields != null )
        {
            return _dynamicFields.get( field );
        }

        return null;
    }

    public void putAt( String field , Object value )
    {
        // A null name is ignored; values for known names are cast to that property's type, so a
        // wrong type throws ClassCastException.
        if ( field == null ) { return; }
        else if ( field.equals( ID ) )
        {
            this.setId( (Long) value );
        }
        else if ( field.equals( DETAILS ) )
        {
            this.setDetails( (Details) value );
        }
        else if ( field.equals( VERSION ) )
        {
            this.setVersion( (Integer) value );
        }
        else if ( field.equals( BOXES ) )
        {
            this.setBoxes( (Set) value );
        }
        else if ( field.equals( PIXELS ) )
        {
            this.setPixels( (Pixels) value );
        }
        else if ( field.equals( SPECS ) )
        {
            this.setSpecs( (Set) value );
        }
        else if ( field.equals( METADATA ) )
        {
            this.setMetadata( (Set) value );
        }
        else if ( field.equals( TYPE ) )
        {
            this.setType( (RegionType) value );
        }
        else {
        	// Unknown names go into a map created on first use; this branch has no loaded check,
        	// so it also works after unload().
        	if ( _dynamicFields == null ) 
        	{
        		_dynamicFields = new HashMap();
        	}
        	_dynamicFields.put( field , value );
        }

    }

    /**
     * Null until putAt first stores an unknown name; unload() leaves it as it is.
     */
    protected Map _dynamicFields;
    /**
     * True from construction; only unload() sets it, to false, and nothing in this class sets it
     * back.
     */
    protected boolean _loaded = true;


    
    //-- IObject Methods.

    /**
     * Returns whether or not this entity has been fully loaded from the
     * database or only partially loaded. For reference types, this method
     * is indicative of the state of the current instance and as such is
     * not propagated.
     *
     */   public boolean isLoaded()
    {
        return this._loaded;
    }

    /**
     * Unloads all of the members associated with this entity. This is
     * designed to break cycles within bidirectional relationships.
     * For reference types, unloading is not propagated.
     *
     */ public  void unload()
    {
        // The flag is cleared and every field but the id is nulled; the id stays so the object can
        // still name itself, and the dynamic fields and graph holder are left as they are.
        this._loaded = false;
        this.details = null;
        this.version = null;
        this.boxes = null;
        this.pixels = null;
        this.specs = null;
        this.metadata = null;
        this.type = null;
    }

    /**
     * throws an exception if there are any fields that have not yet been
     * loaded; otherwise does nothing
     */
    protected void errorIfUnloaded()
    {
        if ( ! this._loaded )
        {
            // The message calls toString, which reads only the unguarded id, so building it does
            // not re-enter this check.
            throw new IllegalStateException( "Object unloaded:" + this );
        }
    }
    
    /** lazy initialized transient graph holder.
     * 
     */
    private transient GraphHolder _graphHolder;

    public final GraphHolder getGraphHolder()
    {
        // Created on first call; the field is transient, so it is null again after deserialization
        // until this method next runs.
        if ( this._graphHolder == null )
        {
            this._graphHolder = new GraphHolder();
        }
        return this._graphHolder;
    }

    private void readObject(java.io.ObjectInputStream s)
        throws java.io.IOException, ClassNotFoundException 
    {
        // Only default reading is done, so the transient graph holder is not restored and is
        // rebuilt by getGraphHolder when next requested.
        s.defaultReadObject();
    }
    
}
