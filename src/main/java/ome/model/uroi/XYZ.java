package ome.model.uroi;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import ome.model.IMutable;
import ome.model.IObject;

/**
 * A bounding box that XYZC links to through XYZCtoXYZLink objects, of which this box is the
 * child end. It holds its own set of those links, which the add and remove methods keep in step
 * with the XYZC's set.
 */
public class XYZ
    extends BoundingBox
    implements IMutable, IObject, Serializable
{

    private static final long serialVersionUID = 3221229761L;

    public static final String XYZCLINKS = "XYZ_xyzcLinks";

    /**
     * all the link objects referencing this XYZ.
     */
    private Set xyzcLinks = new HashSet( 0 ) ;

    public void addXYZCtoXYZLink( XYZCtoXYZLink link, boolean bothSides )
    {
        try {
            preSetter( XYZCLINKS, link ) ;
            this.xyzcLinks.add( link ) ;
            // false stops the XYZC calling back here. An unloaded XYZC keeps its side.
            if ( bothSides && link.parent().isLoaded() ) {
                link.parent().addXYZCtoXYZLink( link, false ) ;
            }
        } finally {
            postSetter( XYZCLINKS, link ) ;
        }
    }

    public void removeXYZCtoXYZLink( XYZCtoXYZLink link, boolean bothSides )
    {
        try {
            preSetter( XYZCLINKS, link ) ;
            this.xyzcLinks.remove( link ) ;
            if ( bothSides && link.parent().isLoaded() ) {
                link.parent().removeXYZCtoXYZLink( link, false ) ;
            }
        } finally {
            postSetter( XYZCLINKS, link ) ;
        }
    }
}
