package ome.model.enums;

import java.io.Serializable;

/**
 * The type of a Region. Only the type is used here.
 */
public class RegionType implements Serializable {
}
