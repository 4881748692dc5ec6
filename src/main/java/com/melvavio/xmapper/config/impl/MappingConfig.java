/*
 * Carries three strings, a name, a path and a mapping class name, for one mapping-config entry of
 * an Xmap. It reads, writes and validates itself as XML through Castor's static Marshaller,
 * Unmarshaller and Validator.
 */
package com.melvavio.xmapper.config.impl;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class MappingConfig implements java.io.Serializable {

	private String mappingClass;

	private String name;

	private String path;

	public MappingConfig() {
		super();
	}

	public String getMappingClass() {
		return this.mappingClass;
	}

	public String getName() {
		return this.name;
	}

	public String getPath() {
		return this.path;
	}

	/**
	 * Returns false only when validate() throws ValidationException. Other exceptions propagate to
	 * the caller.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(ContentHandler handler)
			throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void marshal(Writer out)
			throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	public void setMappingClass(String mappingClass) {
		this.mappingClass = mappingClass;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Builds a new instance from the XML on the reader. The cast holds because MappingConfig.class
	 * is the target type.
	 */
	public static MappingConfig unmarshal(Reader reader)
			throws MarshalException, ValidationException {
		return (MappingConfig) Unmarshaller.unmarshal(MappingConfig.class, reader);
	}

	public void validate()
			throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
