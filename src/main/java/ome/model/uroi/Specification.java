package ome.model.uroi;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ome.conditions.ApiUsageException;
import ome.model.IMutable;
import ome.model.IObject;
import ome.model.internal.Details;
import ome.model.internal.GraphHolder;
import ome.util.Filter;
import ome.util.Validation;
import ome.util.Validator;

/** 
 * Abstract base for the geometric specifications attached to a
 * {@link Region}.
 */

public abstract class Specification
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
     * parent {@link Region} that this specification describes.
     */
    private Region /* lazy */ region;
    
	
	 //	Filters for permissions queries.
    public static final String OWNER_FILTER = "specification_owner_filter";
    public static final String GROUP_FILTER = "specification_group_filter";
    public static final String EVENT_FILTER = "specification_event_filter";
    public static final String PERMS_FILTER = "specification_perms_filter";

	private static final long serialVersionUID = 3221229761L;

	/** identifier property */
    public static final String ID = "Specification_id";
    
    /** details property */
    public static final String DETAILS = "Specification_details";
    
    /** version property */
    public static final String VERSION = "Specification_version";
    
    /** region property */
    public static final String REGION = "Specification_region";
    
    /**
     * Keys of the base properties only. The literals must match the constants used by retrieve and
     * putAt.
     */
    public static final Set FIELDS;
    
    static
    {
        Set temp = new HashSet();
        temp.add( "Specification_id" );
        temp.add( "Specification_details" );
        temp.add( "Specification_version" );
        temp.add( "Specification_region" );
        FIELDS = Collections.unmodifiableSet( temp );
    }

    public Specification()
    {
    }

    /**
     * Like Region(Long): the details context is set while _loaded is still true, so getDetails
     * passes its check.
     */
    public Specification( Long id )
    {
        this.setId( id);
        this.getDetails().setContext( this );
    }
    
    /**
     * constructor setting up the object and specifying whether or not it has
     * been fully loaded
     */
    public Specification( Long id, boolean loaded )
    {
        this(
        id    );
        // Runs after this(id). It leaves only the id, so the object stands for a specification
        // known by id alone.
        if ( ! loaded )
        {
            unload();
        }
    }
    


    protected void preGetter( String property )
    {
        this.errorIfUnloaded();
    }

    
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
        throw new ApiUsageException( "Error updating collection:" + propertyName + "\n" 
                + "Collection is currently null. This can be seen\n" 
                + "by testing \"sizeOf" + propertyName + " < 0\". This implies\n" 
                + "that this collection was unloaded. Please refresh this object\n"
                + "in order to update this collection.\n" );
    }
    

    /**
     * Unguarded for the same reason as in Region: toString, and so errorIfUnloaded's message,
     * depend on it.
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

    
    public Region getRegion()
    {
		try
		{
			preGetter( REGION );
			return this.region;
		}
		finally
		{
			postGetter( REGION );
		}
    }
    
	/**
	 * Assigns only this side and never adds to or removes from the region's specs set. Region's
	 * add, remove and clear methods call this to keep both sides in step, and clearSpecs passes
	 * null.
	 */
	public void setRegion( Region theRegion )
	{
		try
		{
			preSetter( REGION , theRegion);
			
			this.region = theRegion;
		}
		finally
		{
			postSetter( REGION , theRegion);
		}
	}
    


    /**
     * Checks the constraints within this instance and returns true if
     * it is valid.
     */
    public boolean isValid() {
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
     * Filters only the fields declared here. It bypasses the loaded check and always returns true.
     */
    public boolean acceptFilter(Filter filter) {
        id = (Long) filter.filter(ID, id);
        details = (Details) filter.filter(DETAILS, details);
        version = (Integer) filter.filter(VERSION, version);
        region = (Region) filter.filter(REGION, region);
		return true;
	}
    
    public String toString()
    {
        // Subclasses that do not override this print with the "Specification" prefix, for example
        // "Specification:Id_7".
        return "Specification" + ( this.getId() == null ? ":Hash_" + this.hashCode() :
            ":Id_" + this.getId() );
    }

    public Set fields()
    {
        return FIELDS;
    }
    
    /**
     * A null key gives null. Known keys use the guarded getters. Anything else is read from
     * _dynamicFields.
     */
    public Object retrieve( String field )
    {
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
        else if ( field.equals( REGION ) )
        {
            return this.getRegion();
        }

        else if ( _dynamicFields != null )
        {
            return _dynamicFields.get( field );
        }

        return null;
    }

    /**
     * A null key is ignored. Values are cast to each property's type. Keys that are not properties
     * here go into _dynamicFields, which is created on first use.
     */
    public void putAt( String field , Object value )
    {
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
        else if ( field.equals( REGION ) )
        {
            this.setRegion( (Region) value );
        }
        else {
        	if ( _dynamicFields == null ) 
        	{
        		_dynamicFields = new HashMap();
        	}
        	_dynamicFields.put( field , value );
        }

    }

    protected Map _dynamicFields;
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
        // Clearing region drops the back reference, so an unloaded specification no longer reaches
        // its region. The region's specs set is left as it is.
        this._loaded = false;
        this.details = null;
        this.version = null;
        this.region = null;
    }

    /**
     * throws an exception if there are any fields that have not yet been
     * loaded; otherwise does nothing
     */
    protected void errorIfUnloaded()
    {
        if ( ! this._loaded )
        {
            throw new IllegalStateException( "Object unloaded:" + this );
        }
    }
    
    /** lazy initialized transient graph holder.
     * 
     */
    private transient GraphHolder _graphHolder;

    /**
     * Lazily created because the transient field is null after deserialization.
     */
    public final GraphHolder getGraphHolder()
    {
        if ( this._graphHolder == null )
        {
            this._graphHolder = new GraphHolder();
        }
        return this._graphHolder;
    }

    private void readObject(java.io.ObjectInputStream s)
        throws java.io.IOException, ClassNotFoundException 
    {
        s.defaultReadObject();
    }
    
}
