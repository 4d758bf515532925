package ome.model.internal;

import java.io.Serializable;

import ome.model.IObject;

/**
 * Internal information about an entity. It is serialized with the entity, and it holds the entity
 * it describes as its context.
 */
public class Details implements Serializable {

	private IObject context;

	public void setContext(IObject context) {
		this.context = context;
	}
}
