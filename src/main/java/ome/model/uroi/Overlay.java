/*
 * Holds an overlay's version, text, fill flag, plane, grouping, type and color on top of the
 * inherited Specification state. Every getter and setter checks the loaded flag before touching
 * its field. Each field also has a string key, and retrieve, putAt and acceptFilter use those keys
 * to reach the same fields, handing other keys or the remaining work to Specification. After
 * unload clears these fields, the accessors here throw, so callers should test isLoaded first.
 */
package ome.model.uroi;

import ome.model.IObject;
import ome.model.enums.OverlayType;

public class Overlay 
  extends Specification
  implements ome.model.IMutable, IObject, java.io.Serializable
      
{
    
    public Overlay(){}
    
    /**
     * Builds an object that carries only its id; the fields declared here stay at their defaults,
     * with version at 0.
     */
    public Overlay(Long id)
    {
        setId(id);
        getDetails().setContext(this);
    }
    
    
    /**
     * With loaded false the object is unloaded right away, so every getter and setter below
     * throws.
     */
    public Overlay(Long id, boolean loaded){
        this(id);
        if (!loaded){
            unload();
        }
    }
    
    /**
     * preGetter and preSetter both call errorIfUnloaded, so accessors fail fast on an unloaded
     * object; the name and value arguments are ignored, and the post hooks do nothing here.
     */
    protected void preGetter(String n){ errorIfUnloaded(); }
    protected void postGetter(String n){}
    protected void preSetter(String n, Object val){ errorIfUnloaded(); }
    protected void postSetter(String n, Object val){}
    /**
     * The message tells callers that a size below zero marks a collection that was unloaded and
     * must be refreshed before it can be updated.
     */
    protected void throwNullCollectionException(String property){ throw new ome.conditions.ApiUsageException(
            "Error updating collection:" + property + "\n"
            + "Collection is currently null. This can be seen\n"
            + "by testing \"sizeOf" + property + " < 0\". This implies\n"
            + "that this collection was unloaded. Please refresh this object\n"
            + "in order to update this collection.\n");
    }
  
    
    /**
     * Starts at 0 on a new object; unload sets it to null.
     */
    private Integer version = new Integer(0);
    
    public Integer getVersion()
    {
        // The finally block runs postGetter even when preGetter throws, so the pre and post hooks
        // stay paired; every accessor below follows the same pattern.
        try { 
            preGetter(VERSION); 
            return version;
        } finally { 
            postGetter(VERSION); }
    }
    
    
    
    public void setVersion(Integer _version)
    {
        try { 
            preSetter(VERSION,_version); 
            version = _version;
        } finally { 
            postSetter(VERSION,_version); }
    }
    
    
    private String text;
    
    public String getText()
    {
        try { 
            preGetter(TEXT); 
            return text;
        } finally { 
            postGetter(TEXT); }
    }
    
    
    
    public void setText(String _text)
    {
        try { 
            preSetter(TEXT,_text); 
            text = _text;
        } finally { 
            postSetter(TEXT,_text); }
    }
    
    
    private Boolean filled;
    
    public Boolean getFilled()
    {
        try { 
            preGetter(FILLED); 
            return filled;
        } finally { 
            postGetter(FILLED); }
    }
    
    
    
    public void setFilled(Boolean _filled)
    {
        try { 
            preSetter(FILLED,_filled); 
            filled = _filled;
        } finally { 
            postSetter(FILLED,_filled); }
    }
    
    
    private XY plane;
    
    public XY getPlane()
    {
        try { 
            preGetter(PLANE); 
            return plane;
        } finally { 
            postGetter(PLANE); }
    }
    
    
    
    public void setPlane(XY _plane)
    {
        try { 
            preSetter(PLANE,_plane); 
            plane = _plane;
        } finally { 
            postSetter(PLANE,_plane); }
    }
    
    
    private String grouped;
    
    public String getGrouped()
    {
        try { 
            preGetter(GROUPED); 
            return grouped;
        } finally { 
            postGetter(GROUPED); }
    }
    
    
    
    public void setGrouped(String _grouped)
    {
        try { 
            preSetter(GROUPED,_grouped); 
            grouped = _grouped;
        } finally { 
            postSetter(GROUPED,_grouped); }
    }
    
    
    private OverlayType type;
    
    public OverlayType getType()
    {
        try { 
            preGetter(TYPE); 
            return type;
        } finally { 
            postGetter(TYPE); }
    }
    
    
    
    public void setType(OverlayType _type)
    {
        try { 
            preSetter(TYPE,_type); 
            type = _type;
        } finally { 
            postSetter(TYPE,_type); }
    }
    
    
    private String color;
    
    public String getColor()
    {
        try { 
            preGetter(COLOR); 
            return color;
        } finally { 
            postGetter(COLOR); }
    }
    
    
    
    public void setColor(String _color)
    {
        try { 
            preSetter(COLOR,_color); 
            color = _color;
        } finally { 
            postSetter(COLOR,_color); }
    }
    
    
    /**
     * Each call runs the full validation again; isValid keeps only the boolean result.
     */
    public boolean isValid(){
        return ome.util.Validator.validate(this).isValid();
    }
    
    public ome.util.Validation validate(){
        return ome.util.Validator.validate(this);
    }
    
    
    
    /**
     * Returns a fresh empty Overlay with no id, not a copy of this object's values.
     */
    public ome.util.Filterable newInstance()
    {
        return new Overlay(); 
    }
    
    public boolean acceptFilter(ome.util.Filter filter)
    {
        
        // Each field is replaced with whatever the filter returns for its key, and a returned
        // value of the wrong class fails the cast with ClassCastException. This class's fields are
        // filtered before the inherited ones, and the result comes from super.acceptFilter.
        version = (Integer) filter.filter(VERSION, version); 
        text = (String) filter.filter(TEXT, text); 
        filled = (Boolean) filter.filter(FILLED, filled); 
        plane = (XY) filter.filter(PLANE, plane); 
        grouped = (String) filter.filter(GROUPED, grouped); 
        type = (OverlayType) filter.filter(TYPE, type); 
        color = (String) filter.filter(COLOR, color); 
        return super.acceptFilter(filter);
    }
    
    
    
    /**
     * basic toString() method.
     */
    public String toString()
    {
        // An object with no id, such as a newly built one, prints as "Overlay:Hash_" followed by
        // its hashCode; one with id 5 prints as "Overlay:Id_5".
        return "Overlay" + (( getId() == null ) ? ":Hash_"+hashCode() : ":Id_"+getId());
    }
    
    
    public static final String VERSION = "Overlay_version";
    public static final String TEXT = "Overlay_text";
    public static final String FILLED = "Overlay_filled";
    public static final String PLANE = "Overlay_plane";
    public static final String GROUPED = "Overlay_grouped";
    public static final String TYPE = "Overlay_type";
    public static final String COLOR = "Overlay_color";
    
    public static final java.util.Set FIELDS;
    
    public static final String OWNER_FILTER = "overlay_owner_filter";
    public static final String GROUP_FILTER = "overlay_group_filter";
    public static final String EVENT_FILTER = "overlay_event_filter";
    public static final String PERMS_FILTER = "overlay_perms_filter";
    
    // Field keys of this class together with those inherited from Specification
    static {
        // A HashSet drops duplicates, so the repeated addAll calls leave a single copy of each
        // inherited key; the set is wrapped read-only, so callers cannot change FIELDS.
        java.util.Set fields = new java.util.HashSet();
        fields.add(VERSION);
        fields.addAll(Specification.FIELDS);
        fields.add(TEXT);
        fields.addAll(Specification.FIELDS);
        fields.add(FILLED);
        fields.addAll(Specification.FIELDS);
        fields.add(PLANE);
        fields.addAll(Specification.FIELDS);
        fields.add(GROUPED);
        fields.addAll(Specification.FIELDS);
        fields.add(TYPE);
        fields.addAll(Specification.FIELDS);
        fields.add(COLOR);
        fields.addAll(Specification.FIELDS);
        FIELDS = java.util.Collections.unmodifiableSet(fields);
    }
    
    
    public java.util.Set fields()
    {
        return FIELDS;
    }
    
    public Object retrieve(java.lang.String field)
    {
        // A null key returns null, and keys not listed here go to Specification.retrieve. Reads go
        // through the getters, so on an unloaded object this throws IllegalStateException.
        if (field == null){ return null; }
        
        if (field.equals(VERSION)){ return getVersion(); }
        else if (field.equals(TEXT)){ return getText(); }
        else if (field.equals(FILLED)){ return getFilled(); }
        else if (field.equals(PLANE)){ return getPlane(); }
        else if (field.equals(GROUPED)){ return getGrouped(); }
        else if (field.equals(TYPE)){ return getType(); }
        else if (field.equals(COLOR)){ return getColor(); }
        else { return super.retrieve(field); }
    }
    
    public void putAt(java.lang.String field, Object obj)
    {
        // A null key is ignored. obj is cast to the field's type before the setter runs, so a
        // value of the wrong class throws ClassCastException, while a null value passes the cast
        // and clears the field.
        if (field == null){ return;}
        
        if (field.equals(VERSION)){ setVersion((Integer) obj); }
        else if (field.equals(TEXT)){ setText((String) obj); }
        else if (field.equals(FILLED)){ setFilled((Boolean) obj); }
        else if (field.equals(PLANE)){ setPlane((XY) obj); }
        else if (field.equals(GROUPED)){ setGrouped((String) obj); }
        else if (field.equals(TYPE)){ setType((OverlayType) obj); }
        else if (field.equals(COLOR)){ setColor((String) obj); }
        else { super.putAt(field,obj); }
    }
    
    
    public boolean isLoaded()
    {
        return _loaded; 
    }
    
    public void unload()
    {
        // The flag is cleared before the fields are nulled. The assignments write the fields
        // directly rather than going through the setters, so they do not trip errorIfUnloaded.
        this._loaded = false;
        
        this.version = null;
        this.text = null;
        this.filled = null;
        this.plane = null;
        this.grouped = null;
        this.type = null;
        this.color = null;
        super.unload();
    }
    
    protected void errorIfUnloaded()
    {
        if(! _loaded)
        {
            // The message includes toString, so it shows the id or the hash of the object that
            // failed.
            throw new IllegalStateException("Object unloaded:"+this); 
        }
    }
    
    private void readObject(java.io.ObjectInputStream s)
    throws java.io.IOException, ClassNotFoundException
        {
            // Only default field deserialization runs, and no check is applied to the restored
            // values.
            s.defaultReadObject();
        }

    /**
     * With the id fixed, Java serialization compares this value instead of computing one from the
     * class structure, so streams written with the same id stay readable.
     */
    private static final long serialVersionUID = 3221229761L;
    
}
