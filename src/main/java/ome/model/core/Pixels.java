package ome.model.core;

import java.io.Serializable;

/**
 * Pixels of an image; a Region refers to one. Only the type is used here.
 */
public class Pixels implements Serializable {
}
