/*
 * Holds the ordered list of Field entries that forms the single mapping-field-def child of an
 * Xmap, and reads, writes and validates itself as XML through Castor. The list is untyped, so
 * every read casts to Field. The cast holds because the add and set methods accept only Field.
 */
package com.melvavio.xmapper.config.impl;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class MappingFieldDef implements java.io.Serializable {

	/**
	 * Raw list. Only Field objects enter it, through the add and set methods below.
	 */
	private java.util.ArrayList fieldList = new ArrayList();

	public MappingFieldDef() {
		super();
	}

	public void addField(int index, Field vField) throws IndexOutOfBoundsException {
		fieldList.add(index, vField);
	}

	public void addField(Field vField) throws IndexOutOfBoundsException {
		fieldList.add(vField);
	}

	public void clearField() {
		fieldList.clear();
	}

	/**
	 * Raw Enumeration over the live list. Changing the list while enumerating makes the iterator
	 * throw ConcurrentModificationException.
	 */
	public java.util.Enumeration enumerateField() {
		return new org.exolab.castor.util.IteratorEnumeration(fieldList.iterator());
	}

	/**
	 * Copies into a new array with a cast per element. Changes to the array do not reach the list.
	 */
	public Field[] getField() {
		int size = fieldList.size();
		Field[] mArray = new Field[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Field) fieldList.get(index);
		}
		return mArray;
	}

	/**
	 * Negative indexes are rejected here. Other out-of-range indexes fail in the list's own bounds
	 * check.
	 */
	public Field getField(int index) throws IndexOutOfBoundsException {
		if (index < 0
				|| index > fieldList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return (Field) fieldList.get(index);
	}

	public int getFieldCount() {
		return fieldList.size();
	}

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

	public boolean removeField(Field vField) {
		return fieldList.remove(vField);
	}

	/**
	 * Clears the list first and then copies. The previous entries are gone even if reading the
	 * array fails.
	 */
	public void setField(Field[] fieldArray) {
		fieldList.clear();
		for (int i = 0; i < fieldArray.length; i++) {
			fieldList.add(fieldArray[i]);
		}
	}

	public void setField(int index, Field vField) throws IndexOutOfBoundsException {
		if (index < 0
				|| index > fieldList.size()) {
			throw new IndexOutOfBoundsException();
		}
		fieldList.set(index, vField);
	}

	public static MappingFieldDef unmarshal(Reader reader)
			throws MarshalException, ValidationException {
		return (MappingFieldDef) Unmarshaller.unmarshal(MappingFieldDef.class, reader);
	}

	public void validate()
			throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
