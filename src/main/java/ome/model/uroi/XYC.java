package ome.model.uroi;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import ome.model.IMutable;
import ome.model.IObject;

/**
 * A bounding box that XYZC links to through XYZCtoXYCLink objects, of which this box is the
 * child end. It holds its own set of those links, which the add and remove methods keep in step
 * with the XYZC's set.
 */
public class XYC
    extends BoundingBox
    implements IMutable, IObject, Serializable
{

    private static final long serialVersionUID = 3221229761L;

    public static final String XYZCLINKS = "XYC_xyzcLinks";

    /**
     * all the link objects referencing this XYC.
     */
    private Set xyzcLinks = new HashSet( 0 ) ;

    public void addXYZCtoXYCLink( XYZCtoXYCLink link, boolean bothSides )
    {
        try {
            preSetter( XYZCLINKS, link ) ;
            this.xyzcLinks.add( link ) ;
            // false stops the XYZC calling back here. An unloaded XYZC keeps its side.
            if ( bothSides && link.parent().isLoaded() ) {
                link.parent().addXYZCtoXYCLink( link, false ) ;
            }
        } finally {
            postSetter( XYZCLINKS, link ) ;
        }
    }

    public void removeXYZCtoXYCLink( XYZCtoXYCLink link, boolean bothSides )
    {
        try {
            preSetter( XYZCLINKS, link ) ;
            this.xyzcLinks.remove( link ) ;
            if ( bothSides && link.parent().isLoaded() ) {
                link.parent().removeXYZCtoXYCLink( link, false ) ;
            }
        } finally {
            postSetter( XYZCLINKS, link ) ;
        }
    }
}
