package ome.util;

/**
 * Handed to acceptFilter: called once for each field with the field's key and value, and what it
 * returns replaces the field.
 */
public interface Filter {

	Object filter(String fieldId, Object value);
}
