/*
 * Tests the entity model through its public methods: the putAt/retrieve field map, what an entity
 * built unloaded refuses, a caller's Filter, validation and a serialization round trip. Two
 * helpers are shared by the tests. roundTrip copies an object through a stream. call finds a
 * method by name and argument count, so one loop can reach many entity types. Each test builds its
 * own objects, so no state passes between tests.
 */
package ome.model;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ome.model.meta.Experimenter;
import ome.model.meta.ExperimenterGroup;
import ome.model.meta.ExternalInfo;
import ome.model.results.NucleusMinorAxisLength;
import ome.model.results.NucleusPerimeter;
import ome.model.results.NucleusPosition;
import ome.model.uroi.Overlay;
import ome.model.uroi.Region;
import ome.model.uroi.XYZC;
import ome.util.Filter;

import org.junit.Test;

public class EntityTest {

	/** Records every key it is offered and returns the value it is given. */
	public static class RecordingFilter implements Filter {
		/**
		 * Keyed by field id; a key offered twice keeps the last value.
		 */
		public final Map seen = new HashMap();

		public Object filter(String fieldId, Object value) {
			seen.put(fieldId, value);
			// Returning the value unchanged lets acceptFilter run without altering the entity.
			return value;
		}
	}

	/**
	 * Gives a separate copy whose transient fields start out null. Everything o reaches must be
	 * Serializable, or writeObject throws NotSerializableException.
	 */
	public static Object roundTrip(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(o);
		out.close();
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void externalInfoIsWrittenAndReadThroughTheFieldMap() {
		ExternalInfo info = new ExternalInfo(3L);
		info.putAt(ExternalInfo.LSID, "urn:lsid:a:b:1");
		info.putAt(ExternalInfo.ENTITYID, 42L);
		info.putAt(ExternalInfo.ENTITYTYPE, "Image");
		assertEquals("urn:lsid:a:b:1", info.retrieve(ExternalInfo.LSID));
		// 42L is autoboxed to Long, so assertEquals(Object, Object) compares it with the Long that
		// retrieve is expected to return.
		assertEquals(42L, info.retrieve(ExternalInfo.ENTITYID));
		assertEquals("Image", info.getEntityType());
		assertEquals(3L, info.retrieve(ExternalInfo.ID));
	}

	@Test
	public void nucleusResultsAreWrittenAndReadThroughTheFieldMap() {
		NucleusMinorAxisLength length = new NucleusMinorAxisLength();
		length.putAt(NucleusMinorAxisLength.LENGTH, 2.5);
		assertEquals(2.5, length.retrieve(NucleusMinorAxisLength.LENGTH));

		NucleusPerimeter perimeter = new NucleusPerimeter();
		perimeter.putAt(NucleusPerimeter.PERIMENTER, 11.0);
		assertEquals(11.0, perimeter.getPerimenter(), 0);

		NucleusPosition position = new NucleusPosition();
		position.putAt(NucleusPosition.XPOSITION, 1.0);
		position.putAt(NucleusPosition.YPOSITION, 2.0);
		position.putAt(NucleusPosition.ZPOSITION, 3.0);
		assertEquals(Arrays.asList(1.0, 2.0, 3.0), Arrays.asList(position.retrieve(NucleusPosition.XPOSITION),
				position.retrieve(NucleusPosition.YPOSITION), position.retrieve(NucleusPosition.ZPOSITION)));
	}

	@Test
	public void anUnloadedReferenceKeepsItsIdAndRefusesEveryGuardedAccessor() throws Exception {
		// Every entity has id 5 and loaded false. The messages checked below expect "Object
		// unloaded:" followed by the simple class name and ":Id_5".
		List unloaded = Arrays.asList(new ExternalInfo(5L, false), new NucleusPosition(5L, false),
				new NucleusPerimeter(5L, false), new NucleusMinorAxisLength(5L, false),
				new ExperimenterGroup(5L, false), new Region(5L, false), new XYZC(5L, false),
				new Overlay(5L, false));
		for (Iterator it = unloaded.iterator(); it.hasNext();) {
			Object o = it.next();
			String name = o.getClass().getSimpleName();
			// FIELDS is read reflectively as a public static field, so get(null) works, and each
			// listed type must expose it.
			Set fields = (Set) o.getClass().getField("FIELDS").get(null);
			for (Iterator keys = fields.iterator(); keys.hasNext();) {
				String key = (String) keys.next();
				// Id keys skip the refusal checks because getId and setId are unguarded, as in
				// BoundingBox; the id must still read 5.
				if (key.endsWith("_id")) {
					assertEquals(5L, call(o, "retrieve", key));
					continue;
				}
				try {
					call(o, "retrieve", key);
					// fail throws AssertionError, which this catch does not take, so a read that
					// succeeds ends the test.
					fail(name + " read " + key);
				} catch (IllegalStateException e) {
					assertEquals("Object unloaded:" + name + ":Id_5", e.getMessage());
				}
				try {
					// Writing null reaches the guard without a failing cast; in the shown setters
					// preSetter runs before anything is assigned.
					call(o, "putAt", key, null);
					fail(name + " wrote " + key);
				} catch (IllegalStateException e) {
					assertTrue(e.getMessage().endsWith(":Id_5"));
				}
			}
			assertFalse(((IObject) o).isLoaded());
		}
	}

	/** Calls a public method of one of the entities, unwrapping what it throws. */
	private static Object call(Object o, String method, Object... args) {
		try {
			// getMethods includes inherited public methods, in no set order. The first match by
			// name and argument count is invoked, so two overloads of the same arity could be
			// picked either way.
			for (java.lang.reflect.Method m : o.getClass().getMethods()) {
				if (m.getName().equals(method) && m.getParameterCount() == args.length) {
					return m.invoke(o, args);
				}
			}
			throw new AssertionError("no method " + method);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Rethrows the entity's own exception so the caller's catch of IllegalStateException
			// sees it; a checked cause would fail this cast instead.
			throw (RuntimeException) e.getCause();
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theFieldMapKeepsUnknownKeysIgnoresANullKeyAndRefusesAWrongType() {
		NucleusPosition position = new NucleusPosition(1L);
		assertEquals(new HashSet(Arrays.asList(NucleusPosition.ID, NucleusPosition.DETAILS, NucleusPosition.VERSION,
				NucleusPosition.XPOSITION, NucleusPosition.YPOSITION, NucleusPosition.ZPOSITION)), NucleusPosition.FIELDS);
		assertNull(position.retrieve("note"));
		position.putAt("note", "kept");
		assertEquals("kept", position.retrieve("note"));
		// As in BoundingBox, putAt returns early on a null key and retrieve returns null for one.
		position.putAt(null, "ignored");
		assertNull(position.retrieve(null));
		try {
			// The cast in putAt fails before the setter runs, so xPosition stays null.
			position.putAt(NucleusPosition.XPOSITION, "1.0");
			fail();
		} catch (ClassCastException e) {
			assertNull(position.getxPosition());
		}
		// The test expects unload to leave the dynamic map in place and retrieve to read it
		// without the loaded check, as BoundingBox does.
		position.unload();
		assertEquals("kept", position.retrieve("note"));
	}

	@Test
	public void aCallersFilterSeesAndReplacesEveryField() {
		ExternalInfo info = new ExternalInfo(9L);
		info.setLsid("old");
		RecordingFilter seen = new RecordingFilter();
		info.acceptFilter(seen);
		// Equality with fields() means acceptFilter offers each declared key and no other.
		assertEquals(info.fields(), seen.seen.keySet());
		assertEquals("old", seen.seen.get(ExternalInfo.LSID));

		RecordingFilter onUnloaded = new RecordingFilter();
		// acceptFilter skips the loaded check, as in BoundingBox, so an unloaded entity still
		// offers its id while its details are null.
		new ExternalInfo(9L, false).acceptFilter(onUnloaded);
		assertEquals(9L, onUnloaded.seen.get(ExternalInfo.ID));
		assertNull(onUnloaded.seen.get(ExternalInfo.DETAILS));

		// Keeps only the id, replaced by 10, and nulls every other field; the loop below expects
		// each of them to read back null.
		info.acceptFilter(new Filter() {
			public Object filter(String fieldId, Object value) {
				return fieldId.equals(ExternalInfo.ID) ? Long.valueOf(10L) : null;
			}
		});
		assertEquals(Long.valueOf(10L), info.getId());
		for (Iterator it = info.fields().iterator(); it.hasNext();) {
			String key = (String) it.next();
			if (!key.equals(ExternalInfo.ID)) assertNull(key, info.retrieve(key));
		}
	}

	@Test
	public void aLoadedObjectIsValidAndAnUnloadedOneIsNot() {
		NucleusPerimeter perimeter = new NucleusPerimeter(1L);
		assertTrue(perimeter.isValid());
		assertTrue(perimeter.validate().isValid());
		perimeter.unload();
		assertFalse(perimeter.isValid());
		assertFalse(perimeter.validate().isValid());
	}

	@Test
	public void entitiesSurviveASerializationRoundTrip() throws Exception {
		ExternalInfo info = new ExternalInfo(4L);
		info.setLsid("urn:lsid:x");
		info.putAt("note", "kept");
		ExperimenterGroup group = new ExperimenterGroup(2L);
		group.setName("lab");
		group.linkExperimenter(new Experimenter());

		// All three go into one stream inside an array. The unloaded one must come back still
		// unloaded, with its id intact.
		Object[] copy = (Object[]) roundTrip(new Object[] { info, group, new ExternalInfo(6L, false) });
		ExternalInfo infoCopy = (ExternalInfo) copy[0];
		assertEquals("urn:lsid:x", infoCopy.getLsid());
		assertEquals("kept", infoCopy.retrieve("note"));
		ExperimenterGroup groupCopy = (ExperimenterGroup) copy[1];
		assertEquals("lab", groupCopy.getName());
		assertEquals(1, groupCopy.linkedExperimenterList().size());
		assertFalse(((ExternalInfo) copy[2]).isLoaded());
		assertEquals(Long.valueOf(6L), ((ExternalInfo) copy[2]).getId());
	}
}
