/*
 * Checked exception the mapper throws when a configuration fails to load, the mapper is used
 * before init, or a map name is unknown.
 */
package com.melvavio.xmapper;

public class XMapException extends Exception {

	public XMapException(String message, Throwable cause) {
		super(message, cause);
	}

	public XMapException(Throwable cause) {
		super(cause);
	}

	public XMapException(String message) {
		super(message);
	}

	public XMapException() {
		super();
	}

}
