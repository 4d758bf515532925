/*
 * Exercises the many-to-many link between ExperimenterGroup and Experimenter, which goes through
 * GroupExperimenterMap objects whose parent is the group and whose child is the experimenter.
 * Linking from the group must record the link on both ends. A link added or removed from the
 * experimenter's end with the flag set to true must show up on the group too. The tests also cover
 * an unloaded object on either end, a link set that has been set to null, and finding links by
 * identity. Each test builds its own group with id 1, so the tests share only the CHILD block.
 */
package ome.model.meta;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import ome.conditions.ApiUsageException;
import ome.model.IObject;
import ome.util.CBlock;

import org.junit.Test;

public class ExperimenterGroupTest {

	/**
	 * Turns each link into its child end, so collecting the links with this block yields the same
	 * set as the linked experimenters.
	 */
	private static final CBlock CHILD = new CBlock() {
		public Object call(IObject object) {
			return ((GroupExperimenterMap) object).child();
		}
	};

	@Test
	public void aGroupLinksAndUnlinksExperimentersOnBothSides() {
		ExperimenterGroup group = new ExperimenterGroup(1L);
		Experimenter ann = new Experimenter(), bob = new Experimenter(), cy = new Experimenter();
		group.linkExperimenter(ann);
		group.linkExperimenter(bob);
		group.linkExperimenter(cy);
		group.unlinkExperimenter(ann);

		HashSet members = new HashSet(Arrays.asList(bob, cy));
		assertEquals(2, group.sizeOfGroupExperimenterMap());
		assertEquals(members, new HashSet(group.linkedExperimenterList()));
		// With a null block, the group's linked experimenters come back as they are.
		assertEquals(members, new HashSet(group.eachLinkedExperimenter(null)));
		assertEquals(members, new HashSet(group.collectGroupExperimenterMap(CHILD)));

		// Removed from the experimenter's end, the link leaves the group too.
		GroupExperimenterMap link = (GroupExperimenterMap) group.findGroupExperimenterMap(bob).iterator().next();
		assertSame(group, link.parent());
		// The flag true asks the experimenter to update the group's end as well, which the next
		// assertion depends on.
		bob.removeGroupExperimenterMap(link, true);
		assertEquals(Arrays.asList(cy), group.linkedExperimenterList());
		// and added from that end, it joins the group again.
		bob.addGroupExperimenterMap(link, true);
		assertEquals(2, group.sizeOfGroupExperimenterMap());

		// The clear is expected to leave no links and no linked experimenters.
		group.clearExperimenterLinks();
		assertEquals(0, group.sizeOfGroupExperimenterMap());
		assertTrue(group.eachLinkedExperimenter(CHILD).isEmpty());
	}

	@Test
	public void anUnloadedExperimenterIsLinkedOnTheGroupsSideOnly() {
		ExperimenterGroup group = new ExperimenterGroup(1L);
		Experimenter gone = new Experimenter();
		// The experimenter is unloaded before linking: the group still keeps the link on its side,
		// but the experimenter itself refuses new links with an IllegalStateException.
		gone.unload();
		group.linkExperimenter(gone);
		assertEquals(Arrays.asList(gone), group.linkedExperimenterList());
		group.unlinkExperimenter(gone);
		assertEquals(0, group.sizeOfGroupExperimenterMap());
		try {
			gone.addGroupExperimenterMap(new GroupExperimenterMap(), false);
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().startsWith("Object unloaded:"));
		}
	}

	@Test
	public void anUnloadedGroupRefusesToLink() {
		Experimenter ann = new Experimenter();
		// The second argument false builds an unloaded group, and the expected message is made of
		// the class name and the id (1).
		ExperimenterGroup unloaded = new ExperimenterGroup(1L, false);
		try {
			unloaded.linkExperimenter(ann);
			fail();
		} catch (IllegalStateException e) {
			assertEquals("Object unloaded:ExperimenterGroup:Id_1", e.getMessage());
		}
		// An experimenter whose group is unloaded keeps the link on its own side only.
		GroupExperimenterMap link = new GroupExperimenterMap();
		// Adding and removing this link from the loaded experimenter's end must not throw, even
		// with the flag true and the group unloaded.
		link.link(unloaded, ann);
		ann.addGroupExperimenterMap(link, true);
		ann.removeGroupExperimenterMap(link, true);
	}

	@Test
	public void aNullLinkSetReadsAsEmptyAndRefusesUpdates() {
		ExperimenterGroup group = new ExperimenterGroup(1L);
		// Replacing the link set with null makes the size read -1, which keeps an absent set apart
		// from an empty one (0).
		group.putAt(ExperimenterGroup.GROUPEXPERIMENTERMAP, null);
		assertEquals(-1, group.sizeOfGroupExperimenterMap());
		assertFalse(group.linkedExperimenterIterator().hasNext());
		Iterator links = group.iterateGroupExperimenterMap();
		assertFalse(links.hasNext());
		try {
			// The empty iterator keeps the Iterator contract: next past the end throws
			// NoSuchElementException.
			links.next();
			fail();
		} catch (NoSuchElementException e) {
		}
		try {
			group.linkExperimenter(new Experimenter());
			fail();
		} catch (ApiUsageException e) {
			assertTrue(e.getMessage().contains("sizeOfGroupExperimenterMap < 0"));
		}
		try {
			group.clearExperimenterLinks();
			fail();
		} catch (ApiUsageException e) {
			assertTrue(e.getMessage().contains("sizeOfGroupExperimenterMap < 0"));
		}
	}

	@Test
	public void linksAreFoundByIdentityAndTheLinkedIteratorIsReadOnly() {
		ExperimenterGroup group = new ExperimenterGroup(1L);
		Experimenter ann = new Experimenter();
		group.linkExperimenter(ann);
		// A second, fresh Experimenter is not the linked one, so finding it yields nothing and
		// unlinking it leaves the size at 1.
		assertEquals(1, group.findGroupExperimenterMap(ann).size());
		assertTrue(group.findGroupExperimenterMap(new Experimenter()).isEmpty());
		group.unlinkExperimenter(new Experimenter());
		assertEquals(1, group.sizeOfGroupExperimenterMap());

		Iterator it = group.linkedExperimenterIterator();
		assertSame(ann, it.next());
		try {
			// The linked-experimenter iterator is read-only, and the failed remove leaves the
			// group's list unchanged.
			it.remove();
			fail();
		} catch (UnsupportedOperationException e) {
		}
		assertEquals(Arrays.asList(ann), group.linkedExperimenterList());
	}
}
