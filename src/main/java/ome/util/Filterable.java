package ome.util;

/**
 * Marks the objects that accept a Filter; newInstance returns a new one of the same type.
 */
public interface Filterable {
}
