package ome.conditions;

/**
 * Thrown when the API is used in a way the current state does not allow, for example when a
 * collection that is null (unloaded) is updated.
 */
public class ApiUsageException extends RuntimeException {

	public ApiUsageException(String message) {
		super(message);
	}
}
