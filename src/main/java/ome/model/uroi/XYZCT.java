package ome.model.uroi;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import ome.model.IMutable;
import ome.model.IObject;

/**
 * A bounding box that XYZC links to through XYZCTtoXYZCLink objects, of which this box is the
 * parent end. It holds its own set of those links, which the add and remove methods keep in step
 * with the XYZC's set.
 */
public class XYZCT
    extends BoundingBox
    implements IMutable, IObject, Serializable
{

    private static final long serialVersionUID = 3221229761L;

    public static final String XYZCLINKS = "XYZCT_xyzcLinks";

    /**
     * all the link objects referencing this XYZCT.
     */
    private Set xyzcLinks = new HashSet( 0 ) ;

    public void addXYZCTtoXYZCLink( XYZCTtoXYZCLink link, boolean bothSides )
    {
        try {
            preSetter( XYZCLINKS, link ) ;
            this.xyzcLinks.add( link ) ;
            // false stops the XYZC calling back here. An unloaded XYZC keeps its side.
            if ( bothSides && link.child().isLoaded() ) {
                link.child().addXYZCTtoXYZCLink( link, false ) ;
            }
        } finally {
            postSetter( XYZCLINKS, link ) ;
        }
    }

    public void removeXYZCTtoXYZCLink( XYZCTtoXYZCLink link, boolean bothSides )
    {
        try {
            preSetter( XYZCLINKS, link ) ;
            this.xyzcLinks.remove( link ) ;
            if ( bothSides && link.child().isLoaded() ) {
                link.child().removeXYZCTtoXYZCLink( link, false ) ;
            }
        } finally {
            postSetter( XYZCLINKS, link ) ;
        }
    }
}
