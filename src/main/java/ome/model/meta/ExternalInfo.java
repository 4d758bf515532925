/*
 * Holds a record that ties an external identifier (lsid) to an entity, given as an id and a type
 * string, together with an id and details. Every accessor except the id accessors checks through
 * preGetter or preSetter that unload() has not cleared the fields, and otherwise throws
 * IllegalStateException. The field-name constants drive retrieve, putAt, acceptFilter and the
 * unmodifiable FIELDS set, and unknown names go to a lazily created map. Unlike ExperimenterGroup,
 * it has no version and no collections.
 */
package ome.model.meta;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ome.conditions.ApiUsageException;
import ome.model.IObject;
import ome.model.internal.Details;
import ome.model.internal.GraphHolder;
import ome.util.Filter;
import ome.util.Filterable;
import ome.util.Validation;
import ome.util.Validator;

public class ExternalInfo implements IObject, Serializable{
	/**
	 * A fixed stream version, so instances written with this value can be read back by this class.
	 */
	private static final long serialVersionUID = 3221229761L;
	// Strings for fields
	public final static String ID = "ExternalInfo_id";

	public final static String DETAILS = "ExternalInfo_details";

	public final static String LSID = "ExternalInfo_lsid";

	public final static String ENTITYID = "ExternalInfo_entityId";

	public final static String ENTITYTYPE = "ExternalInfo_entityType";

	/**
	 * Filled once by the static initializer with the five field-name constants and made
	 * unmodifiable.
	 */
	public final static Set FIELDS;
	
	// Filters for this class
	public static final String OWNER_FILTER = "externalinfo_owner_filter";

	public static final String GROUP_FILTER = "externalinfo_group_filter";

	public static final String EVENT_FILTER = "externalinfo_event_filter";

	public static final String PERMS_FILTER = "externalinfo_perms_filter";
	

	// Field declarations
    private Long id;

	private Details details;

	private String lsid;

	private Long entityId;

	private String entityType;

	/**
	 * Only the details get a default; lsid, entityId and entityType start as null.
	 */
	public ExternalInfo() {
		details = new Details();
	}

	/**
	 * Primary-key constructor. Sets the primary key AND
	 * sets the details' context.
	 */
	public ExternalInfo(Long id){
		this();
		setId(id);
		// The details' context is set only by the id constructors, not by the no-arg one.
		getDetails().setContext(this);

	}


	/**
	 * Functional constructor. Sets the primary key AND
	 * sets the details' context AND, if "loaded" is false,
	 * unloads the instance.
	 * @param id
	 * @param loaded
	 */
	public ExternalInfo(Long id, boolean loaded){
		this(id);
		// Unloading after setId keeps the id, giving an id-only reference whose other getters
		// throw.
		if ( ! loaded ) unload();
	}


	// *** Lifecycle methods ***
	// ~ Generic Setter/Getters
	// =========================================================================
	protected void preGetter(String field)
	{
		// Makes every guarded read fail fast on an unloaded instance. postGetter is an empty hook
		// that still runs in the finally blocks.
		errorIfUnloaded();
	}

	protected void postGetter(String field)
	{}

	protected void preSetter(String field, Object v)
	{
		errorIfUnloaded();
	}

	protected void postSetter(String field, Object v)
	{}

	protected void throwNullCollectionException(String propertyName)
	{
		// Always throws. No method in this class calls it, because the class has no collection
		// fields.
		throw new ApiUsageException(
			"Error updating collection:"+propertyName+"\n"+
			"Collection is currently null. This can be seen\n"+
			"by testing \"sizeOf"+propertyName+" < 0\". This implies\n"+
			"that this collection was unloaded. Please refresh this object\n"+
			"in order to update this collection.\n" );
	}

	// Primary-key methods

	public Long getId() {
		// Not guarded, so the id stays readable after unload(), as toString needs.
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

	public String getLsid() { 
	   try
	{
	preGetter(LSID);
		return this.lsid;
	} finally 
	{
	postGetter(LSID);
	}
 
	}

	public void setLsid(String lsid) { 
	   try
    {
	  preSetter(LSID,lsid);
        this.lsid = lsid;
       } finally 
    {
	  postSetter(LSID,lsid);
    }
 
	}

	public Long getEntityId() { 
	   try
	{
	preGetter(ENTITYID);
		return this.entityId;
	} finally 
	{
	postGetter(ENTITYID);
	}
 
	}

	public void setEntityId(Long entityId) { 
	   try
    {
	  preSetter(ENTITYID,entityId);
        this.entityId = entityId;
       } finally 
    {
	  postSetter(ENTITYID,entityId);
    }
 
	}

	public String getEntityType() { 
	   try
	{
	preGetter(ENTITYTYPE);
		return this.entityType;
	} finally 
	{
	postGetter(ENTITYTYPE);
	}
 
	}

	public void setEntityType(String entityType) { 
	   try
    {
	  preSetter(ENTITYTYPE,entityType);
        this.entityType = entityType;
       } finally 
    {
	  postSetter(ENTITYTYPE,entityType);
    }
 
	}

    // ~ Helpers
	// =========================================================================

	public boolean isValid()
	{
		// Runs the same Validator pass as validate() and returns only the boolean result.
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
		// Returns a fresh default instance, not a copy.
		return new ExternalInfo();
	}

	public boolean acceptFilter(Filter __filter)
	{
		// Writes the fields directly instead of through the setters, so filtering works even when
		// the instance is unloaded. Each field takes the filter's return value, and the method
		// always returns true.
		id = (Long) __filter.filter(ID,id);

		details = (Details) __filter.filter(DETAILS,details);

		lsid = (String) __filter.filter(LSID,lsid);

		entityId = (Long) __filter.filter(ENTITYID,entityId);

		entityType = (String) __filter.filter(ENTITYTYPE,entityType);

		return true;
	}

	@Override
	public String toString()
	{
	    // Uses the unguarded id, which gives, for example, "ExternalInfo:Id_7", or the hash form
	    // when the id is null.
	    return "ExternalInfo" + ( getId() == null ? ":Hash_"+this.hashCode() : ":Id_"+getId() );
	}

	// ~ Fields
	// =========================================================================

	public Set fields()
	{
		return FIELDS;
	}

	/**
	 * A null name returns null. Known names go through the guarded getters, so reading anything
	 * but the id of an unloaded instance throws. Other names are looked up in the dynamic map, if
	 * it exists.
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

		if (fieldName.equals( LSID ))
		{
			return this.getLsid();
		}

		if (fieldName.equals( ENTITYID ))
		{
			return this.getEntityId();
		}

		if (fieldName.equals( ENTITYTYPE ))
		{
			return this.getEntityType();
		}

		if (_dynamicFields != null)
		return _dynamicFields.get(fieldName);
		return null;
	}

	/**
	 * A value of the wrong type for a known name fails with ClassCastException. A null name is
	 * ignored, and an unknown name is kept in the dynamic map.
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

		else if (fieldName.equals( LSID ))
		{
			this.setLsid( (String) value );
		}

		else if (fieldName.equals( ENTITYID ))
		{
			this.setEntityId( (Long) value );
		}

		else if (fieldName.equals( ENTITYTYPE ))
		{
			this.setEntityType( (String) value );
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
	 * Created lazily by putAt and serialized with the object, since it is not transient.
	 */
	protected Map _dynamicFields;

	static {
		Set temp = new HashSet();

		temp.add(ID);

		temp.add(DETAILS);

		temp.add(LSID);

		temp.add(ENTITYID);

		temp.add(ENTITYTYPE);

        FIELDS = Collections.unmodifiableSet(temp);
	}
	// ~ Unloadable
	// =========================================================================

	protected boolean _loaded = true;

	/**
	 * Transient, so it comes back null after deserialization and is rebuilt by getGraphHolder.
	 */
	private transient GraphHolder _graphHolder;

	public boolean isLoaded()
	{
		return _loaded;
	}

	/**
	 * Clears every field except the id and the dynamic map, and marks the instance unloaded so
	 * later guarded calls throw.
	 */
	public void unload()
	{
		_loaded = false;

		this.details = null;

		this.lsid = null;

		this.entityId = null;

		this.entityType = null;

	}

	protected void errorIfUnloaded()
	{
		if (!_loaded)
		{
			throw new IllegalStateException("Object unloaded:"+this);
		}
	}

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
		// Default deserialization only. The graph holder is recreated on demand afterwards.
		s.defaultReadObject();
	}
}
