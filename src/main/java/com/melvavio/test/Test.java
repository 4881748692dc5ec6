/*
 * Runs one unmap of a fixed byte string through the map named testMap into a TestVo and prints its
 * remark decoded from hex.
 */
package com.melvavio.test;

import com.melvavio.utils.HexUtils;
import com.melvavio.xmapper.XMapper;

public class Test {
	public static void main(String[] args) throws Exception {
		XMapper.init("/xmap.xml");
		TestVo testVo = new TestVo();
		XMapper.unmap("testMap","010王小明    ".getBytes(), testVo);
		System.err.println(new String(HexUtils.fromHex(testVo.getRemark())));
	}
}
