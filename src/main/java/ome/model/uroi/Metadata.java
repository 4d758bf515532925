package ome.model.uroi;

import java.io.Serializable;

import ome.model.IObject;

/**
 * Metadata attached to a {@link Region}. Region's add, remove and clear methods set and clear its
 * back reference.
 */
public class Metadata
    implements IObject, Serializable
{

    private static final long serialVersionUID = 3221229761L;

    /**
     * parent {@link Region} that this metadata describes.
     */
    private Region region;

    public void setRegion( Region theRegion )
    {
        this.region = theRegion;
    }

    public boolean isLoaded()
    {
        return true;
    }
}
