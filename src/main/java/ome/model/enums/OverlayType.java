package ome.model.enums;

import java.io.Serializable;

/**
 * The type of an Overlay. Only the type is used here.
 */
public class OverlayType implements Serializable {
}
