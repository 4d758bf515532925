package ome.model.results;

import java.io.Serializable;

/**
 * measurement result class to track the position of a nucleus
 */
public class NucleusPosition
    implements ome.model.IMutable, ome.model.IObject, Serializable
{
	/**
	 * Identical across the result classes. A change makes earlier serialized instances of this
	 * class unreadable.
	 */
	private static final long serialVersionUID = 3221229761L;

	/** identifier property */
	private java.lang.Long id;

	/** identity filter identifier property */
	public final static java.lang.String OWNER_FILTER = "nucleusposition_owner_filter";

	/** group filter identifier property */
	public final static java.lang.String GROUP_FILTER = "nucleusposition_group_filter";

	/** authorization filter identifier property */
	public final static java.lang.String EVENT_FILTER = "nucleusposition_event_filter";

	/** permissions filter identifier property */
	public final static java.lang.String PERMS_FILTER = "nucleusposition_perms_filter";

	/** details property */
	private ome.model.internal.Details details = new ome.model.internal.Details();

	/** version property */
	private java.lang.Integer version = new Integer(0);

	/** zPosition property */
	private java.lang.Double zPosition;

	/** yPosition property */
	private java.lang.Double yPosition;

	/** xPosition property */
	private java.lang.Double xPosition;

	/** blank/null-valued constructor, for reflective instantiation. */
	public NucleusPosition()
	{
	}

	/**
	 * identifying constructor; sets the id and binds the details to this instance.
	 */
	public NucleusPosition(final java.lang.Long id)
	{
		this.setId(id);
                // getDetails is guarded, so this depends on the instance still being loaded. The
                // loading constructor calls unload only afterwards.
                getDetails().setContext(this);
	}

	/**
	 * loading constructor, for partial and lazy instances
	 * @param loaded whether to mark the new object as loaded, overriding default
	 */
	public NucleusPosition(final java.lang.Long id, final boolean loaded)
	{
		this(id);
		if(!loaded)
		{
			// Nulls details, version and all three coordinates, keeping just the id.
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
	 * Always throws ApiUsageException; there is no normal return.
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
		// Unguarded, so the id can be read after unload, as toString requires.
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
			// If the instance is unloaded this throws, and the finally block still calls
			// postGetter.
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

	/** zPosition property getter */
	public java.lang.Double getzPosition()
	{
		try
		{
			preGetter(ZPOSITION);
			return this.zPosition;
		}
		finally
		{
			postGetter(ZPOSITION);
		}
	}

	/** zPosition property setter */
	public void setzPosition(java.lang.Double zPosition)
	{
		try
		{
			preSetter(ZPOSITION, zPosition);
			this.zPosition = zPosition;
		}
		finally
		{
			postSetter(ZPOSITION, zPosition);
		}
	}

	/** yPosition property getter */
	public java.lang.Double getyPosition()
	{
		try
		{
			preGetter(YPOSITION);
			return this.yPosition;
		}
		finally
		{
			postGetter(YPOSITION);
		}
	}

	/** yPosition property setter */
	public void setyPosition(java.lang.Double yPosition)
	{
		try
		{
			preSetter(YPOSITION, yPosition);
			this.yPosition = yPosition;
		}
		finally
		{
			postSetter(YPOSITION, yPosition);
		}
	}

	/** xPosition property getter */
	public java.lang.Double getxPosition()
	{
		try
		{
			preGetter(XPOSITION);
			return this.xPosition;
		}
		finally
		{
			postGetter(XPOSITION);
		}
	}

	/** xPosition property setter */
	public void setxPosition(java.lang.Double xPosition)
	{
		try
		{
			preSetter(XPOSITION, xPosition);
			this.xPosition = xPosition;
		}
		finally
		{
			postSetter(XPOSITION, xPosition);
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
	 * Yields a blank loaded instance with no id and no details context.
	 */
	public ome.util.Filterable newInstance()
	{
		return new NucleusPosition();
	}

	/**
	 * Writes fields directly, so the guards do not apply and unloaded instances are accepted. The
	 * filter may replace every value, including the id. Fields are offered in the order id,
	 * details, version, z, y, x. Always returns true.
	 */
	public boolean acceptFilter(ome.util.Filter filter)
	{
		this.id = ((java.lang.Long)filter.filter(ID, this.id));
		this.details = ((ome.model.internal.Details)filter.filter(DETAILS, this.details));
		this.version = ((java.lang.Integer)filter.filter(VERSION, this.version));
		this.zPosition = ((java.lang.Double)filter.filter(ZPOSITION, this.zPosition));
		this.yPosition = ((java.lang.Double)filter.filter(YPOSITION, this.yPosition));
		this.xPosition = ((java.lang.Double)filter.filter(XPOSITION, this.xPosition));
		return true;
	}

	public String toString()
	{
		// Relies only on the unguarded getId. errorIfUnloaded builds its message from this, so a
		// guarded getter here would recurse.
		return "NucleusPosition" + (getId() == null ? ":Hash_" + hashCode() : ":Id_" + getId());
	}

		/** field descriptor constant */
		public final static java.lang.String ID = "NucleusPosition_id";
		/** field descriptor constant */
		public final static java.lang.String DETAILS = "NucleusPosition_details";
		/** field descriptor constant */
		public final static java.lang.String VERSION = "NucleusPosition_version";
		/** field descriptor constant */
		public final static java.lang.String ZPOSITION = "NucleusPosition_zPosition";
		/** field descriptor constant */
		public final static java.lang.String YPOSITION = "NucleusPosition_yPosition";
		/** field descriptor constant */
		public final static java.lang.String XPOSITION = "NucleusPosition_xPosition";
		
		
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
		_fieldSet.add(ZPOSITION);
		_fieldSet.add(YPOSITION);
		_fieldSet.add(XPOSITION);
		// Exactly the six keys that retrieve and putAt dispatch to accessors. The set cannot be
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
		// The six declared keys use guarded getters and throw when unloaded. Other keys read the
		// dynamic map, even after unload.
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
		// Each coordinate is a separate nullable Double, so a position can be partly set. Null
		// here means not set, not zero.
		if (key.equals(ZPOSITION))
		{
			return getzPosition();
		}
		if (key.equals(YPOSITION))
		{
			return getyPosition();
		}
		if (key.equals(XPOSITION))
		{
			return getxPosition();
		}
		if (_dynamicFields != null)
		{
			return _dynamicFields.get(key);
		}
		// An unknown key and a key stored with null both return null.
		return null;
	}

	/**
	 * map a field into the underlying map.
	 */
	public void putAt(String key, Object value)
	{
		if (key == null)
		{
			// A null key is silently ignored.
			return;
		}
		if (key.equals(ID))
		{
			// A value of the wrong type throws ClassCastException here; null is accepted and
			// clears the field.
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
		else if (key.equals(ZPOSITION))
		{
			setzPosition((java.lang.Double)(value));
		}
		else if (key.equals(YPOSITION))
		{
			setyPosition((java.lang.Double)(value));
		}
		else if (key.equals(XPOSITION))
		{
			setxPosition((java.lang.Double)(value));
		}
		else
		{
			if (_dynamicFields == null)
			{
				// Created only when the first undeclared key is stored.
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
		// The id, dynamic fields and graph holder remain after unloading.
		this._loaded = false;
		this.details = null;
		this.version = null;
		this.zPosition = null;
		this.yPosition = null;
		this.xPosition = null;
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
		// The field is transient, so it is null after deserialization and is rebuilt here.
		if(this._graphHolder == null)
			this._graphHolder = new ome.model.internal.GraphHolder();
		return this._graphHolder;
	}
	
	/**
	 * custom deserialization read method; performs the default read.
	 */
	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
	{
		// The transient graph holder stays null. _dynamicFields is serialized, so its values must
		// be serializable.
		stream.defaultReadObject();
	}

}
