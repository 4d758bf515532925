package ome.model.uroi;

import java.io.Serializable;

import ome.model.IMutable;
import ome.model.IObject;

/**
 * A bounding box on a single plane; an {@link Overlay} is drawn on one.
 */
public class XY
    extends BoundingBox
    implements IMutable, IObject, Serializable
{
}
