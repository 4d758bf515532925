package ome.model.meta;

import java.io.Serializable;

import ome.model.IObject;

/**
 * Link object between an ExperimenterGroup (the parent) and an Experimenter (the child). Both ends
 * hold it in their own link sets. A link is always loaded; nothing unloads one.
 */
public class GroupExperimenterMap implements IObject, Serializable{
	private static final long serialVersionUID = 3221229761L;

	private ExperimenterGroup parent;

	private Experimenter child;

	/**
	 * Stores both ends. It adds the link to neither end's set: ExperimenterGroup.linkExperimenter
	 * does that.
	 */
	public void link(ExperimenterGroup parent, Experimenter child)
	{
		this.parent = parent;
		this.child = child;
	}

	public ExperimenterGroup parent()
	{
		return this.parent;
	}

	public Experimenter child()
	{
		return this.child;
	}

	public boolean isLoaded()
	{
		return true;
	}
}
