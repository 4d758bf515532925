package ome.model.internal;

/**
 * Per-instance holder that each entity creates lazily in getGraphHolder. It is never serialized.
 */
public class GraphHolder {
}
