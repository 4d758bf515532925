package ome.model.results;

import java.io.Serializable;

/**
 * measurement result class to track minor axis length
 */
public class NucleusMinorAxisLength
    implements ome.model.IMutable, ome.model.IObject, Serializable
{
	/**
	 * Shared by the other result classes here. Changing it makes previously serialized instances
	 * of this class unreadable.
	 */
	private static final long serialVersionUID = 3221229761L;

	/** identifier property */
	private java.lang.Long id;

	/** identity filter identifier property */
	public final static java.lang.String OWNER_FILTER = "nucleusminoraxislength_owner_filter";

	/** group filter identifier property */
	public final static java.lang.String GROUP_FILTER = "nucleusminoraxislength_group_filter";

	/** authorization filter identifier property */
	public final static java.lang.String EVENT_FILTER = "nucleusminoraxislength_event_filter";

	/** permissions filter identifier property */
	public final static java.lang.String PERMS_FILTER = "nucleusminoraxislength_perms_filter";

	/** details property */
	private ome.model.internal.Details details = new ome.model.internal.Details();

	/** version property */
	private java.lang.Integer version = new Integer(0);

	/** length property */
	private java.lang.Double length;

	/** blank/null-valued constructor, for reflective instantiation. */
	public NucleusMinorAxisLength()
	{
	}

	/**
	 * identifying constructor; sets the id and binds the details to this instance.
	 */
	public NucleusMinorAxisLength(final java.lang.Long id)
	{
		this.setId(id);
                // Must run while still loaded, because getDetails is guarded. The loading
                // constructor unloads only after this returns.
                getDetails().setContext(this);
	}

	/**
	 * loading constructor, for partial and lazy instances
	 * @param loaded whether to mark the new object as loaded, overriding default
	 */
	public NucleusMinorAxisLength(final java.lang.Long id, final boolean loaded)
	{
		this(id);
		if(!loaded)
		{
			// Clears details, version and length but keeps the id, leaving a reference that only
			// answers getId.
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
	 * Always throws; it never returns normally.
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
		// Unlike the other getters this one is unguarded, so the id stays readable after unload.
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
			// If this throws for an unloaded instance, the finally block still runs postGetter.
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

	/** length property getter */
	public java.lang.Double getLength()
	{
		try
		{
			preGetter(LENGTH);
			return this.length;
		}
		finally
		{
			postGetter(LENGTH);
		}
	}

	/** length property setter */
	public void setLength(java.lang.Double length)
	{
		try
		{
			preSetter(LENGTH, length);
			this.length = length;
		}
		finally
		{
			postSetter(LENGTH, length);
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
	 * Returns a blank, loaded instance whose details have no context set, since the no-argument
	 * constructor skips setContext.
	 */
	public ome.util.Filterable newInstance()
	{
		return new NucleusMinorAxisLength();
	}

	/**
	 * Assigns fields directly and bypasses the pre/post hooks, so it also works on unloaded
	 * instances. The filter may replace any value, including the id. Always returns true.
	 */
	public boolean acceptFilter(ome.util.Filter filter)
	{
		this.id = ((java.lang.Long)filter.filter(ID, this.id));
		this.details = ((ome.model.internal.Details)filter.filter(DETAILS, this.details));
		this.version = ((java.lang.Integer)filter.filter(VERSION, this.version));
		this.length = ((java.lang.Double)filter.filter(LENGTH, this.length));
		return true;
	}

	public String toString()
	{
		// Uses only the unguarded getId, because errorIfUnloaded builds its message from this. A
		// guarded getter here would recurse on an unloaded instance.
		return "NucleusMinorAxisLength" + (getId() == null ? ":Hash_" + hashCode() : ":Id_" + getId());
	}

		/** field descriptor constant */
		public final static java.lang.String ID = "NucleusMinorAxisLength_id";
		/** field descriptor constant */
		public final static java.lang.String DETAILS = "NucleusMinorAxisLength_details";
		/** field descriptor constant */
		public final static java.lang.String VERSION = "NucleusMinorAxisLength_version";
		/** field descriptor constant */
		public final static java.lang.String LENGTH = "NucleusMinorAxisLength_length";
		
		
		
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
		_fieldSet.add(LENGTH);
		// Holds exactly the keys that retrieve and putAt route to accessors. The set cannot be
		// modified.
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
		// Declared keys go through guarded getters and throw on an unloaded instance, while
		// dynamic keys still answer.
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
		if (key.equals(LENGTH))
		{
			return getLength();
		}
		if (_dynamicFields != null)
		{
			return _dynamicFields.get(key);
		}
		// An unknown key reads as null, the same as a stored null.
		return null;
	}

	/**
	 * map a field into the underlying map.
	 */
	public void putAt(String key, Object value)
	{
		if (key == null)
		{
			// A null key is ignored silently rather than stored.
			return;
		}
		if (key.equals(ID))
		{
			// A value of the wrong type fails this cast with ClassCastException. Null passes
			// through.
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
		else if (key.equals(LENGTH))
		{
			setLength((java.lang.Double)(value));
		}
		else
		{
			if (_dynamicFields == null)
			{
				// Created only when the first undeclared key arrives.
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
		// The id, dynamic fields and graph holder survive unloading.
		this._loaded = false;
		this.details = null;
		this.version = null;
		this.length = null;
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
		// The field is transient, so it is null again after deserialization and is recreated here.
		if(this._graphHolder == null)
			this._graphHolder = new ome.model.internal.GraphHolder();
		return this._graphHolder;
	}
	
	/**
	 * custom deserialization read method; performs the default read.
	 */
	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
	{
		// The transient graph holder is not restored. _dynamicFields is written with the object,
		// so its values must be serializable.
		stream.defaultReadObject();
	}

}
