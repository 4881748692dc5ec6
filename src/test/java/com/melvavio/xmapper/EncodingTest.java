/*
 * Checks that the encoding given to init, here GBK, is used both to write and to read a text
 * field.
 */
package com.melvavio.xmapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncodingTest {
	@Test
	public void anFieldUsesTheEncodingGivenToInit() throws Exception {
		XMapper.init("/gbk.xml", "GBK");
		Bean bean = new Bean();
		bean.setName("王小明");
		byte[] bytes = (byte[]) XMapper.map("nameMap", bean);
		// Each of the three characters is two GBK bytes, so the padded result is six bytes plus
		// two spaces.
		assertArrayEquals("王小明  ".getBytes("GBK"), bytes);
		Bean back = new Bean();
		XMapper.unmap("nameMap", bytes, back);
		assertEquals("王小明", back.getName());
		assertArrayEquals("王小明".getBytes("GBK"), (byte[]) XMapper.map("rawNameMap", bean));
	}
}
