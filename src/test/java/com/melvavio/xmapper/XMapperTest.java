/*
 * Exercises map and unmap on mappings from the shared test config, loaded once for the class. It
 * covers field order, padding and alignment, delimiters, length prefixes, nested mappings, custom
 * controllers, included configs and argument checks. The map helper decodes the produced bytes as
 * UTF-8 so expectations can be written as strings.
 */
package com.melvavio.xmapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

public class XMapperTest {
	/**
	 * Built by mapWritesFieldsInConfigOrder and read back by unmapReadsTheMessageBack, so both
	 * tests depend on it.
	 */
	private static final String ORDER = "005ab    AB 2026121505hello2x1y2";

	@BeforeClass
	public static void init() throws Exception {
		XMapper.init("src/test/resources/map.xml");
	}

	private static String map(String mapName, Object bean) throws Exception {
		return new String((byte[]) XMapper.map(mapName, bean), "UTF-8");
	}

	@Test
	public void mapWritesFieldsInConfigOrder() throws Exception {
		Bean bean = new Bean();
		bean.setCode("5");
		bean.setName("ab");
		bean.setRemark("4142");
		bean.setDate("20261215");
		bean.setMemo("hello");
		bean.setCnt("2");
		bean.setItems(0, new Bean("x1"));
		bean.setItems(1, new Bean("y2"));
		assertEquals(ORDER, map("orderMap", bean));
	}

	@Test
	public void unmapReadsTheMessageBack() throws Exception {
		Bean bean = new Bean();
		XMapper.unmap("orderMap", ORDER.getBytes("UTF-8"), bean);
		assertEquals("5", bean.getCode());
		assertEquals("ab", bean.getName());
		// The remark went in as 4142, but the expected value is 414220. The field holds the bytes
		// AB plus a padding space, and unmap returns all three as hex, with 20 for the space.
		assertEquals("414220", bean.getRemark());
		assertEquals("20261215", bean.getDate());
		assertEquals("hello", bean.getMemo());
		assertEquals("2", bean.getCnt());
		assertEquals(2, bean.itemCount());
		assertEquals("x1", ((Bean) bean.getItems(0)).getSku());
		assertEquals("y2", ((Bean) bean.getItems(1)).getSku());
	}

	@Test
	public void untypedFieldTakesTheSharedDefinition() throws Exception {
		Bean bean = new Bean();
		bean.setCode("42");
		assertEquals("00042", map("defMap", bean));
		Bean back = new Bean();
		XMapper.unmap("defMap", "00000".getBytes(), back);
		// An all-zero value comes back as 0, not as an empty string.
		assertEquals("0", back.getCode());
	}

	@Test
	public void alignAndFillStrPadAndUnpad() throws Exception {
		Bean bean = new Bean();
		bean.setName("ab");
		// Padded with * on the left to a width of six; unmap strips the leading stars again.
		assertEquals("****ab", map("alignMap", bean));
		Bean back = new Bean();
		XMapper.unmap("alignMap", "****ab".getBytes(), back);
		assertEquals("ab", back.getName());
	}

	@Test
	public void delimiterFollowsEachFieldBothWays() throws Exception {
		Bean bean = new Bean();
		bean.setName("ab");
		bean.setCode("5");
		// A delimiter follows every field, the last one included.
		assertEquals("ab  |005|", map("delimMap", bean));
		Bean back = new Bean();
		XMapper.unmap("delimMap", "ab  |005|".getBytes(), back);
		assertEquals("ab", back.getName());
		assertEquals("5", back.getCode());
	}

	@Test
	public void typeClassGivesTheFieldItsController() throws Exception {
		Bean bean = new Bean();
		bean.setCode("5");
		assertEquals("005", map("classMap", bean));
	}

	@Test
	public void varPrefixCountsBytesAndUnmapReadsL() throws Exception {
		Bean bean = new Bean();
		bean.setMemo("王");
		// The prefix counts bytes: 王 is one character but three UTF-8 bytes, so the prefix is 3.
		assertEquals("3王", map("varMap", bean));
		Bean back = new Bean();
		XMapper.unmap("varMap", "3王".getBytes("UTF-8"), back);
		assertEquals("王", back.getMemo());
	}

	@Test
	public void mappingFieldUnmapsIntoANewSubBean() throws Exception {
		Bean bean = new Bean();
		bean.setSub(new Bean("x1"));
		((Bean) bean.getSub()).setCode("7");
		assertEquals("x1007", map("parentMap", bean));
		Bean back = new Bean();
		XMapper.unmap("parentMap", "x1007".getBytes(), back);
		// The parent's own sku stays null because x1 belongs to the nested mapping and is written
		// into the new sub-bean.
		assertNull(back.getSku());
		assertEquals("x1", ((Bean) back.getSub()).getSku());
		assertEquals("7", ((Bean) back.getSub()).getCode());
	}

	@Test
	public void mappingConfigWithMappingClassIsReachedByName() throws Exception {
		assertEquals("echo[]", map("ctlMap", new Bean()));
	}

	@Test
	public void ctrClassControllerReceivesTheMappingsFields() throws Exception {
		// The echo output shows the controller was given the fields name and then code.
		assertEquals("echo[name, code]", map("ctrMap", new Bean()));
	}

	@Test
	public void includedConfigMappingsLoadBesideTheOwn() throws Exception {
		Bean bean = new Bean("x1");
		bean.setCode("7");
		assertEquals("x1007", map("subMap", bean));
		assertEquals("00007", map("defMap", bean));
	}

	@Test
	public void badArgumentsAreRefused() throws Exception {
		try {
			// A blank name counts as empty and fails with IllegalArgumentException, not
			// XMapException.
			XMapper.map(" ", new Bean());
			fail();
		} catch (IllegalArgumentException ex) {
			assertEquals("Map config name is null or empty.", ex.getMessage());
		}
		try {
			XMapper.map("noSuchMap", new Bean());
			fail();
		} catch (XMapException ex) {
			assertEquals("Map name isn't exist", ex.getMessage());
		}
		try {
			XMapper.unmap("defMap", null, new Bean());
			fail();
		} catch (IllegalArgumentException ex) {
			assertEquals("Map param is null.", ex.getMessage());
		}
		// A null result object is not an error: unmap returns null.
		assertNull(XMapper.unmap("defMap", "00000".getBytes(), null));
	}
}
