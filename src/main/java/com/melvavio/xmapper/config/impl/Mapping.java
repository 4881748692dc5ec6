/*
 * Describes one named mapping: class and type strings for parameters, results and a ctrClass, plus
 * an ordered list of Field entries. Castor methods read, write and validate it as XML. The field
 * list keeps insertion order and can be read as a copied array, a live Enumeration, or a map keyed
 * by each field's bit number. Xmap holds these objects in its own list and looks them up by name.
 */
package com.melvavio.xmapper.config.impl;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class Mapping implements java.io.Serializable {

	private String ctrClass;

	private List<Field> fieldList = new ArrayList<Field>();

	private String name;

	private String paramClass;

	private String paramType;

	private String resultClass;

	private String resultType;

	private String paramExtend;

	/**
	 * Starts as an empty string rather than null, unlike the other strings here.
	 */
	private String protocolType = "";

	public Mapping() {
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
	 * Walks the live list. Adding or removing fields while the enumeration is in use makes the
	 * underlying ArrayList iterator throw ConcurrentModificationException.
	 */
	public Enumeration<Field> enumerateField() {
		return new org.exolab.castor.util.IteratorEnumeration(fieldList.iterator());
	}

	public String getCtrClass() {
		return ctrClass;
	}

	/**
	 * Builds a new map from bit number to field on each call, and returns null rather than an
	 * empty map when there are no fields. Fields sharing a bit number collapse to the last one in
	 * list order: for example, fields at positions 0 and 3 with bit number "2" leave only position
	 * 3 under "2".
	 */
	public HashMap<String, Field> getFieldHashMap() {
		HashMap<String, Field> fieldHashMap = null;
		if (fieldList != null
				&& fieldList.size() > 0) {
			fieldHashMap = new HashMap<String, Field>();
			for (int i = 0; i < fieldList.size(); i++) {
				fieldHashMap.put(fieldList.get(i).getBitNumber(), fieldList.get(i));
			}
		}
		return fieldHashMap;
	}

	/**
	 * Returns a new array on each call. Replacing its slots does not change the list, but the
	 * Field objects themselves are shared.
	 */
	public Field[] getField() {
		int size = fieldList.size();
		Field[] mArray = new Field[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = fieldList.get(index);
		}
		return mArray;
	}

	/**
	 * Negative indexes are rejected here. Any other out-of-range index is stopped by the list's
	 * own bounds check.
	 */
	public Field getField(int index) throws IndexOutOfBoundsException {
		if (index < 0
				|| index > fieldList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return fieldList.get(index);
	}

	public int getFieldCount() {
		return fieldList.size();
	}

	public String getName() {
		return this.name;
	}

	public String getParamClass() {
		return this.paramClass;
	}

	public String getParamType() {
		return this.paramType;
	}

	public String getResultClass() {
		return this.resultClass;
	}

	public String getResultType() {
		return this.resultType;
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

	/**
	 * Removes the first entry equal to the argument and reports whether one was found.
	 */
	public boolean removeField(Field vField) {
		return fieldList.remove(vField);
	}

	public void setCtrClass(String ctrClass) {
		this.ctrClass = ctrClass;
	}

	/**
	 * The list is cleared before the array is read. A null array therefore leaves the mapping with
	 * no fields and then throws.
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

	public void setName(String name) {
		this.name = name;
	}

	public void setParamClass(String paramClass) {
		this.paramClass = paramClass;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public void setResultClass(String resultClass) {
		this.resultClass = resultClass;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public String getParamExtend() {
		return paramExtend;
	}

	public void setParamExtend(String paramExtend) {
		this.paramExtend = paramExtend;
	}

	public String getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}

	public static Mapping unmarshal(Reader reader)
			throws MarshalException, ValidationException {
		return (Mapping) Unmarshaller.unmarshal(Mapping.class, reader);
	}

	public void validate()
			throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
