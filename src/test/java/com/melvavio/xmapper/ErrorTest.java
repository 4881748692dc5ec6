/*
 * Checks the failures XMapper reports before and during init. Every config error surfaces as
 * XMapException with a fixed message, and its cause carries the specific reason.
 */
package com.melvavio.xmapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Nothing in this JVM loads a config, so every init here fails. */
public class ErrorTest {
	@Test
	public void mapBeforeInitFails() throws Exception {
		try {
			XMapper.map("orderMap", new Bean());
			fail();
		} catch (XMapException ex) {
			assertEquals("Please use init() to init XMap env first.", ex.getMessage());
		}
	}

	/**
	 * The cause's message is passed as the assertion message, so a mismatch shows the actual
	 * reason; only a substring of it is required.
	 */
	private static void assertConfigError(String path, String cause) {
		try {
			XMapper.init(path);
			fail(path);
		} catch (XMapException ex) {
			assertEquals("Config file error.", ex.getMessage());
			assertTrue(ex.getCause().getMessage(), ex.getCause().getMessage().contains(cause));
		}
	}

	@Test
	public void badConfigsFailInit() {
		assertConfigError("src/test/resources/none.xml", "Load config failed.");
		assertConfigError("/bad-type.xml", "Type XX hasn't default type-class");
		assertConfigError("/no-def.xml", "Define of field name in mapping noDefMap is not been found.");
		assertConfigError("/bad-align.xml", "'C' is not a valid FieldAlignType");
		// For init8583 the cause's message must match exactly, not just contain the text.
		try {
			XMapper.init8583("/bad-8583.xml");
			fail();
		} catch (XMapException ex) {
			assertEquals("Config file error.", ex.getMessage());
			assertEquals("Define of field name in mapping bad8583 is not been found.", ex.getCause().getMessage());
		}
	}
}
