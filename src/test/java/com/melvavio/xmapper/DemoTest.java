/*
 * Runs the demo's main with System.err sent to a UTF-8 buffer, and checks that it printed exactly
 * one line, trailing padding included.
 */
package com.melvavio.xmapper;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DemoTest {
	@Test
	public void demoPrintsTheDecodedRemark() throws Exception {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		System.setErr(new PrintStream(err, true, "UTF-8"));
		try {
			com.melvavio.test.Test.main(new String[0]);
		} finally {
			// Restored in finally so that a main that throws does not leave later tests writing
			// into the buffer.
			System.setErr(old);
		}
		assertEquals("010王小明    " + System.lineSeparator(), err.toString("UTF-8"));
	}
}
