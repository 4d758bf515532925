package ome.util;

import ome.model.IObject;

/**
 * Checks an object afresh on every call; nothing is cached.
 */
public class Validator {

	/**
	 * A loaded object is valid. An unloaded one is not: unload cleared every field but its id, so
	 * its state can no longer be checked.
	 */
	public static Validation validate(IObject object) {
		return new Validation(object.isLoaded());
	}
}
