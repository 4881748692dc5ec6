/*
 * Converts between bytes and upper-case hex text, two digits per byte, in input order.
 */
package com.melvavio.utils;

/**
 * 字节与十六进制文本的转换，每个字节两位十六进制数
 */
public class HexUtils {
	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// The mask after the shift drops sign extension, so byte -1 gives FF rather than a
			// negative index.
			sb.append(DIGITS[(bytes[i] >> 4) & 0xF]).append(DIGITS[bytes[i] & 0xF]);
		}
		return sb.toString();
	}

	public static byte[] fromHex(String hex) {
		// The length is halved and rounded down, so a trailing odd digit is ignored.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
