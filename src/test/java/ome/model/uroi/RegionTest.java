/*
 * Checks Region's three one-to-many collections (bounding boxes, overlay specifications and
 * metadata), each with single and set add, remove, clear and collect. For boxes and specifications
 * the test also expects the child's region back-reference to be set on add and cleared on remove
 * or clear. Overlay values, including those inherited from Specification, must read the same
 * through typed getters and through the string-keyed putAt and retrieve map. Unloading must null
 * every field except the id. A whole region graph must keep its back-references after
 * EntityTest.roundTrip.
 */
package ome.model.uroi;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ome.model.EntityTest;
import ome.model.core.Pixels;
import ome.model.enums.OverlayType;
import ome.model.enums.RegionType;

import org.junit.Test;

public class RegionTest {

	@Test
	public void aRegionHoldsBoxesSpecsAndMetadata() {
		Region region = new Region(1L);
		Pixels pixels = new Pixels();
		RegionType type = new RegionType();
		region.setPixels(pixels);
		// Setting the type through the field map and reading it with getType shows both go through
		// the same storage.
		region.putAt(Region.TYPE, type);

		XY xy = new XY();
		XYC xyc = new XYC();
		XYZ xyz = new XYZ();
		region.addBoundingBox(xy);
		// Adding a set sets the region on each member, so xyz points back to the region right
		// away.
		region.addBoundingBoxSet(new HashSet(Arrays.asList(xyc, xyz)));
		assertEquals(3, region.sizeOfBoxes());
		assertSame(region, xyz.getRegion());
		region.removeBoundingBox(xy);
		assertNull(xy.getRegion());
		region.removeBoundingBoxSet(new HashSet(Arrays.asList(xyc)));
		assertNull(xyc.getRegion());
		// With a null block, collectBoxes returns the boxes themselves; after removing xy and xyc
		// only xyz is left.
		assertEquals(Arrays.asList(xyz), region.collectBoxes(null));
		region.clearBoxes();
		assertNull(xyz.getRegion());
		assertEquals(0, region.sizeOfBoxes());

		Overlay one = new Overlay(), two = new Overlay(), three = new Overlay();
		region.addSpecification(one);
		region.addSpecificationSet(new HashSet(Arrays.asList(two, three)));
		assertSame(region, three.getRegion());
		region.removeSpecification(one);
		region.removeSpecificationSet(new HashSet(Arrays.asList(two)));
		assertNull(one.getRegion());
		assertNull(two.getRegion());
		// After removing one and two, only three remains, and the removed overlays no longer point
		// to the region.
		assertEquals(Arrays.asList(three), region.collectSpecs(null));
		region.clearSpecs();
		assertNull(three.getRegion());

		Metadata a = new Metadata(), b = new Metadata(), c = new Metadata();
		region.addMetadata(a);
		region.addMetadataSet(new HashSet(Arrays.asList(b, c)));
		region.removeMetadata(a);
		region.removeMetadataSet(new HashSet(Arrays.asList(b)));
		// Metadata has no region back-reference checked here, only the collection's contents.
		assertEquals(Arrays.asList(c), region.collectMetadata(null));
		region.clearMetadata();
		assertEquals(0, region.sizeOfMetadata());

		assertSame(pixels, region.retrieve(Region.PIXELS));
		assertSame(type, region.getType());
	}

	@Test
	public void anOverlayIsWrittenAndReadThroughTheFieldMap() {
		Overlay overlay = new Overlay(7L);
		XY plane = new XY();
		OverlayType type = new OverlayType();
		Region region = new Region();
		overlay.putAt(Overlay.TEXT, "nucleus");
		overlay.putAt(Overlay.FILLED, Boolean.TRUE);
		overlay.putAt(Overlay.PLANE, plane);
		overlay.putAt(Overlay.GROUPED, "g1");
		overlay.putAt(Overlay.TYPE, type);
		overlay.putAt(Overlay.COLOR, "red");
		overlay.putAt(Specification.REGION, region);
		// The last entry, 7, comes from the constructor and is read through the Specification.ID
		// key, so Overlay shares that key.
		assertEquals(Arrays.asList("nucleus", Boolean.TRUE, plane, "g1", type, "red", region, 7L),
				Arrays.asList(overlay.retrieve(Overlay.TEXT), overlay.retrieve(Overlay.FILLED),
						overlay.retrieve(Overlay.PLANE), overlay.retrieve(Overlay.GROUPED),
						overlay.retrieve(Overlay.TYPE), overlay.retrieve(Overlay.COLOR),
						overlay.getRegion(), overlay.retrieve(Specification.ID)));
		assertTrue(overlay.fields().containsAll(Specification.FIELDS));
		// A key outside the declared field names is still stored and returned by the field map.
		overlay.putAt("note", "kept");
		assertEquals("kept", overlay.retrieve("note"));
	}

	@Test
	public void unloadingAnOverlayClearsTheSpecificationsFieldsToo() {
		Overlay overlay = new Overlay(7L);
		overlay.setText("t");
		// Giving the overlay a text and a region first makes it visible that unloading clears
		// them.
		new Region().addSpecification(overlay);
		overlay.unload();
		EntityTest.RecordingFilter seen = new EntityTest.RecordingFilter();
		overlay.acceptFilter(seen);
		// The filter is handed every field name of the overlay, including the inherited ones.
		assertEquals(overlay.fields(), seen.seen.keySet());
		assertEquals(7L, seen.seen.get(Specification.ID));
		seen.seen.remove(Specification.ID);
		// Once the id is taken out, null is the only value left, so both text and region were
		// cleared.
		assertEquals(new HashSet(Arrays.asList((Object) null)), new HashSet(seen.seen.values()));
		assertFalse(overlay.isValid());
	}

	@Test
	public void aRegionGraphSurvivesASerializationRoundTrip() throws Exception {
		Region region = new Region(1L);
		XYZC box = new XYZC(2L);
		box.linkXYC(new XYC());
		box.linkXYZ(new XYZ());
		box.linkXYZCT(new XYZCT());
		region.addBoundingBox(box);
		region.addSpecification(new Overlay(3L));
		region.addMetadata(new Metadata());
		region.setPixels(new Pixels());

		// The copy's box and overlay point back to the copy, not to the original region, so
		// back-references hold within the copied graph.
		Region copy = (Region) EntityTest.roundTrip(region);
		XYZC boxCopy = (XYZC) copy.collectBoxes(null).get(0);
		assertSame(copy, boxCopy.getRegion());
		// The box keeps its id 2 and one link of each of its three kinds after the copy.
		assertEquals(Long.valueOf(2L), boxCopy.getId());
		assertEquals(1, boxCopy.linkedXYCList().size());
		assertEquals(1, boxCopy.linkedXYZList().size());
		assertEquals(1, boxCopy.linkedXYZCTList().size());
		assertSame(copy, ((Specification) copy.collectSpecs(null).get(0)).getRegion());
		assertEquals(1, copy.sizeOfMetadata());
		assertNotNull(copy.getPixels());
	}
}
