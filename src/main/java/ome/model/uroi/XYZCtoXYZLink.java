package ome.model.uroi;

import java.io.Serializable;

import ome.model.IObject;

/**
 * Link object between XYZC (the parent) and XYZ (the child). Both ends hold it in their own link
 * sets. A link is always loaded; nothing unloads one.
 */
public class XYZCtoXYZLink
    implements IObject, Serializable
{

    private static final long serialVersionUID = 3221229761L;

    private XYZC parent;

    private XYZ child;

    /**
     * Stores both ends. It adds the link to neither end's set: XYZC's link methods do that.
     */
    public void link( XYZC parent, XYZ child )
    {
        this.parent = parent;
        this.child = child;
    }

    public XYZC parent()
    {
        return this.parent;
    }

    public XYZ child()
    {
        return this.child;
    }

    public boolean isLoaded()
    {
        return true;
    }
}
