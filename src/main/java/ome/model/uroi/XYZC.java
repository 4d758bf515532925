/*
 * Holds an entity that extends BoundingBox with Integer fields z1, z2, c1, c2 and t, a version
 * number, and three sets of link objects that tie it to XYC, XYZ and XYZCT objects. Each typed
 * accessor calls preGetter or preSetter first, and these throw once unload() has cleared the
 * loaded flag; the matching post hook runs in a finally block. The link helpers change the local
 * set and, when bothSides is true, repeat the change on the far end of the link if that end is
 * loaded. Generic access goes through string keys: retrieve, putAt and acceptFilter map each key
 * constant to its field and pass unknown keys to BoundingBox.
 */
package ome.model.uroi;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import ome.conditions.ApiUsageException;
import ome.model.IMutable;
import ome.model.IObject;
import ome.util.CBlock;
import ome.util.EmptyIterator;
import ome.util.Filter;
import ome.util.Filterable;
import ome.util.Validation;
import ome.util.Validator;

/**
 * Mutable model object whose state is guarded by the inherited loaded flag; every read or write of
 * its own fields through a typed accessor fails with IllegalStateException after unload().
 */
public  class XYZC 
    extends ome.model.uroi.BoundingBox 
     implements IMutable, IObject, Serializable
{


    /**
     * Leaves id unset and the details context untouched; field initializers still give version 0
     * and three empty link sets.
     */
    public XYZC()
    {
    }


    /**
     * Sets the id first, then hands this instance to its details object as context, so the details
     * refer back to the entity they belong to.
     */
    public XYZC( Long id )
    {
        setId( id );
        getDetails().setContext( this) ;
    }


    public XYZC( Long id, boolean loaded )
    {
        // Reuses the id constructor so id and details context are set before any unloading
        // happens.
        this( id );
        // Passing false yields a reference that carries only its id: unload() nulls every field
        // declared here, and later getters throw until the object is replaced by a loaded copy.
        if ( !loaded)  unload() ;
    }



    //###########################################################################
    //###########################################################################

    
    @Override
    protected void preGetter( String field )
    {
        // Only loaded state is checked; the field name is ignored here, so every field, including
        // link collections, is guarded the same way.
        errorIfUnloaded() ;
    }


    /**
     * No work after a read; it is still called from every getter's finally block, so an override
     * here runs even when the getter threw.
     */
    @Override
    protected void postGetter( String field )
    {
    }


    @Override
    protected void preSetter( String field, Object value )
    {
        // Writes are refused on an unloaded object, which keeps a placeholder from picking up
        // partial state that would look like real data.
        errorIfUnloaded() ;
    }


    /**
     * Empty hook paired with preSetter; runs in each setter's finally block regardless of success.
     */
    @Override
    protected void postSetter( String field, Object value )
    {
    }


    @Override
    protected void throwNullCollectionException( String propertyName )
    {
        // Raised as ApiUsageException rather than a NullPointerException, and the message tells
        // callers that a negative sizeOf result signals the same state beforehand.
        throw new ApiUsageException( "Error updating collection:" +
            propertyName + "\n" +
            "Collection is currently null. This can be seen\n" +
            "by testing \"sizeOf" + propertyName + " < 0\". This implies\n" +
            "that this collection was unloaded. Please refresh this object\n" +
            "in order to update this collection.\n" ) ;
    }




    // ~ VERSION
    // =========================================================================

    
    @Override
    public  Integer getVersion()
    {
        // Goes through the loaded check like all other fields, so even the version cannot be read
        // from an unloaded object.
        try {
            preGetter( VERSION ) ;
            return this.version;
        } finally {
            postGetter( VERSION  ) ;
        }
    }

    
    @Override
    public  void setVersion( Integer version )
    {
        try {
            preSetter( VERSION, version ) ;
            this.version = version;
        } finally {
            postSetter( VERSION, version ) ;
        }
    }


    // ~ XYCLINKS
    // =========================================================================

    
    protected Set getXycLinks()
    {
        // Returns the live set itself, not a copy; this is protected so that outside code changes
        // links only through the link helpers, which keep both ends in step.
        try {
            preGetter( XYCLINKS ) ;
            return this.xycLinks;
        } finally {
            postGetter( XYCLINKS  ) ;
        }
    }

    
    /**
     * Replaces the whole set reference; passing null puts the collection into the unloaded state
     * that sizeOfXycLinks reports as -1 and that the add, remove and clear helpers reject.
     */
    protected void setXycLinks( Set xycLinks )
    {
        try {
            preSetter( XYCLINKS, xycLinks ) ;
            this.xycLinks = xycLinks;
        } finally {
            postSetter( XYCLINKS, xycLinks ) ;
        }
    }

    
    /*
    * Returns -1 if the collection is unloaded.
    */
    public int sizeOfXycLinks()
    {
        try {
            preGetter( XYCLINKS ) ;
            // A null set gives -1, an empty set 0, so callers can tell an unloaded collection from
            // one that merely has no links.
            return xycLinks == null ? -1 : xycLinks.size() ;
        } finally {
            postGetter( XYCLINKS  ) ;
        }
    }

    
    /**
     * Returns an iterator over the link objects themselves, not the linked XYC objects; a null set
     * yields an empty iterator instead of failing.
     */
    public Iterator iterateXycLinks()
    {
        try {
            preGetter( XYCLINKS ) ;
            // Calls the guarded getter, so the loaded check and hooks run a second time, nested
            // inside this method's own pair.
            if ( getXycLinks() == null )  {
                return new EmptyIterator();
            }
            return getXycLinks().iterator() ;
        } finally {
            postGetter( XYCLINKS  ) ;
        }
    }

    
    /**
     * Walks the links via iterateXycLinks and collects either each link or the block's result for
     * it, in the set's iteration order; a null block returns the links unchanged.
     */
    public List collectXycLinks( CBlock block )
    {
        try {
            preGetter( XYCLINKS ) ;
            List result = new ArrayList();
            for ( Iterator it = iterateXycLinks(); it.hasNext();  )
            {
                // Each element is cast to IObject, so a non-IObject placed in the set through
                // setXycLinks would fail here with ClassCastException.
                IObject obj = (IObject) it.next() ;
                if ( block != null )
                {
                    result.add( block.call( obj )) ;
                } else {
                    result.add( obj ) ;
                }
            }
            return result ;
        } finally {
            postGetter( XYCLINKS  ) ;
        }
    }


    
    /**
     * Builds a fresh link for each call, so linking the same XYC twice gives two link objects
     * unless the set's equality treats them as one.
     */
    public void linkXYC( XYC addition ) 
    {
        try {
            preSetter( XYCLINKS, addition) ;
            XYZCtoXYCLink link = new XYZCtoXYCLink() ;
            // This object is passed as the first argument and the XYC as the second; the add step
            // below relies on the link's child() returning the XYC end.
            link.link( this, addition ) ;
            // bothSides is true so the XYC also records the link, provided it is loaded.
            addXYZCtoXYCLink( link, true) ;
        } finally {
            postSetter( XYCLINKS, addition ) ;
        }
    }

    
    /**
     * Adds the link to the local set, then, when bothSides is true, asks the child to add the same
     * link with bothSides false, which stops the mirrored call from bouncing back here.
     */
    public void addXYZCtoXYCLink( XYZCtoXYCLink link, boolean bothSides ) 
    {
        try {
            preSetter( XYCLINKS, link) ;
            // The exception thrown here skips the add entirely; the finally block still runs
            // postSetter.
            if ( getXycLinks() == null ) {
                    throwNullCollectionException( "XycLinks" ) ;
            }
            getXycLinks().add( link ) ;
            // An unloaded child is skipped, so the link is then recorded on this side only; its
            // own set is not touched because its setters would throw.
            if ( bothSides && link.child().isLoaded() ) {
                link.child().addXYZCtoXYCLink( link, false ) ;
            }
        } finally {
            postSetter( XYCLINKS, link ) ;
        }
    }


    /**
     * Unlike iterateXycLinks, this yields the XYC child of each link, so duplicates appear once
     * per link that points at the same XYC.
     */
    public Iterator linkedXYCIterator()
    {
        try {
            preGetter( XYCLINKS ) ;
            if ( getXycLinks() == null ) 
            {
                return new EmptyIterator() ;
            }
            // The underlying set iterator is captured once; changing xycLinks while this wrapper
            // is in use follows the set's own iterator rules.
            final Iterator it = getXycLinks().iterator() ;
            return new Iterator(){
                public boolean hasNext(){
                    return (it == null) ? false : it.hasNext() ;
                }

                public Object next(){
                    if ( it == null ) { 
                        throw new NoSuchElementException( "xycLinks is null; no elements.") ;
                    }
                    // Each call advances the set iterator and unwraps the link; removal through
                    // the wrapper is refused, so links change only through the helper methods.
                    XYZCtoXYCLink link = (XYZCtoXYCLink) it.next() ;
                    return link.child() ;
                }

                public void remove() {
                    throw new UnsupportedOperationException( "Cannot call remove on this iterator." ) ;
                }
            };
        } finally {
            postGetter( XYCLINKS  ) ;
        }
    }


    /**
     * Collects every link whose child is the given XYC; an empty set comes back when there is no
     * match or the collection is null.
     */
    public Set findXYZCtoXYCLink( XYC elem )
    {
        try {
            preGetter( XYCLINKS ) ;
            Iterator it = iterateXycLinks() ;
            Set result = new HashSet() ;
            while (it.hasNext()) {
                XYZCtoXYCLink link = (XYZCtoXYCLink) it.next();
                // Compares by reference, so a different instance representing the same row does
                // not match; for example, a freshly loaded copy of an XYC already linked here
                // yields an empty result.
                if ( link.child() == elem )
                {
                    result.add( link ) ;
                }
            }
            return result ;
        } finally {
            postGetter( XYCLINKS  ) ;
        }
    }


    /**
     * Copies the children seen by linkedXYCIterator into a new list, so later link changes do not
     * alter the returned list.
     */
    public List linkedXYCList()
    {
        try {
            preGetter( XYCLINKS ) ;
            Iterator it = linkedXYCIterator() ;
            List list = new ArrayList() ;
            while (it.hasNext()) {
                list.add( it.next() ) ;
            }
            return list ;
        } finally {
            postGetter( XYCLINKS  ) ;
        }
    }

    
    /**
     * Same walk as linkedXYCList, but each child can be mapped through the block; with a null
     * block the two return equal lists.
     */
    public List eachLinkedXYC( CBlock block )
    {
        try {
            preGetter( XYCLINKS ) ;
            List result = new ArrayList() ;
            for ( Iterator it = linkedXYCIterator(); it.hasNext() ; )
            {
                IObject obj = (IObject) it.next() ;
                if ( block != null )
                {
                    result.add( block.call( obj )) ;
                } else {
                    result.add( obj );
                }
            }
            return result ;
        } finally {
            postGetter( XYCLINKS  ) ;
        }
    }


    public void unlinkXYC( XYC removal ) 
    {
        try {
            preSetter( XYCLINKS, removal ) ;
            // Matching links are gathered into a separate set first, so the removal loop below
            // does not change xycLinks while it is being iterated.
            Set toRemove = findXYZCtoXYCLink( removal );
            for (Iterator it = toRemove.iterator(); it.hasNext();) 
            {
                // Each removal uses bothSides true, so every loaded XYC drops the link as well.
                removeXYZCtoXYCLink((XYZCtoXYCLink) it.next(), true);
            }
        } finally {
            postSetter( XYCLINKS, removal ) ;
        }
    }


    /**
     * Removes from the local set using the set's equality, then mirrors the removal on the child
     * with bothSides false when the child is loaded; removing a link that is not present changes
     * nothing locally.
     */
    public void removeXYZCtoXYCLink( XYZCtoXYCLink link, boolean bothSides ) 
    {
        try {
            preSetter( XYCLINKS, link) ;
            if ( getXycLinks() == null ) 
            {
                throwNullCollectionException( "XycLinks" ) ;
            }
            getXycLinks().remove( link ) ;
            // The child is asked even if the local remove found nothing, so the far end can still
            // shed a link that only it holds.
            if ( bothSides && link.child().isLoaded() ) {
                link.child().removeXYZCtoXYCLink( link, false ) ;
            }
        } finally {
            postSetter( XYCLINKS, link ) ;
        }
    }


    public void clearXYCLinks() 
    {
        try {
            preSetter( XYCLINKS, null ) ;
            if ( getXycLinks() == null ) {
                    throwNullCollectionException( "XycLinks" ) ;
            }
            // The links are copied into a list before removing them one by one; removing while
            // iterating the live set could fail with ConcurrentModificationException.
            List toRemove = new ArrayList( getXycLinks() );
            for ( Iterator it = toRemove.iterator(); it.hasNext(); )
            {
                XYZCtoXYCLink link = (XYZCtoXYCLink) it.next() ;
                // Goes through the two-sided removal so loaded XYC objects lose their side of each
                // link too.
                removeXYZCtoXYCLink( link, true ) ;
            }
        } finally {
            postSetter( XYCLINKS, null ) ;
        }
    }


    // ~ C2
    // =========================================================================

    
    public  Integer getC2()
    {
        // Plain guarded read; null until set, and cleared to null by unload().
        try {
            preGetter( C2 ) ;
            return this.c2;
        } finally {
            postGetter( C2  ) ;
        }
    }

    
    public  void setC2( Integer c2 )
    {
        try {
            preSetter( C2, c2 ) ;
            this.c2 = c2;
        } finally {
            postSetter( C2, c2 ) ;
        }
    }


    // ~ XYZCTLINKS
    // =========================================================================

    
    protected Set getXyzctLinks()
    {
        // Live set of links to XYZCT objects; protected for the same reason as getXycLinks, so
        // changes go through the link helpers.
        try {
            preGetter( XYZCTLINKS ) ;
            return this.xyzctLinks;
        } finally {
            postGetter( XYZCTLINKS  ) ;
        }
    }

    
    protected void setXyzctLinks( Set xyzctLinks )
    {
        try {
            preSetter( XYZCTLINKS, xyzctLinks ) ;
            this.xyzctLinks = xyzctLinks;
        } finally {
            postSetter( XYZCTLINKS, xyzctLinks ) ;
        }
    }

    
    /*
    * Returns -1 if the collection is unloaded.
    */
    public int sizeOfXyzctLinks()
    {
        try {
            preGetter( XYZCTLINKS ) ;
            // Same convention as the XYC links: -1 marks a null set, 0 an empty one.
            return xyzctLinks == null ? -1 : xyzctLinks.size() ;
        } finally {
            postGetter( XYZCTLINKS  ) ;
        }
    }

    
    /**
     * Yields the link objects; a null set gives an empty iterator.
     */
    public Iterator iterateXyzctLinks()
    {
        try {
            preGetter( XYZCTLINKS ) ;
            if ( getXyzctLinks() == null )  {
                return new EmptyIterator();
            }
            return getXyzctLinks().iterator() ;
        } finally {
            postGetter( XYZCTLINKS  ) ;
        }
    }

    
    /**
     * Maps each XYZCT link through the block, or collects it as is when the block is null.
     */
    public List collectXyzctLinks( CBlock block )
    {
        try {
            preGetter( XYZCTLINKS ) ;
            List result = new ArrayList();
            for ( Iterator it = iterateXyzctLinks(); it.hasNext();  )
            {
                IObject obj = (IObject) it.next() ;
                if ( block != null )
                {
                    result.add( block.call( obj )) ;
                } else {
                    result.add( obj ) ;
                }
            }
            return result ;
        } finally {
            postGetter( XYZCTLINKS  ) ;
        }
    }


    
    /**
     * In this relation the XYZCT is passed first and this object second, the reverse of linkXYC,
     * so the far end is reached through parent(), not child().
     */
    public void linkXYZCT( XYZCT addition ) 
    {
        try {
            preSetter( XYZCTLINKS, addition) ;
            XYZCTtoXYZCLink link = new XYZCTtoXYZCLink() ;
            link.link( addition, this ) ;
            addXYZCTtoXYZCLink( link, true) ;
        } finally {
            postSetter( XYZCTLINKS, addition ) ;
        }
    }

    
    /**
     * Mirrors addXYZCtoXYCLink but for a link where this object is the child; the parent is
     * updated with bothSides false to end the exchange after one hop.
     */
    public void addXYZCTtoXYZCLink( XYZCTtoXYZCLink link, boolean bothSides ) 
    {
        try {
            preSetter( XYZCTLINKS, link) ;
            if ( getXyzctLinks() == null ) {
                    throwNullCollectionException( "XyzctLinks" ) ;
            }
            getXyzctLinks().add( link ) ;
            // An unloaded parent is left alone and the link exists on this side only.
            if ( bothSides && link.parent().isLoaded() ) {
                link.parent().addXYZCTtoXYZCLink( link, false ) ;
            }
        } finally {
            postSetter( XYZCTLINKS, link ) ;
        }
    }


    /**
     * Returns the XYZCT parent of each link rather than the link itself; remove() is refused.
     */
    public Iterator linkedXYZCTIterator()
    {
        try {
            preGetter( XYZCTLINKS ) ;
            if ( getXyzctLinks() == null ) 
            {
                return new EmptyIterator() ;
            }
            final Iterator it = getXyzctLinks().iterator() ;
            return new Iterator(){
                public boolean hasNext(){
                    return (it == null) ? false : it.hasNext() ;
                }

                public Object next(){
                    if ( it == null ) { 
                        throw new NoSuchElementException( "xyzctLinks is null; no elements.") ;
                    }
                    XYZCTtoXYZCLink link = (XYZCTtoXYZCLink) it.next() ;
                    // Unwraps the link to its parent, since this object sits at the child end of
                    // these links.
                    return link.parent() ;
                }

                public void remove() {
                    throw new UnsupportedOperationException( "Cannot call remove on this iterator." ) ;
                }
            };
        } finally {
            postGetter( XYZCTLINKS  ) ;
        }
    }


    /**
     * Reference comparison against each link's parent; links whose parent is an equal but distinct
     * instance are not found.
     */
    public Set findXYZCTtoXYZCLink( XYZCT elem )
    {
        try {
            preGetter( XYZCTLINKS ) ;
            Iterator it = iterateXyzctLinks() ;
            Set result = new HashSet() ;
            while (it.hasNext()) {
                XYZCTtoXYZCLink link = (XYZCTtoXYZCLink) it.next();
                if ( link.parent() == elem )
                {
                    result.add( link ) ;
                }
            }
            return result ;
        } finally {
            postGetter( XYZCTLINKS  ) ;
        }
    }


    /**
     * Snapshot list of the parents, in set iteration order.
     */
    public List linkedXYZCTList()
    {
        try {
            preGetter( XYZCTLINKS ) ;
            Iterator it = linkedXYZCTIterator() ;
            List list = new ArrayList() ;
            while (it.hasNext()) {
                list.add( it.next() ) ;
            }
            return list ;
        } finally {
            postGetter( XYZCTLINKS  ) ;
        }
    }

    
    /**
     * Block-mapped version of linkedXYZCTList; a null block leaves elements unmapped.
     */
    public List eachLinkedXYZCT( CBlock block )
    {
        try {
            preGetter( XYZCTLINKS ) ;
            List result = new ArrayList() ;
            for ( Iterator it = linkedXYZCTIterator(); it.hasNext() ; )
            {
                IObject obj = (IObject) it.next() ;
                if ( block != null )
                {
                    result.add( block.call( obj )) ;
                } else {
                    result.add( obj );
                }
            }
            return result ;
        } finally {
            postGetter( XYZCTLINKS  ) ;
        }
    }


    /**
     * Finds matching links into a separate set before removing them, so the live set is not
     * changed during the search.
     */
    public void unlinkXYZCT( XYZCT removal ) 
    {
        try {
            preSetter( XYZCTLINKS, removal ) ;
            Set toRemove = findXYZCTtoXYZCLink( removal );
            for (Iterator it = toRemove.iterator(); it.hasNext();) 
            {
                removeXYZCTtoXYZCLink((XYZCTtoXYZCLink) it.next(), true);
            }
        } finally {
            postSetter( XYZCTLINKS, removal ) ;
        }
    }


    /**
     * Removes locally, then lets a loaded parent drop the same link with bothSides false.
     */
    public void removeXYZCTtoXYZCLink( XYZCTtoXYZCLink link, boolean bothSides ) 
    {
        try {
            preSetter( XYZCTLINKS, link) ;
            if ( getXyzctLinks() == null ) 
            {
                throwNullCollectionException( "XyzctLinks" ) ;
            }
            getXyzctLinks().remove( link ) ;
            if ( bothSides && link.parent().isLoaded() ) {
                link.parent().removeXYZCTtoXYZCLink( link, false ) ;
            }
        } finally {
            postSetter( XYZCTLINKS, link ) ;
        }
    }


    /**
     * Works on a list copy of the set so that the two-sided removals do not disturb the iteration.
     */
    public void clearXYZCTLinks() 
    {
        try {
            preSetter( XYZCTLINKS, null ) ;
            if ( getXyzctLinks() == null ) {
                    throwNullCollectionException( "XyzctLinks" ) ;
            }
            List toRemove = new ArrayList( getXyzctLinks() );
            for ( Iterator it = toRemove.iterator(); it.hasNext(); )
            {
                XYZCTtoXYZCLink link = (XYZCTtoXYZCLink) it.next() ;
                removeXYZCTtoXYZCLink( link, true ) ;
            }
        } finally {
            postSetter( XYZCTLINKS, null ) ;
        }
    }


    // ~ XYZLINKS
    // =========================================================================

    
    protected Set getXyzLinks()
    {
        // Live set of links to XYZ objects; this object is the parent end of these links.
        try {
            preGetter( XYZLINKS ) ;
            return this.xyzLinks;
        } finally {
            postGetter( XYZLINKS  ) ;
        }
    }

    
    protected void setXyzLinks( Set xyzLinks )
    {
        try {
            preSetter( XYZLINKS, xyzLinks ) ;
            this.xyzLinks = xyzLinks;
        } finally {
            postSetter( XYZLINKS, xyzLinks ) ;
        }
    }

    
    /*
    * Returns -1 if the collection is unloaded.
    */
    public int sizeOfXyzLinks()
    {
        try {
            preGetter( XYZLINKS ) ;
            // -1 for a null set, otherwise the number of XYZ links.
            return xyzLinks == null ? -1 : xyzLinks.size() ;
        } finally {
            postGetter( XYZLINKS  ) ;
        }
    }

    
    public Iterator iterateXyzLinks()
    {
        try {
            preGetter( XYZLINKS ) ;
            if ( getXyzLinks() == null )  {
                return new EmptyIterator();
            }
            return getXyzLinks().iterator() ;
        } finally {
            postGetter( XYZLINKS  ) ;
        }
    }

    
    /**
     * Maps each XYZ link through the block when one is given.
     */
    public List collectXyzLinks( CBlock block )
    {
        try {
            preGetter( XYZLINKS ) ;
            List result = new ArrayList();
            for ( Iterator it = iterateXyzLinks(); it.hasNext();  )
            {
                IObject obj = (IObject) it.next() ;
                if ( block != null )
                {
                    result.add( block.call( obj )) ;
                } else {
                    result.add( obj ) ;
                }
            }
            return result ;
        } finally {
            postGetter( XYZLINKS  ) ;
        }
    }


    
    /**
     * This object is passed first and the XYZ second, matching the XYC relation, so the XYZ is
     * reached through child().
     */
    public void linkXYZ( XYZ addition ) 
    {
        try {
            preSetter( XYZLINKS, addition) ;
            XYZCtoXYZLink link = new XYZCtoXYZLink() ;
            link.link( this, addition ) ;
            addXYZCtoXYZLink( link, true) ;
        } finally {
            postSetter( XYZLINKS, addition ) ;
        }
    }

    
    /**
     * Adds the link here and, when requested and the child is loaded, lets the child add it with
     * bothSides false.
     */
    public void addXYZCtoXYZLink( XYZCtoXYZLink link, boolean bothSides ) 
    {
        try {
            preSetter( XYZLINKS, link) ;
            if ( getXyzLinks() == null ) {
                    throwNullCollectionException( "XyzLinks" ) ;
            }
            getXyzLinks().add( link ) ;
            if ( bothSides && link.child().isLoaded() ) {
                link.child().addXYZCtoXYZLink( link, false ) ;
            }
        } finally {
            postSetter( XYZLINKS, link ) ;
        }
    }


    /**
     * Yields the XYZ child of each link; the wrapper refuses remove().
     */
    public Iterator linkedXYZIterator()
    {
        try {
            preGetter( XYZLINKS ) ;
            if ( getXyzLinks() == null ) 
            {
                return new EmptyIterator() ;
            }
            final Iterator it = getXyzLinks().iterator() ;
            return new Iterator(){
                public boolean hasNext(){
                    return (it == null) ? false : it.hasNext() ;
                }

                public Object next(){
                    if ( it == null ) { 
                        throw new NoSuchElementException( "xyzLinks is null; no elements.") ;
                    }
                    XYZCtoXYZLink link = (XYZCtoXYZLink) it.next() ;
                    return link.child() ;
                }

                public void remove() {
                    throw new UnsupportedOperationException( "Cannot call remove on this iterator." ) ;
                }
            };
        } finally {
            postGetter( XYZLINKS  ) ;
        }
    }


    /**
     * Reference match on each link's child; returns an empty set when none match.
     */
    public Set findXYZCtoXYZLink( XYZ elem )
    {
        try {
            preGetter( XYZLINKS ) ;
            Iterator it = iterateXyzLinks() ;
            Set result = new HashSet() ;
            while (it.hasNext()) {
                XYZCtoXYZLink link = (XYZCtoXYZLink) it.next();
                if ( link.child() == elem )
                {
                    result.add( link ) ;
                }
            }
            return result ;
        } finally {
            postGetter( XYZLINKS  ) ;
        }
    }


    /**
     * Snapshot list of linked XYZ objects.
     */
    public List linkedXYZList()
    {
        try {
            preGetter( XYZLINKS ) ;
            Iterator it = linkedXYZIterator() ;
            List list = new ArrayList() ;
            while (it.hasNext()) {
                list.add( it.next() ) ;
            }
            return list ;
        } finally {
            postGetter( XYZLINKS  ) ;
        }
    }

    
    /**
     * Maps each linked XYZ through the block, or collects it unchanged for a null block.
     */
    public List eachLinkedXYZ( CBlock block )
    {
        try {
            preGetter( XYZLINKS ) ;
            List result = new ArrayList() ;
            for ( Iterator it = linkedXYZIterator(); it.hasNext() ; )
            {
                IObject obj = (IObject) it.next() ;
                if ( block != null )
                {
                    result.add( block.call( obj )) ;
                } else {
                    result.add( obj );
                }
            }
            return result ;
        } finally {
            postGetter( XYZLINKS  ) ;
        }
    }


    /**
     * Collects matching links first so the removal loop iterates a separate set.
     */
    public void unlinkXYZ( XYZ removal ) 
    {
        try {
            preSetter( XYZLINKS, removal ) ;
            Set toRemove = findXYZCtoXYZLink( removal );
            for (Iterator it = toRemove.iterator(); it.hasNext();) 
            {
                removeXYZCtoXYZLink((XYZCtoXYZLink) it.next(), true);
            }
        } finally {
            postSetter( XYZLINKS, removal ) ;
        }
    }


    /**
     * Local removal followed by the mirrored removal on a loaded child.
     */
    public void removeXYZCtoXYZLink( XYZCtoXYZLink link, boolean bothSides ) 
    {
        try {
            preSetter( XYZLINKS, link) ;
            if ( getXyzLinks() == null ) 
            {
                throwNullCollectionException( "XyzLinks" ) ;
            }
            getXyzLinks().remove( link ) ;
            if ( bothSides && link.child().isLoaded() ) {
                link.child().removeXYZCtoXYZLink( link, false ) ;
            }
        } finally {
            postSetter( XYZLINKS, link ) ;
        }
    }


    /**
     * Copies the set before the two-sided removals so iteration stays valid while links are
     * removed.
     */
    public void clearXYZLinks() 
    {
        try {
            preSetter( XYZLINKS, null ) ;
            if ( getXyzLinks() == null ) {
                    throwNullCollectionException( "XyzLinks" ) ;
            }
            List toRemove = new ArrayList( getXyzLinks() );
            for ( Iterator it = toRemove.iterator(); it.hasNext(); )
            {
                XYZCtoXYZLink link = (XYZCtoXYZLink) it.next() ;
                removeXYZCtoXYZLink( link, true ) ;
            }
        } finally {
            postSetter( XYZLINKS, null ) ;
        }
    }


    // ~ Z1
    // =========================================================================

    
    public  Integer getZ1()
    {
        // Guarded read of z1; null until set and after unload().
        try {
            preGetter( Z1 ) ;
            return this.z1;
        } finally {
            postGetter( Z1  ) ;
        }
    }

    
    public  void setZ1( Integer z1 )
    {
        try {
            preSetter( Z1, z1 ) ;
            this.z1 = z1;
        } finally {
            postSetter( Z1, z1 ) ;
        }
    }


    // ~ T
    // =========================================================================

    
    public  Integer getT()
    {
        // Guarded read of t; null until set and after unload().
        try {
            preGetter( T ) ;
            return this.t;
        } finally {
            postGetter( T  ) ;
        }
    }

    
    public  void setT( Integer t )
    {
        try {
            preSetter( T, t ) ;
            this.t = t;
        } finally {
            postSetter( T, t ) ;
        }
    }


    // ~ Z2
    // =========================================================================

    
    public  Integer getZ2()
    {
        // Guarded read of z2; null until set and after unload().
        try {
            preGetter( Z2 ) ;
            return this.z2;
        } finally {
            postGetter( Z2  ) ;
        }
    }

    
    public  void setZ2( Integer z2 )
    {
        try {
            preSetter( Z2, z2 ) ;
            this.z2 = z2;
        } finally {
            postSetter( Z2, z2 ) ;
        }
    }


    // ~ C1
    // =========================================================================

    
    public  Integer getC1()
    {
        // Guarded read of c1; null until set and after unload().
        try {
            preGetter( C1 ) ;
            return this.c1;
        } finally {
            postGetter( C1  ) ;
        }
    }

    
    public  void setC1( Integer c1 )
    {
        try {
            preSetter( C1, c1 ) ;
            this.c1 = c1;
        } finally {
            postSetter( C1, c1 ) ;
        }
    }


    // ~ifunc
    // =========================================================================

@Override
public    boolean isValid()
    {
        // Runs a full validation on every call and keeps only the flag; nothing is cached between
        // calls.
        return Validator.validate(this).isValid();
    }

@Override
public     Validation validate()
    {
        // Returns the whole result so callers can inspect more than pass or fail.
        return Validator.validate(this);
    }

/**
 * Gives a blank XYZC with version 0, empty link sets and no id; no state is copied from this
 * object.
 */
public     Filterable newInstance()
    {
        return new XYZC();
    }

@Override
public     boolean acceptFilter( Filter __filter )
    {
        // Fields are assigned directly, bypassing preSetter, so the loaded check does not block
        // the filter; on an unloaded object the filter receives nulls.
        this.version = (Integer) __filter.filter( VERSION, this.version ) ;
        // The filter's return value replaces the field, so a filter may swap in a different set or
        // null; a value of the wrong type fails the cast here.
        this.xycLinks = (Set) __filter.filter( XYCLINKS, this.xycLinks ) ;
        this.c2 = (Integer) __filter.filter( C2, this.c2 ) ;
        this.xyzctLinks = (Set) __filter.filter( XYZCTLINKS, this.xyzctLinks ) ;
        this.xyzLinks = (Set) __filter.filter( XYZLINKS, this.xyzLinks ) ;
        this.z1 = (Integer) __filter.filter( Z1, this.z1 ) ;
        this.t = (Integer) __filter.filter( T, this.t ) ;
        this.z2 = (Integer) __filter.filter( Z2, this.z2 ) ;
        this.c1 = (Integer) __filter.filter( C1, this.c1 ) ;
        // This class's own fields are filtered first, then BoundingBox's fields through the parent
        // call.
        return super.acceptFilter( __filter );
    }

@Override
public    String toString()
    {
        // Uses the id when present, giving for example XYZC:Id_42; with no id it falls back to the
        // hash, as in XYZC:Hash_ followed by hashCode().
        return "XYZC" + (
            getId() == null 
            ? ":Hash_" + hashCode() 
            : ":Id_" + getId()
        ) ;
    }

    // ~fieldList
    // =========================================================================

    private static final long serialVersionUID = 3221229761L;
    
/**
 * The internal db version of this row
 * @type int
 * 
 */
  private   Integer version = new Integer( 0 ) ;

/**
 * Key used by the hooks, retrieve, putAt, acceptFilter and FIELDS; the same role holds for each
 * other key constant below.
 */
public static final String VERSION = "XYZC_version";

/**
 * Four name strings for owner, group, event and permissions; the blocks below repeat them with a
 * suffix for each link collection.
 */
public static final String OWNER_FILTER = "xyzc_owner_filter";
public static final String GROUP_FILTER = "xyzc_group_filter";
public static final String EVENT_FILTER = "xyzc_event_filter";
public static final String PERMS_FILTER = "xyzc_perms_filter";

public static final String OWNER_FILTER_XYCLINKS = "xyzc_owner_filter_XYCLINKS";
public static final String GROUP_FILTER_XYCLINKS = "xyzc_group_filter_XYCLINKS";
public static final String EVENT_FILTER_XYCLINKS = "xyzc_event_filter_XYCLINKS";
public static final String PERMS_FILTER_XYCLINKS = "xyzc_perms_filter_XYCLINKS";
/**
 * all the link objects referencing this XYZC.
 * @type java.util.Set
 * 
 */
  private   Set xycLinks = new HashSet( 0 ) ;

/**
 * Key for the XYC link set.
 */
public static final String XYCLINKS = "XYZC_xycLinks";

  /**
   * Integer field paired with c1 in the key table; null until set and cleared by unload().
   */
  private   Integer c2 ;

public static final String C2 = "XYZC_c2";

public static final String OWNER_FILTER_XYZCTLINKS = "xyzc_owner_filter_XYZCTLINKS";
public static final String GROUP_FILTER_XYZCTLINKS = "xyzc_group_filter_XYZCTLINKS";
public static final String EVENT_FILTER_XYZCTLINKS = "xyzc_event_filter_XYZCTLINKS";
public static final String PERMS_FILTER_XYZCTLINKS = "xyzc_perms_filter_XYZCTLINKS";
/**
 * all the link objects referencing this XYZC.
 * @type java.util.Set
 * 
 */
  private   Set xyzctLinks = new HashSet( 0 ) ;

public static final String XYZCTLINKS = "XYZC_xyzctLinks";

public static final String OWNER_FILTER_XYZLINKS = "xyzc_owner_filter_XYZLINKS";
public static final String GROUP_FILTER_XYZLINKS = "xyzc_group_filter_XYZLINKS";
public static final String EVENT_FILTER_XYZLINKS = "xyzc_event_filter_XYZLINKS";
public static final String PERMS_FILTER_XYZLINKS = "xyzc_perms_filter_XYZLINKS";
/**
 * all the link objects referencing this XYZC.
 * @type java.util.Set
 * 
 */
  private   Set xyzLinks = new HashSet( 0 ) ;

public static final String XYZLINKS = "XYZC_xyzLinks";
/**
 * first of any contiguous z range
 * @type int
 * 
 */
  private   Integer z1 ;

/**
 * Key for z1; its value combines the class name and the field name, as each key here does.
 */
public static final String Z1 = "XYZC_z1";
/**
 * Lies on this timepoint.
 * @type int
 * 
 */
  private   Integer t ;

public static final String T = "XYZC_t";
/**
 * last of any contiguous z range
 * @type int
 * 
 */
  private   Integer z2 ;

public static final String Z2 = "XYZC_z2";
/**
 * start of any contiguous c range
 * @type int
 * 
 */
  private   Integer c1 ;

public static final String C1 = "XYZC_c1";
  /**
   * Assigned once in the static block below and never changed afterward.
   */
  public static final Set FIELDS;
  static 
{
    // Each key is added once; repeating addAll of BoundingBox.FIELDS adds nothing new after the
    // first time, because a HashSet keeps one copy of each element.
    Set s = new HashSet();
    s.add(VERSION) ;
    // BoundingBox is a superclass, so its static state is initialized before this block runs and
    // its FIELDS is already filled in.
    s.addAll(BoundingBox.FIELDS);
    s.add(XYCLINKS) ;
    s.addAll(BoundingBox.FIELDS);
    s.add(C2) ;
    s.addAll(BoundingBox.FIELDS);
    s.add(XYZCTLINKS) ;
    s.addAll(BoundingBox.FIELDS);
    s.add(XYZLINKS) ;
    s.addAll(BoundingBox.FIELDS);
    s.add(Z1) ;
    s.addAll(BoundingBox.FIELDS);
    s.add(T) ;
    s.addAll(BoundingBox.FIELDS);
    s.add(Z2) ;
    s.addAll(BoundingBox.FIELDS);
    s.add(C1) ;
    s.addAll(BoundingBox.FIELDS);
    // Wrapped so that callers of fields() cannot add or remove keys shared by all instances.
    FIELDS = Collections.unmodifiableSet(s);
}
  
@Override
public     Set fields()
{
    // Returns the shared unmodifiable set, the same object for every instance.
    return FIELDS ;
}
@Override
public     Object retrieve( String field )
{
                // A null key returns null before any loaded check is made.
                if ( field == null )
            {
                            return null ;
                        }
                        if ( field.equals(  VERSION  ) )
            {
                            return getVersion() ;
                        }
                        if ( field.equals(  XYCLINKS  ) )
            {
                            // Returns the live set through the protected getter, so changes made
                            // to the result alter this object's links directly.
                            return getXycLinks() ;
                        }
                        if ( field.equals(  C2  ) )
            {
                            return getC2() ;
                        }
                        if ( field.equals(  XYZCTLINKS  ) )
            {
                            return getXyzctLinks() ;
                        }
                        if ( field.equals(  XYZLINKS  ) )
            {
                            return getXyzLinks() ;
                        }
                        if ( field.equals(  Z1  ) )
            {
                            return getZ1() ;
                        }
                        if ( field.equals(  T  ) )
            {
                            return getT() ;
                        }
                        if ( field.equals(  Z2  ) )
            {
                            return getZ2() ;
                        }
                        if ( field.equals(  C1  ) )
            {
                            return getC1() ;
                        }
                        // Keys not declared here go to BoundingBox, which handles its own fields.
                        return super.retrieve( field) ;
                }
@Override
public     void putAt( String field, Object value )
{
                // A null key is ignored silently, with no exception and no hook call.
                if ( field == null )
            {
                    return  ;
            }
                        if ( field.equals(  VERSION  ) )
            {
                            // The value is cast to the field's type; passing, for example, a
                            // String for VERSION raises ClassCastException before the setter runs.
                            setVersion( (Integer) value ) ;
                        } else 
                        if ( field.equals(  XYCLINKS  ) )
            {
                            setXycLinks( (Set) value ) ;
                        } else 
                        if ( field.equals(  C2  ) )
            {
                            setC2( (Integer) value ) ;
                        } else 
                        if ( field.equals(  XYZCTLINKS  ) )
            {
                            setXyzctLinks( (Set) value ) ;
                        } else 
                        if ( field.equals(  XYZLINKS  ) )
            {
                            setXyzLinks( (Set) value ) ;
                        } else 
                        if ( field.equals(  Z1  ) )
            {
                            setZ1( (Integer) value ) ;
                        } else 
                        if ( field.equals(  T  ) )
            {
                            setT( (Integer) value ) ;
                        } else 
                        if ( field.equals(  Z2  ) )
            {
                            setZ2( (Integer) value ) ;
                        } else 
                        if ( field.equals(  C1  ) )
            {
                            setC1( (Integer) value ) ;
                        } else 
                {
                    // Any key not matched above is passed to BoundingBox unchanged.
                    super.putAt( field,  value ) ;
                }
            }

    
    @Override
    public  boolean isLoaded()
    {
        // Reads the flag directly, without preGetter, so it can be asked on an unloaded object
        // without throwing.
        return this._loaded;
    }

    
    @Override
    public  void unload()
    {
        // The flag is cleared first; the fields below are then nulled by direct assignment because
        // the setters would now throw.
        this._loaded = false;
        this.version = null;
        this.xycLinks = null;
        this.c2 = null;
        this.xyzctLinks = null;
        this.xyzLinks = null;
        this.z1 = null;
        this.t = null;
        this.z2 = null;
        this.c1 = null;
        // Lets BoundingBox clear its own fields after this class's fields are cleared.
        super.unload();
    }

    
    @Override
    protected void errorIfUnloaded()
    {
        // Checks only the flag; the message includes toString(), so it shows the id when one is
        // set.
        if ( !this._loaded )
        {
            throw new IllegalStateException( "Object unloaded:" + this );
        }
    }


    /**
     * Restores state with the default mechanism alone; nothing extra is rebuilt after reading.
     */
    private void readObject( ObjectInputStream s )
        throws IOException, ClassNotFoundException
    {
        s.defaultReadObject();
    }
}
