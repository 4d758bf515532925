package ome.model.meta;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import ome.model.IObject;

/**
 * The member end of the GroupExperimenterMap links. It holds its own set of links, which the add
 * and remove methods keep in step with the group's set. Once unloaded, those methods throw
 * IllegalStateException.
 */
public class Experimenter implements IObject, Serializable{
	private static final long serialVersionUID = 3221229761L;

	public final static String GROUPEXPERIMENTERMAP = "Experimenter_groupExperimenterMap";

	private Set groupExperimenterMap = new HashSet(0);

	protected void preSetter(String field, Object v)
	{
		errorIfUnloaded();
	}

	protected void postSetter(String field, Object v)
	{}

	/**
	 * Adds a GroupExperimenterMap to this Experimenter's links. If "force" is set and the link's
	 * parent is loaded, the link is also added on the parent's side, which is called with false so
	 * that it does not call back.
	 */
	public void addGroupExperimenterMap(GroupExperimenterMap link, boolean force) {
	   try
    {
	  preSetter(GROUPEXPERIMENTERMAP,link);
			this.groupExperimenterMap.add(link);

			if ( force && link.parent().isLoaded())
			{
    			link.parent().addGroupExperimenterMap( link, false );
			}	
       } finally 
    {
	  postSetter(GROUPEXPERIMENTERMAP,link);
    }
 
	}

	/**
	 * Removes a GroupExperimenterMap from this Experimenter's links, and from the parent's side in
	 * the same way as addGroupExperimenterMap adds it.
	 */
	public void removeGroupExperimenterMap(GroupExperimenterMap link, boolean force) {
	   try
    {
	  preSetter(GROUPEXPERIMENTERMAP,link);
			this.groupExperimenterMap.remove(link);

			if ( force && link.parent().isLoaded())
			{
    			link.parent().removeGroupExperimenterMap( link, false );
			}	
       } finally 
    {
	  postSetter(GROUPEXPERIMENTERMAP,link);
    }
 
	}

	// ~ Unloadable
	// =========================================================================

	protected boolean _loaded = true;

	public boolean isLoaded()
	{
		return _loaded;
	}

	/**
	 * Clears the link set. Nothing in this class sets _loaded back to true.
	 */
	public void unload()
	{
		_loaded = false;

		this.groupExperimenterMap = null;

	}

	protected void errorIfUnloaded()
	{
		if (!_loaded)
		{
			throw new IllegalStateException("Object unloaded:"+this);
		}
	}
}
