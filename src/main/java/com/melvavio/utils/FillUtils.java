/*
 * Pads and unpads fixed-width text and bytes. fillDirect 0 works on the left and any other value
 * works on the right, so trim with the same fillStr and direction removes what fill added.
 */
package com.melvavio.utils;

import org.apache.commons.lang.StringUtils;

/**
 * 域填充工具，fillDirect为0时在左边填充（右对齐），为1时在右边填充（左对齐）
 */
public class FillUtils {

	public static String fill(String value, int size, String fillStr, int fillDirect) {
		if (fillDirect == 0) {
			return StringUtils.leftPad(value, size, fillStr);
		}
		return StringUtils.rightPad(value, size, fillStr);
	}

	public static byte[] fill(byte[] value, int size, String fillStr, int fillDirect) {
		// A value already at or beyond size comes back as the same array and is never cut.
		if (value.length >= size) {
			return value;
		}
		byte[] fillBytes = fillStr.getBytes();
		byte[] result = new byte[size];
		// Example: value AB, size 5, fill space and direction 0 give start 3, so the result is
		// three spaces then AB.
		int start = fillDirect == 0 ? size - value.length : 0;
		for (int i = 0; i < size; i++) {
			result[i] = fillBytes[i % fillBytes.length];
		}
		System.arraycopy(value, 0, result, start, value.length);
		return result;
	}

	public static String trim(String value, String fillStr, int fillDirect) {
		if (fillDirect == 0) {
			return StringUtils.stripStart(value, fillStr);
		}
		return StringUtils.stripEnd(value, fillStr);
	}

	public static String zeroFill(String value, int length) {
		return StringUtils.leftPad(value, length, '0');
	}
}
