package ome.model;

/**
 * Marks the entities that carry a version and may be changed after they are created.
 */
public interface IMutable {
}
