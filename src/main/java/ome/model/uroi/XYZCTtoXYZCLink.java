package ome.model.uroi;

import java.io.Serializable;

import ome.model.IObject;

/**
 * Link object between XYZCT (the parent) and XYZC (the child). Both ends hold it in their own link
 * sets. A link is always loaded; nothing unloads one.
 */
public class XYZCTtoXYZCLink
    implements IObject, Serializable
{

    private static final long serialVersionUID = 3221229761L;

    private XYZCT parent;

    private XYZC child;

    /**
     * Stores both ends. It adds the link to neither end's set: XYZC's link methods do that.
     */
    public void link( XYZCT parent, XYZC child )
    {
        this.parent = parent;
        this.child = child;
    }

    public XYZCT parent()
    {
        return this.parent;
    }

    public XYZC child()
    {
        return this.child;
    }

    public boolean isLoaded()
    {
        return true;
    }
}
