package ome.model.results;

import java.io.Serializable;

/**
 * measurement result class to track perimeter of the nucleus
 */
public class NucleusPerimeter
    implements ome.model.IMutable, ome.model.IObject, Serializable
{
	/**
	 * Same value as the other result classes. Changing it breaks reading instances serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 3221229761L;

	/** identifier property */
	private java.lang.Long id;

	/** identity filter identifier property */
	public final static java.lang.String OWNER_FILTER = "nucleusperimeter_owner_filter";

	/** group filter identifier property */
	public final static java.lang.String GROUP_FILTER = "nucleusperimeter_group_filter";

	/** authorization filter identifier property */
	public final static java.lang.String EVENT_FILTER = "nucleusperimeter_event_filter";

	/** permissions filter identifier property */
	public final static java.lang.String PERMS_FILTER = "nucleusperimeter_perms_filter";

	/** details property */
	private ome.model.internal.Details details = new ome.model.internal.Details();

	/** version property */
	private java.lang.Integer version = new Integer(0);

	/** perimenter property */
	private java.lang.Double perimenter;

	/** blank/null-valued constructor, for reflective instantiation. */
	public NucleusPerimeter()
	{
	}

	/**
	 * identifying constructor; sets the id and binds the details to this instance.
	 */
	public NucleusPerimeter(final java.lang.Long id)
	{
		this.setId(id);
                // Runs before any unload, so the guarded getDetails passes; reversing the order in
                // the loading constructor would throw.
                getDetails().setContext(this);
	}

	/**
	 * loading constructor, for partial and lazy instances
	 * @param loaded whether to mark the new object as loaded, overriding default
	 */
	public NucleusPerimeter(final java.lang.Long id, final boolean loaded)
	{
		this(id);
		if(!loaded)
		{
			// Leaves only the id set; details, version and perimenter become null.
			unload();
		}
	}

	/**
	 * hook run before a guarded getter; fails if this instance is unloaded.
	 */
	protected void preGetter(String field)
	    {errorIfUnloaded();}

	/**
	 * hook run after a guarded getter.
	 */
	protected void postGetter(String field) {}

	/**
	 * hook run before a guarded setter; fails if this instance is unloaded.
	 */
	protected void preSetter(String field, Object x)
	    {errorIfUnloaded();}

	/**
	 * hook run after a guarded setter.
	 */
	protected void postSetter(String field, Object x) {}

	/**
	 * Always throws ApiUsageException with a message naming the property.
	 */
	protected void throwNullCollectionException(String propertyName)
	{
		throw new ome.conditions.ApiUsageException("Error updating collection:"+propertyName+"\n"+
		"Collection is currently null. This can be seen\n"+
		"by testing \"sizeOf"+propertyName+" < 0\". This implies\n"+
		"that this collection was unloaded. Please refresh this object\n"+
		"in order to update this collection.\n");
	}

	/** id property getter */
	public java.lang.Long getId()
	{
		// Not guarded, so it answers on unloaded instances and is used by toString.
		return this.id;
	}

	/** id property setter */
	public void setId(java.lang.Long id)
	{
		this.id = id;
	}

	/** details property getter */
	public ome.model.internal.Details getDetails()
	{
		try
		{
			// When this throws, postGetter still runs through the finally block.
			preGetter(DETAILS);
			return this.details;
		}
		finally
		{
			postGetter(DETAILS);
		}
	}

	/** details property setter */
	public void setDetails(ome.model.internal.Details details)
	{
		try
		{
			preSetter(DETAILS, details);
			this.details = details;
		}
		finally
		{
			postSetter(DETAILS, details);
		}
	}

	/** version property getter */
	public java.lang.Integer getVersion()
	{
		try
		{
			preGetter(VERSION);
			return this.version;
		}
		finally
		{
			postGetter(VERSION);
		}
	}

	/** version property setter */
	public void setVersion(java.lang.Integer version)
	{
		try
		{
			preSetter(VERSION, version);
			this.version = version;
		}
		finally
		{
			postSetter(VERSION, version);
		}
	}

	/** perimenter property getter */
	public java.lang.Double getPerimenter()
	{
		try
		{
			preGetter(PERIMENTER);
			return this.perimenter;
		}
		finally
		{
			postGetter(PERIMENTER);
		}
	}

	/** perimenter property setter */
	public void setPerimenter(java.lang.Double perimenter)
	{
		try
		{
			preSetter(PERIMENTER, perimenter);
			this.perimenter = perimenter;
		}
		finally
		{
			postSetter(PERIMENTER, perimenter);
		}
	}

	/** Returns if this instance is considered valid by
	  * {@link ome.util.Validator#validate(ome.model.IObject)}
	  */
	public boolean isValid()
	{
		return ome.util.Validator.validate(this).isValid();
	}

	/** Calls {@link ome.util.Validator#validate(ome.model.IObject)} */
	public ome.util.Validation validate()
	{
		return ome.util.Validator.validate(this);
	}

	/**
	 * A fresh loaded instance with no id, and its details carry no context.
	 */
	public ome.util.Filterable newInstance()
	{
		return new NucleusPerimeter();
	}

	/**
	 * Bypasses the guarded setters, so it does not throw on unloaded instances. The filter's
	 * return value replaces each field, the id included. Always returns true.
	 */
	public boolean acceptFilter(ome.util.Filter filter)
	{
		this.id = ((java.lang.Long)filter.filter(ID, this.id));
		this.details = ((ome.model.internal.Details)filter.filter(DETAILS, this.details));
		this.version = ((java.lang.Integer)filter.filter(VERSION, this.version));
		this.perimenter = ((java.lang.Double)filter.filter(PERIMENTER, this.perimenter));
		return true;
	}

	public String toString()
	{
		// Must avoid guarded getters: errorIfUnloaded concatenates this into its message, so a
		// guarded call would recurse when unloaded.
		return "NucleusPerimeter" + (getId() == null ? ":Hash_" + hashCode() : ":Id_" + getId());
	}

		/** field descriptor constant */
		public final static java.lang.String ID = "NucleusPerimeter_id";
		/** field descriptor constant */
		public final static java.lang.String DETAILS = "NucleusPerimeter_details";
		/** field descriptor constant */
		public final static java.lang.String VERSION = "NucleusPerimeter_version";
		/** field descriptor constant */
		public final static java.lang.String PERIMENTER = "NucleusPerimeter_perimenter";
		
		
	/* 
	 * Map-based access to fields by their descriptor constants
	 */
		
	/** variable set descriptor constant */
	public final static java.util.Set FIELDS;

	/**
	 * values stored under keys that are not declared fields of this class.
	 */
	protected java.util.Map _dynamicFields;
		
	static
	{
		final java.util.Set _fieldSet = new java.util.HashSet();
		_fieldSet.add(ID);
		_fieldSet.add(DETAILS);
		_fieldSet.add(VERSION);
		_fieldSet.add(PERIMENTER);
		// Contains exactly the keys that retrieve and putAt map to accessors. The set is
		// unmodifiable.
		FIELDS = java.util.Collections.unmodifiableSet(_fieldSet);
	}

	/**
	 * retrieve a field from the underlying map.
	 */
	public Object retrieve(String key)
	{
		if (key == null)
		{
			return null;
		}
		// Declared keys pass through guarded accessors and throw when unloaded; undeclared keys
		// fall through to the dynamic map.
		if (key.equals(ID))
		{
			return getId();
		}
		if (key.equals(DETAILS))
		{
			return getDetails();
		}
		if (key.equals(VERSION))
		{
			return getVersion();
		}
		if (key.equals(PERIMENTER))
		{
			return getPerimenter();
		}
		if (_dynamicFields != null)
		{
			return _dynamicFields.get(key);
		}
		// A missing key returns null, indistinguishable from a null stored value.
		return null;
	}

	/**
	 * map a field into the underlying map.
	 */
	public void putAt(String key, Object value)
	{
		if (key == null)
		{
			// A null key is dropped without storing anything.
			return;
		}
		if (key.equals(ID))
		{
			// The cast throws ClassCastException for a value of the wrong type; null is accepted.
			setId((java.lang.Long)(value));
		}
		else if (key.equals(DETAILS))
		{
			setDetails((ome.model.internal.Details)(value));
		}
		else if (key.equals(VERSION))
		{
			setVersion((java.lang.Integer)(value));
		}
		else if (key.equals(PERIMENTER))
		{
			setPerimenter((java.lang.Double)(value));
		}
		else
		{
			if (_dynamicFields == null)
			{
				// The map is allocated lazily on the first undeclared key.
				_dynamicFields = new java.util.HashMap();
			}
			_dynamicFields.put(key, value);
		}
	}
	
	/**
	 * flag indicating whether this entity is loaded or unloaded.
	 */
	protected boolean _loaded = true;
	
	/**
	 * unload this entity, so that its guarded accessors throw.
	 */
	public void unload()
	{
		// The id, _dynamicFields and _graphHolder are left untouched.
		this._loaded = false;
		this.details = null;
		this.version = null;
		this.perimenter = null;
	}
	
	/**
	 * returns the state of this entity.
	 */
	public boolean isLoaded()
	{
		return this._loaded;
	}
	
	/**
	 * throws an exception if the entity is currently unloaded.
	 */
	protected void errorIfUnloaded()
	{
		if(!this._loaded)
			throw new IllegalStateException("Object unloaded:"+this);	
	}
	
	/**
	 * graph holder instance, created lazily on first access.
	 */
	private transient ome.model.internal.GraphHolder _graphHolder;
	
	public final ome.model.internal.GraphHolder getGraphHolder()
	{
		// Transient, so this is null after deserialization and is rebuilt on the next call.
		if(this._graphHolder == null)
			this._graphHolder = new ome.model.internal.GraphHolder();
		return this._graphHolder;
	}
	
	/**
	 * custom deserialization read method; performs the default read.
	 */
	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
	{
		// _graphHolder is not restored. _dynamicFields is serialized with the object, so stored
		// values must be serializable.
		stream.defaultReadObject();
	}

}
