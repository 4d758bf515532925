package ome.util;

import ome.model.IObject;

/**
 * A block handed to the collect and each methods; its result for each object is collected in
 * place of the object.
 */
public interface CBlock {

	Object call(IObject object);
}
