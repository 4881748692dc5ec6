/*
 * Sends one fixed message both ways, through map8583 and unmap8583, with the same bit map, and
 * checks how bad bit maps are refused. The general config is loaded before the 8583 config, once
 * for the whole class.
 */
package com.melvavio.xmapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

public class Map8583Test {
	/**
	 * The expected output of the map test and the input of the unmap test, so a change in either
	 * direction shows up in both.
	 */
	private static final String MSG = "0212ab    005x1007002AB05y2008";

	@BeforeClass
	public static void init() throws Exception {
		XMapper.init("src/test/resources/map.xml");
		XMapper.init8583("/map8583.xml");
	}

	/** Bits 2 to 7 set. */
	private static byte[] bitMap() {
		byte[] bitMap = new byte[16];
		// 0x7E is binary 01111110. Counting the first byte's top bit as bit 1, bits 1 and 8 stay
		// off, and the other 15 bytes are zero.
		bitMap[0] = 0x7E;
		return bitMap;
	}

	private static Bean sub(String sku, String code) {
		Bean bean = new Bean(sku);
		bean.setCode(code);
		return bean;
	}

	@Test
	public void map8583WritesTheSetBitsWithInheritedFields() throws Exception {
		Bean bean = new Bean();
		bean.setCode("12");
		bean.setName("ab");
		bean.setCnt("5");
		bean.setSub(sub("x1", "7"));
		bean.setRemark("4142");
		bean.setPart(sub("y2", "8"));
		assertEquals(MSG, new String((byte[]) XMapper.map8583("msg8583", bean, bitMap())));
	}

	@Test
	public void unmap8583ReadsEachBitWithItsOwnField() throws Exception {
		Bean bean = new Bean();
		XMapper.unmap8583("msg8583", MSG.getBytes(), bean, bitMap());
		assertEquals("12", bean.getCode());
		assertEquals("ab", bean.getName());
		assertEquals("5", bean.getCnt());
		assertEquals("x1", ((Bean) bean.getSub()).getSku());
		assertEquals("7", ((Bean) bean.getSub()).getCode());
		assertEquals("4142", bean.getRemark());
		assertEquals("y2", ((Bean) bean.getPart()).getSku());
		assertEquals("8", ((Bean) bean.getPart()).getCode());
	}

	@Test
	public void badBitMapsFail() throws Exception {
		try {
			XMapper.map8583("msg8583", new Bean(), null);
			fail();
		} catch (XMapException ex) {
			assertEquals("Bit-Map cannot be null.", ex.getMessage());
		}
		try {
			// A 15-byte bit map is refused with Bit-Map error even though the message itself is
			// valid.
			XMapper.unmap8583("msg8583", MSG.getBytes(), new Bean(), new byte[15]);
			fail();
		} catch (XMapException ex) {
			assertEquals("Bit-Map error.", ex.getMessage());
		}
		byte[] noField = new byte[16];
		// Sets only bit 16, the low bit of the second byte. The test expects the
		// NullPointerException this raises to arrive wrapped as the cause of a Map failed error.
		noField[1] = 0x01;
		try {
			XMapper.map8583("msg8583", new Bean(), noField);
			fail();
		} catch (XMapException ex) {
			assertTrue(ex.getMessage().startsWith("Map failed."));
			assertTrue(ex.getCause() instanceof NullPointerException);
		}
	}
}
