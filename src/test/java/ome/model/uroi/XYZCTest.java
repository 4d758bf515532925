/*
 * Tests XYZC, a bounding box that links to XYC and XYZ boxes as their parent and to XYZCT boxes as
 * their child. Links made from the XYZC must appear on both ends. A link removed or re-added from
 * the far end with the flag true must change the XYZC too. The coordinate values Z1, Z2, C1, C2
 * and T, and the inherited BoundingBox keys, must go through the string-keyed field map, and a
 * wrong value type must be refused. Further tests cover an unloaded far end, link sets set to null
 * (size -1, empty iterators, refused updates) and unloading seen through a RecordingFilter.
 */
package ome.model.uroi;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import ome.conditions.ApiUsageException;
import ome.model.EntityTest;
import ome.model.IObject;
import ome.util.CBlock;

import org.junit.Test;

public class XYZCTest {

	/**
	 * Reads a box's id. Applied to linked XYCs, it shows which boxes are linked by their ids 11
	 * and 12.
	 */
	private static final CBlock ID = new CBlock() {
		public Object call(IObject object) {
			return ((BoundingBox) object).getId();
		}
	};

	@Test
	public void anXYZCLinksBoxesOnBothSides() {
		XYZC box = new XYZC(1L);
		XYC c1 = new XYC(), c2 = new XYC();
		XYZ z = new XYZ();
		XYZCT t = new XYZCT();
		c1.setId(11L);
		c2.setId(12L);
		box.linkXYC(c1);
		box.linkXYC(c2);
		box.linkXYZ(z);
		box.linkXYZCT(t);
		// Two XYC links, one XYZ link and one XYZCT link give sizes 2, 1 and 1.
		assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(box.sizeOfXycLinks(), box.sizeOfXyzLinks(), box.sizeOfXyzctLinks()));
		assertEquals(new HashSet(Arrays.asList(c1, c2)), new HashSet(box.linkedXYCList()));
		assertEquals(new HashSet(Arrays.asList(11L, 12L)), new HashSet(box.eachLinkedXYC(ID)));
		assertEquals(Arrays.asList(z), box.eachLinkedXYZ(null));
		assertEquals(Arrays.asList(t), box.linkedXYZCTList());
		assertEquals(Arrays.asList(t), box.eachLinkedXYZCT(null));
		// The XYZC is the parent of its XYC links but the child of its XYZCT links, so the XYZCT
		// end owns that direction.
		assertEquals(box, ((XYZCtoXYCLink) box.findXYZCtoXYCLink(c1).iterator().next()).parent());
		assertEquals(box, ((XYZCTtoXYZCLink) box.collectXyzctLinks(null).get(0)).child());

		// A link removed from the other end with bothSides leaves this XYZC too.
		c2.removeXYZCtoXYCLink((XYZCtoXYCLink) box.findXYZCtoXYCLink(c2).iterator().next(), true);
		z.removeXYZCtoXYZLink((XYZCtoXYZLink) box.findXYZCtoXYZLink(z).iterator().next(), true);
		XYZCTtoXYZCLink toT = (XYZCTtoXYZCLink) box.findXYZCTtoXYZCLink(t).iterator().next();
		t.removeXYZCTtoXYZCLink(toT, true);
		assertEquals(Arrays.asList(c1), box.linkedXYCList());
		assertEquals(Arrays.asList(0, 0), Arrays.asList(box.sizeOfXyzLinks(), box.sizeOfXyzctLinks()));
		// and added from there, it joins again.
		t.addXYZCTtoXYZCLink(toT, true);
		assertEquals(Arrays.asList(t), box.linkedXYZCTList());

		// A run of unlink and relink calls on every kind, then all three clears; each set must end
		// at size 0.
		box.unlinkXYC(c1);
		box.unlinkXYZCT(t);
		box.linkXYZ(z);
		box.unlinkXYZ(z);
		box.linkXYC(c2);
		box.linkXYZ(z);
		box.linkXYZCT(t);
		box.clearXYCLinks();
		box.clearXYZLinks();
		box.clearXYZCTLinks();
		assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(box.sizeOfXycLinks(), box.sizeOfXyzLinks(), box.sizeOfXyzctLinks()));
		assertTrue(box.collectXycLinks(null).isEmpty());
		assertTrue(box.collectXyzLinks(null).isEmpty());
	}

	@Test
	public void anXYZCsValuesAndTheBoundingBoxKeysGoThroughTheFieldMap() {
		XYZC box = new XYZC(4L);
		Region region = new Region();
		Object[] keys = { XYZC.Z1, XYZC.Z2, XYZC.C1, XYZC.C2, XYZC.T };
		// The keys get 1 to 5 in order, so Z1 is 1, Z2 is 2, C1 is 3, C2 is 4 and T is 5, both
		// from the getters and from retrieve.
		for (int i = 0; i < keys.length; i++) box.putAt((String) keys[i], i + 1);
		box.putAt(BoundingBox.REGION, region);
		// The version is written under BoundingBox.VERSION and read under XYZC.VERSION, so both
		// names refer to the same entry.
		box.putAt(BoundingBox.VERSION, 3);
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), Arrays.asList(box.getZ1(), box.getZ2(), box.getC1(), box.getC2(), box.getT()));
		for (int i = 0; i < keys.length; i++) assertEquals(i + 1, box.retrieve((String) keys[i]));
		assertSame(region, box.getRegion());
		assertEquals(4L, box.retrieve(BoundingBox.ID));
		assertEquals(3, box.retrieve(XYZC.VERSION));
		assertTrue(box.fields().containsAll(BoundingBox.FIELDS));
		// XYZC declares nine field names beyond those of BoundingBox.
		assertEquals(9 + BoundingBox.FIELDS.size(), box.fields().size());
		try {
			// T holds an Integer, so a Long is refused with ClassCastException and T keeps its 5.
			box.putAt(XYZC.T, 1L);
			fail();
		} catch (ClassCastException e) {
			assertEquals(Integer.valueOf(5), box.getT());
		}
	}

	@Test
	public void anUnloadedXYCIsLinkedOnTheXYZCsSideOnly() {
		XYZC box = new XYZC(1L);
		XYC gone = new XYC();
		// An unloaded XYC without an id is named in the message by BoundingBox and a hash instead
		// of an id.
		gone.unload();
		box.linkXYC(gone);
		assertEquals(Arrays.asList(gone), box.linkedXYCList());
		box.unlinkXYC(gone);
		assertEquals(0, box.sizeOfXycLinks());
		try {
			gone.addXYZCtoXYCLink(new XYZCtoXYCLink(), false);
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().startsWith("Object unloaded:BoundingBox:Hash_"));
		}
	}

	@Test
	public void aNullLinkSetReadsAsEmptyAndRefusesUpdates() {
		XYZC box = new XYZC(1L);
		// All three link sets are set to null, so each size reads -1 and all six iterators are
		// empty.
		box.putAt(XYZC.XYCLINKS, null);
		box.putAt(XYZC.XYZLINKS, null);
		box.putAt(XYZC.XYZCTLINKS, null);
		assertEquals(Arrays.asList(-1, -1, -1), Arrays.asList(box.sizeOfXycLinks(), box.sizeOfXyzLinks(), box.sizeOfXyzctLinks()));
		Iterator[] empty = { box.iterateXycLinks(), box.linkedXYCIterator(), box.iterateXyzLinks(),
				box.linkedXYZIterator(), box.iterateXyzctLinks(), box.linkedXYZCTIterator() };
		for (int i = 0; i < empty.length; i++) assertFalse(empty[i].hasNext());
		try {
			box.linkXYC(new XYC());
			fail();
		} catch (ApiUsageException e) {
			assertTrue(e.getMessage().contains("sizeOfXycLinks < 0"));
		}
		try {
			box.linkXYZ(new XYZ());
			fail();
		} catch (ApiUsageException e) {
			assertTrue(e.getMessage().contains("sizeOfXyzLinks < 0"));
		}
		try {
			// Removing an XYZCT link from a null set is refused too, even with the flag false, and
			// the message names the failing check.
			box.removeXYZCTtoXYZCLink(new XYZCTtoXYZCLink(), false);
			fail();
		} catch (ApiUsageException e) {
			assertTrue(e.getMessage().contains("sizeOfXyzctLinks < 0"));
		}
		try {
			box.clearXYCLinks();
			fail();
		} catch (ApiUsageException e) {
			assertTrue(e.getMessage().contains("sizeOfXycLinks < 0"));
		}
		try {
			box.clearXYZLinks();
			fail();
		} catch (ApiUsageException e) {
			assertTrue(e.getMessage().contains("sizeOfXyzLinks < 0"));
		}
		try {
			box.clearXYZCTLinks();
			fail();
		} catch (ApiUsageException e) {
			assertTrue(e.getMessage().contains("sizeOfXyzctLinks < 0"));
		}
	}

	@Test
	public void unloadingAnXYZCClearsTheBoundingBoxsFieldsAndTheFilterReachesThem() {
		XYZC box = new XYZC(2L);
		box.setZ1(1);
		// Putting the box in a region makes REGION non-null when the filter first visits, so its
		// clearing shows after unload.
		new Region().addBoundingBox(box);
		EntityTest.RecordingFilter seen = new EntityTest.RecordingFilter();
		box.acceptFilter(seen);
		assertEquals(box.fields(), seen.seen.keySet());
		assertNotNull(seen.seen.get(BoundingBox.REGION));
		assertNotNull(seen.seen.get(BoundingBox.DETAILS));

		box.unload();
		seen.seen.clear();
		box.acceptFilter(seen);
		// After unload, the id (2) is the only field left with a value: every other field is null,
		// getId still gives 2 and isValid is false.
		assertEquals(2L, seen.seen.remove(BoundingBox.ID));
		assertEquals(new HashSet(Arrays.asList((Object) null)), new HashSet(seen.seen.values()));
		assertEquals(Long.valueOf(2L), box.getId());
		assertFalse(box.isValid());
	}
}
