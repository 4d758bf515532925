/*
 * Builds a group, a region with one box and an overlay in main, printing each result. The region
 * is then written to a byte array and read back, and the copied box is checked against the copied
 * region. One line is printed per step, so a change in any entity's behaviour shows up in the
 * output.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import ome.model.meta.Experimenter;
import ome.model.meta.ExperimenterGroup;
import ome.model.meta.ExternalInfo;
import ome.model.uroi.Overlay;
import ome.model.uroi.Region;
import ome.model.uroi.XYC;
import ome.model.uroi.XYZC;

/**
 * Uses the entity model as a caller would: links, the field map, unloading, validation and
 * serialization.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		ExperimenterGroup group = new ExperimenterGroup(1L);
		group.setName("imaging");
		Experimenter ann = new Experimenter(), bob = new Experimenter();
		group.linkExperimenter(ann);
		group.linkExperimenter(bob);
		// After this call, bob is the only experimenter that was linked and not unlinked.
		group.unlinkExperimenter(ann);
		System.out.println(group + " has " + group.sizeOfGroupExperimenterMap() + " member(s)");

		Region region = new Region(2L);
		XYZC box = new XYZC(3L);
		box.linkXYC(new XYC());
		region.addBoundingBox(box);
		Overlay overlay = new Overlay(4L);
		region.addSpecification(overlay);
		System.out.println(region + " holds " + region.sizeOfBoxes() + " box linked to "
				+ box.sizeOfXycLinks() + " XYC, and " + region.sizeOfSpecs() + " spec");

		overlay.putAt(Overlay.TEXT, "nucleus 1");
		System.out.println(overlay + " text: " + overlay.retrieve(Overlay.TEXT));

		// false builds an entity known by id alone. In the shown entities a guarded accessor then
		// fails in errorIfUnloaded, so getLsid is expected to throw here.
		ExternalInfo reference = new ExternalInfo(5L, false);
		try {
			reference.getLsid();
		} catch (IllegalStateException e) {
			System.out.println("unloaded reference refused: " + e.getMessage());
		}
		// Validator.validate reports isLoaded, so the two values printed are expected to be true
		// and false.
		System.out.println("valid: loaded " + overlay.isValid() + ", unloaded " + reference.isValid());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(region);
		out.close();
		// The cast holds because the object written was the Region.
		Region copy = (Region) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		XYZC boxCopy = (XYZC) copy.collectBoxes(null).get(0);
		// BoundingBox.region is not transient, so the box copy's back reference points into the
		// same read-back graph as copy.
		System.out.println("read back " + copy + " with " + boxCopy + " in " + boxCopy.getRegion()
				+ ", linked to " + boxCopy.linkedXYCList().size() + " XYC");
	}
}
