package ome.util;

/**
 * The result of Validator.validate: whether the object was valid.
 */
public class Validation {

	private final boolean valid;

	public Validation(boolean valid) {
		this.valid = valid;
	}

	public boolean isValid() {
		return valid;
	}
}
