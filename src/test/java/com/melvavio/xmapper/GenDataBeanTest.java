/*
 * Runs the bean generator on the test config, writing into a temporary folder that JUnit deletes
 * afterwards. It then checks the file count and parts of the source written for orderMap.
 */
package com.melvavio.xmapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvavio.xmapper.tools.GenDataBean;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenDataBeanTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void writesOneBeanSourceAMapping() throws Exception {
		String out = dir.getRoot().getPath();
		// The arguments, in order, are the config path, the package for the generated sources and
		// the output directory.
		GenDataBean.main(new String[] {"src/test/resources/map.xml", "gen.beans", out});
		assertEquals(11, dir.getRoot().list().length);
		String src = new String(Files.readAllBytes(new File(out, "orderMap.java").toPath()));
		assertTrue(src.contains("package gen.beans;"));
		assertTrue(src.contains("public class orderMap{"));
		// Generated string fields start as empty strings, and the list field gets an ArrayList
		// with index-based accessors.
		assertTrue(src.contains("private String memo = \"\";"));
		assertTrue(src.contains("public void setMemo(String memo) {"));
		assertTrue(src.contains("public String getMemo() {"));
		assertTrue(src.contains("private ArrayList items = new ArrayList();"));
		assertTrue(src.contains("public void setItems(int index, Object items) {"));
		assertTrue(src.contains("public Object getItems(int index) {"));
	}
}
