/*
 * Holds a group record made of an id, details, a version, a description, a name and a set of
 * GroupExperimenterMap links that tie the group to Experimenter objects. Every accessor except the
 * id accessors goes through preGetter or preSetter, and these throw IllegalStateException once
 * unload() has nulled the fields. The link, unlink, add, remove and clear methods edit the link
 * set, and when force is true they mirror the change on a loaded experimenter. The field-name
 * constants drive retrieve, putAt, acceptFilter and FIELDS, and any unknown name falls through to
 * a lazily created map.
 */
package ome.model.meta;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import ome.conditions.ApiUsageException;
import ome.model.IMutable;
import ome.model.IObject;
import ome.model.internal.Details;
import ome.model.internal.GraphHolder;
import ome.util.CBlock;
import ome.util.EmptyIterator;
import ome.util.Filter;
import ome.util.Filterable;
import ome.util.Validation;
import ome.util.Validator;

public class ExperimenterGroup implements IMutable, IObject, Serializable{
	/**
	 * A fixed stream version, so instances written with this value can be read back by this class.
	 */
	private static final long serialVersionUID = 3221229761L;
	// Strings for fields
	public final static String ID = "ExperimenterGroup_id";

	public final static String DETAILS = "ExperimenterGroup_details";

	public final static String VERSION = "ExperimenterGroup_version";

	public final static String DESCRIPTION = "ExperimenterGroup_description";

	public final static String GROUPEXPERIMENTERMAP = "ExperimenterGroup_groupExperimenterMap";

	public final static String NAME = "ExperimenterGroup_name";

	/**
	 * Filled once by the static initializer with the six field-name constants and made
	 * unmodifiable, so fields() can hand out the same shared set.
	 */
	public final static Set FIELDS;
	
	// Filters for this class
	public static final String OWNER_FILTER = "experimentergroup_owner_filter";

	public static final String GROUP_FILTER = "experimentergroup_group_filter";

	public static final String EVENT_FILTER = "experimentergroup_event_filter";

	public static final String PERMS_FILTER = "experimentergroup_perms_filter";
	
	// Filters for property GroupExperimenterMap
	
	public static final String OWNER_FILTER_GROUPEXPERIMENTERMAP = "experimentergroup_owner_filter_GROUPEXPERIMENTERMAP";

	public static final String GROUP_FILTER_GROUPEXPERIMENTERMAP = "experimentergroup_group_filter_GROUPEXPERIMENTERMAP";

	public static final String EVENT_FILTER_GROUPEXPERIMENTERMAP = "experimentergroup_event_filter_GROUPEXPERIMENTERMAP";

	public static final String PERMS_FILTER_GROUPEXPERIMENTERMAP = "experimentergroup_perms_filter_GROUPEXPERIMENTERMAP";

	// Field declarations
    private Long id;

	/**
	 * Set to a fresh Details by the no-arg constructor and nulled by unload().
	 */
	private Details details;

	/**
	 * Starts at zero in the no-arg constructor.
	 */
	private Integer version;

	private String description;

	/**
	 * This set is null after unload(), or after a setter or filter stores null. In that state
	 * sizeOfGroupExperimenterMap returns -1 and the add, remove and clear methods throw
	 * ApiUsageException.
	 */
	private Set groupExperimenterMap;

	private String name;

	/**
	 * Gives a new instance non-null details, version 0 and an empty link set, so it is loaded and
	 * can take links at once.
	 */
	public ExperimenterGroup() {
		details = new Details();
		version = new Integer(0);
		this.groupExperimenterMap = new HashSet(0);
	}

	/**
	 * Primary-key constructor. Sets the primary key AND
	 * sets the details' context.
	 */
	public ExperimenterGroup(Long id){
		// Runs the defaults first, so setId and setContext work on a fully initialized, loaded
		// instance.
		this();
		setId(id);
		// The details' context is set only here, not in the no-arg constructor.
		getDetails().setContext(this);

	}


	/**
	 * Functional constructor. Sets the primary key AND
	 * sets the details' context AND, if "loaded" is false,
	 * unloads the instance.
	 * @param id
	 * @param loaded
	 */
	public ExperimenterGroup(Long id, boolean loaded){
		this(id);
		// Unloading happens after the id is set, and unload() does not clear the id. The result is
		// an id-only reference whose other getters throw.
		if ( ! loaded ) unload();
	}


	// *** Lifecycle methods ***
	// ~ Generic Setter/Getters
	// =========================================================================
	protected void preGetter(String field)
	{
		// Every guarded read fails fast on an unloaded instance. postGetter is an empty hook that
		// the finally blocks still call, even when this check throws.
		errorIfUnloaded();
	}

	protected void postGetter(String field)
	{}

	protected void preSetter(String field, Object v)
	{
		// This guard applies to all setters, link and unlink methods, putAt (except for the id)
		// and the collection operations.
		errorIfUnloaded();
	}

	protected void postSetter(String field, Object v)
	{}

	protected void throwNullCollectionException(String propertyName)
	{
		// Always throws. The add, remove and clear operations call it when the link set is null,
		// so a missing collection is never treated as empty.
		throw new ApiUsageException(
			"Error updating collection:"+propertyName+"\n"+
			"Collection is currently null. This can be seen\n"+
			"by testing \"sizeOf"+propertyName+" < 0\". This implies\n"+
			"that this collection was unloaded. Please refresh this object\n"+
			"in order to update this collection.\n" );
	}

	// Primary-key methods

	public Long getId() {
		// Not guarded, so the id stays readable after unload(); toString relies on this.
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// Value Fields Getter/Setters

	public Details getDetails() { 
	   try
	{
	preGetter(DETAILS);
		return this.details;
	} finally 
	{
	postGetter(DETAILS);
	}
 
	}

	public void setDetails(Details details) { 
	   try
    {
	  preSetter(DETAILS,details);
        this.details = details;
       } finally 
    {
	  postSetter(DETAILS,details);
    }
 
	}

	public Integer getVersion() { 
	   try
	{
	preGetter(VERSION);
		return this.version;
	} finally 
	{
	postGetter(VERSION);
	}
 
	}

	public void setVersion(Integer version) { 
	   try
    {
	  preSetter(VERSION,version);
        this.version = version;
       } finally 
    {
	  postSetter(VERSION,version);
    }
 
	}

	public String getDescription() { 
	   try
	{
	preGetter(DESCRIPTION);
		return this.description;
	} finally 
	{
	postGetter(DESCRIPTION);
	}
 
	}

	public void setDescription(String description) { 
	   try
    {
	  preSetter(DESCRIPTION,description);
        this.description = description;
       } finally 
    {
	  postSetter(DESCRIPTION,description);
    }
 
	}

	// Collection Getter/Setters

	protected Set getGroupExperimenterMap() {
	   try
	{
	preGetter(GROUPEXPERIMENTERMAP);
		return this.groupExperimenterMap;
	} finally 
	{
	postGetter(GROUPEXPERIMENTERMAP);
	}
 
	}

	protected void setGroupExperimenterMap(Set groupExperimenterMap) {
	   try
    {
	  preSetter(GROUPEXPERIMENTERMAP,groupExperimenterMap);
        this.groupExperimenterMap = groupExperimenterMap;
       } finally 
    {
	  postSetter(GROUPEXPERIMENTERMAP,groupExperimenterMap);
    }
 
	}

	public int sizeOfGroupExperimenterMap() {
	   try
	{
	preGetter(GROUPEXPERIMENTERMAP);
		// Returns -1 to mark a null (unloaded) set, as opposed to an empty one. For example, a new
		// instance gives 0 and an unloaded one gives -1.
		return groupExperimenterMap == null ? -1 : this.groupExperimenterMap.size();
	} finally 
	{
	postGetter(GROUPEXPERIMENTERMAP);
	}
 
	}

	public Iterator iterateGroupExperimenterMap() {
	   try
	{
	preGetter(GROUPEXPERIMENTERMAP);
		// The nested getGroupExperimenterMap calls pass through preGetter again. A null set yields
		// an empty iterator instead of an exception.
		if ( getGroupExperimenterMap() == null) return new EmptyIterator(); 
		return getGroupExperimenterMap().iterator();
	} finally 
	{
	postGetter(GROUPEXPERIMENTERMAP);
	}
 
	}

	/**
	 * With a non-null block, the list holds block.call for each link. With a null block it holds
	 * the links themselves, and it is empty when the set is empty or null.
	 */
	public List collectGroupExperimenterMap(CBlock block) {
	   try
	{
	preGetter(GROUPEXPERIMENTERMAP);
		List result = new ArrayList();
		Iterator it = iterateGroupExperimenterMap();
		while ( it.hasNext() ) {
   			IObject obj = (IObject) it.next();
   			if ( block != null )
   			{
   				result.add( block.call( obj ) );
   			} else {
   				result.add(obj);
   			}
		}
		return result;
	} finally 
	{
	postGetter(GROUPEXPERIMENTERMAP);
	}
 
	}

	/**
	 * 
	 * Attaches a Experimenter to this ExperimenterGroup
	 * instance by creating a new GroupExperimenterMap
	 * link object and initializing it. 
	 * 
	 * @param addition
	 */
	public void linkExperimenter(Experimenter addition) {
	   try
    {
	  preSetter(GROUPEXPERIMENTERMAP,addition);
			// Create a new instance of the link type.
			GroupExperimenterMap link = new GroupExperimenterMap( );

			// Initialize it and add it to link set.
			link.link(this, addition );
			// Passing force=true lets addGroupExperimenterMap also register the new link on the
			// experimenter's side when that experimenter is loaded.
			addGroupExperimenterMap( link , true );
       } finally 
    {
	  postSetter(GROUPEXPERIMENTERMAP,addition);
    }
 
	}

	/**
	 * Adds a GroupExperimenterMap to
	 * the collection of groupExperimenterMap for this ExperimenterGroup.
	 * If "force" is set and the link's child is loaded, the link is
	 * also added on the child's side.
	 */
	public void addGroupExperimenterMap(GroupExperimenterMap link, boolean force) {
	   try
    {
	  preSetter(GROUPEXPERIMENTERMAP,link);
			// Checks for null before adding, so an unloaded collection is refused rather than
			// silently recreated.
			if ( getGroupExperimenterMap() == null ) throwNullCollectionException("GroupExperimenterMap"); 
			getGroupExperimenterMap().add(link);

			// The mirrored call passes false, so the reverse side is not asked to mirror back into
			// this group. An unloaded child only gets the link on this side.
			if ( force && link.child().isLoaded())
			{
    			link.child().addGroupExperimenterMap( link, false );
			}	
       } finally 
    {
	  postSetter(GROUPEXPERIMENTERMAP,link);
    }
 
	}

	/**
	 * 
	 * Returns an Iteration over all the instances of type
	 * Experimenter linked to this ExperimenterGroup via
	 * instances of GroupExperimenterMap
	 * 
	 */
	public Iterator linkedExperimenterIterator() {
	   try
	{
	preGetter(GROUPEXPERIMENTERMAP);
			if ( getGroupExperimenterMap() == null ) return new EmptyIterator(); 
			// The returned iterator wraps the live link set and maps each link to its child. The
			// it == null checks can never trigger here, because a null set already returned early.
			final Iterator it = getGroupExperimenterMap().iterator();
			return new Iterator() {
			    public boolean hasNext(){ return it == null ? false : it.hasNext(); };
			    public Object next(){
			    	if ( it == null ) throw new NoSuchElementException("groupExperimenterMap is null; no elements."); 
			        GroupExperimenterMap link = (GroupExperimenterMap) it.next();
			        return link.child();
			    }
			    // Removal is refused, because dropping an experimenter must go through
			    // unlinkExperimenter so that the link and both sides stay consistent.
			    public void remove(){ throw new UnsupportedOperationException("Cannot call remove on this iterator."); };
			};
	} finally 
	{
	postGetter(GROUPEXPERIMENTERMAP);
	}
 
	}

	public Set findGroupExperimenterMap(Experimenter target ) {
	   try
	{
	preGetter(GROUPEXPERIMENTERMAP);
			Iterator links = iterateGroupExperimenterMap();
			Set toReturn = new HashSet();
			while ( links.hasNext() ) {
				GroupExperimenterMap link = (GroupExperimenterMap) links.next();
				// Matches by reference, not equals(). A different Experimenter instance with the
				// same id does not match, so find returns an empty set for it.
				if ( link.child() == target ) toReturn.add(link);
			}
			return toReturn;
	} finally 
	{
	postGetter(GROUPEXPERIMENTERMAP);
	}
 
	}

	/**
	 * 
	 * Returns a List containing all the instances of type
	 * Experimenter linked to this ExperimenterGroup via
	 * instances of GroupExperimenterMap
	 * 
	 */
	public List linkedExperimenterList() {
	   try
	{
	preGetter(GROUPEXPERIMENTERMAP);
			Iterator it = linkedExperimenterIterator();
			List list = new ArrayList();
			while (it.hasNext()) list.add(it.next());
			return list;
	} finally 
	{
	postGetter(GROUPEXPERIMENTERMAP);
	}
 
	}

	public List eachLinkedExperimenter(CBlock block) {
	   try
	{
	preGetter(GROUPEXPERIMENTERMAP);
		List result = new ArrayList();	
		for (Iterator it = linkedExperimenterIterator(); it.hasNext();) {	
   			IObject obj = (IObject) it.next();
   			if ( block != null )
   			{
   				result.add( block.call( obj ) );
   			} else {
   				result.add(obj);
   			}
		}
		return result;
	} finally 
	{
	postGetter(GROUPEXPERIMENTERMAP);
	}
 
	}

	public void unlinkExperimenter(Experimenter removal) {
	   try
    {
	  preSetter(GROUPEXPERIMENTERMAP,removal);
			// Collects the matching links into a separate set first, so the removals below do not
			// modify the set being iterated. If nothing matches, or the link set is null, the loop
			// does nothing and no exception is thrown.
			Set toRemove = findGroupExperimenterMap( removal );
			Iterator it = toRemove.iterator();
			while ( it.hasNext() ) {
				// Each removal uses force=true, so a loaded experimenter also loses the link.
				removeGroupExperimenterMap( (GroupExperimenterMap) it.next( ), true );
			}
       } finally 
    {
	  postSetter(GROUPEXPERIMENTERMAP,removal);
    }
 
	}

	/**
	 * Removes a GroupExperimenterMap from
	 * the collection of groupExperimenterMap for this ExperimenterGroup.
	 * If "force" is set and the link's child is loaded, the link is
	 * also removed on the child's side.
	 */
	public void removeGroupExperimenterMap(GroupExperimenterMap link, boolean force) {
	   try
    {
	  preSetter(GROUPEXPERIMENTERMAP,link);
			if ( getGroupExperimenterMap() == null ) throwNullCollectionException("GroupExperimenterMap"); 
			getGroupExperimenterMap().remove(link);

			if ( force && link.child().isLoaded())
			{
    			link.child().removeGroupExperimenterMap( link, false );
			}	
       } finally 
    {
	  postSetter(GROUPEXPERIMENTERMAP,link);
    }
 
	}

	/**
	 * 
	 * Removes all the instances of GroupExperimenterMap
	 * which link this ExperimenterGroup instance to
	 * other instances of type Experimenter
	 * 
	 */
	public void clearExperimenterLinks() {
	   try
    {
	  preSetter(GROUPEXPERIMENTERMAP,null);
			if ( getGroupExperimenterMap() == null ) throwNullCollectionException("GroupExperimenterMap"); 
			// Copies the links into a list before removing them one by one, so the iteration is
			// not over the set being shrunk.
			List list = new ArrayList(getGroupExperimenterMap());
			for (Iterator it = list.iterator(); it.hasNext();)
			{
				GroupExperimenterMap link = (GroupExperimenterMap) it.next();
				removeGroupExperimenterMap(link, true);
			}
       } finally 
    {
	  postSetter(GROUPEXPERIMENTERMAP,null);
    }
 
	}

	// Value Fields Getter/Setters

	public String getName() { 
	   try
	{
	preGetter(NAME);
		return this.name;
	} finally 
	{
	postGetter(NAME);
	}
 
	}

	public void setName(String name) { 
	   try
    {
	  preSetter(NAME,name);
        this.name = name;
       } finally 
    {
	  postSetter(NAME,name);
    }
 
	}

    // ~ Helpers
	// =========================================================================

	public boolean isValid()
	{
		// Runs the same Validator pass as validate() and keeps only the boolean result.
		return Validator.validate( this ).isValid();
	}

	public Validation validate()
	{
		return Validator.validate( this );
	}


	// ~ Filterable
	// =========================================================================

	public Filterable newInstance()
	{
		// Returns a fresh default instance, not a copy of this one.
		return new ExperimenterGroup();
	}

	public boolean acceptFilter(Filter __filter)
	{
		// Writes the fields directly instead of through the setters, so filtering also works on an
		// unloaded instance. Each field takes whatever value the filter returns, null included,
		// and the method always returns true.
		id = (Long) __filter.filter(ID,id);

		details = (Details) __filter.filter(DETAILS,details);

		version = (Integer) __filter.filter(VERSION,version);

		description = (String) __filter.filter(DESCRIPTION,description);

		groupExperimenterMap = (Set) __filter.filter(GROUPEXPERIMENTERMAP,groupExperimenterMap);

		name = (String) __filter.filter(NAME,name);

		return true;
	}

	@Override
	public String toString()
	{
	    // Uses the unguarded id, so it also works when the instance is unloaded. It gives, for
	    // example, "ExperimenterGroup:Id_5", or the hash form when the id is null.
	    return "ExperimenterGroup" + ( getId() == null ? ":Hash_"+this.hashCode() : ":Id_"+getId() );
	}

	// ~ Fields
	// =========================================================================

	public Set fields()
	{
		return FIELDS;
	}

	/**
	 * A null name returns null. Known names go through the getters, so reading anything but the id
	 * on an unloaded instance throws. Unknown names are looked up in the dynamic map, or give null
	 * if that map was never created.
	 */
	public Object retrieve(String fieldName)
	{
		if (fieldName == null)
		{
			return null;
		}

		if (fieldName.equals( ID ))
		{
			return this.getId();
		}

		if (fieldName.equals( DETAILS ))
		{
			return this.getDetails();
		}

		if (fieldName.equals( VERSION ))
		{
			return this.getVersion();
		}

		if (fieldName.equals( DESCRIPTION ))
		{
			return this.getDescription();
		}

		if (fieldName.equals( GROUPEXPERIMENTERMAP ))
		{
			return this.getGroupExperimenterMap();
		}

		if (fieldName.equals( NAME ))
		{
			return this.getName();
		}

		if (_dynamicFields != null)
		return _dynamicFields.get(fieldName);
		return null;
	}

	/**
	 * A value of the wrong type for a known name fails with ClassCastException. A null name is
	 * ignored, and an unknown name is stored in the dynamic map.
	 */
	public void putAt(String fieldName, Object value)
	{
		if (fieldName == null)
		{
			return;
		}

		if (fieldName.equals( ID ))
		{
			this.setId( (Long) value );
		}

		else if (fieldName.equals( DETAILS ))
		{
			this.setDetails( (Details) value );
		}

		else if (fieldName.equals( VERSION ))
		{
			this.setVersion( (Integer) value );
		}

		else if (fieldName.equals( DESCRIPTION ))
		{
			this.setDescription( (String) value );
		}

		else if (fieldName.equals( GROUPEXPERIMENTERMAP ))
		{
			this.setGroupExperimenterMap( (Set) value );
		}

		else if (fieldName.equals( NAME ))
		{
			this.setName( (String) value );
		}
		else
		{
			if (_dynamicFields == null)
			{
				_dynamicFields = new HashMap();
			}

			_dynamicFields.put(fieldName,value);
		}
	}

	/**
	 * Created lazily by putAt for names outside FIELDS. It is not transient, so it is serialized
	 * along with the object.
	 */
	protected Map _dynamicFields;

	static {
		Set temp = new HashSet();

		temp.add(ID);

		temp.add(DETAILS);

		temp.add(VERSION);

		temp.add(DESCRIPTION);

		temp.add(GROUPEXPERIMENTERMAP);

		temp.add(NAME);

        FIELDS = Collections.unmodifiableSet(temp);
	}
	// ~ Unloadable
	// =========================================================================

	protected boolean _loaded = true;

	/**
	 * Transient, so it is null after deserialization, and getGraphHolder then builds a new one on
	 * first use.
	 */
	private transient GraphHolder _graphHolder;

	public boolean isLoaded()
	{
		return _loaded;
	}

	/**
	 * Clears every field except the id and the dynamic map. Afterwards the guarded accessors
	 * throw, and the collection reports a size of -1.
	 */
	public void unload()
	{
		_loaded = false;

		this.details = null;

		this.version = null;

		this.description = null;

		this.groupExperimenterMap = null;

		this.name = null;

	}

	protected void errorIfUnloaded()
	{
		if (!_loaded)
		{
			throw new IllegalStateException("Object unloaded:"+this);
		}
	}

    /**
     * Creates the holder lazily, so each instance gets its own holder, made on first access.
     */
    public final GraphHolder getGraphHolder()
    {
		if (_graphHolder == null)
		{
			_graphHolder = new GraphHolder();
		}
        return _graphHolder;
    }
	// ~ Serializable
	// =========================================================================

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
	{
		// Plain default deserialization. The transient graph holder is not restored and is
		// recreated on demand.
		s.defaultReadObject();
	}
}
