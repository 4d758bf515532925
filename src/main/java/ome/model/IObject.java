package ome.model;

import ome.util.Filterable;

/**
 * Implemented by every entity of the model, and by the link objects between entities.
 */
public interface IObject extends Filterable {

	/**
	 * false once the entity has been unloaded: only its id is left, and every guarded accessor
	 * throws.
	 */
	boolean isLoaded();
}
