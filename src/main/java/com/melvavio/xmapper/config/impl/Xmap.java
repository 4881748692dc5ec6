/*
 * Root of the mapping configuration: a list of MappingConfig entries, one optional
 * MappingFieldDef, and a list of Mapping entries. unmarshal reads the whole tree from XML, with
 * XmapDescriptor telling Castor which child elements go to which member. That descriptor's
 * handlers call the add, set and get methods here, so those methods shape both reading and
 * writing. Callers then find a Mapping by name through getMappingHashMap, or walk the arrays and
 * enumerations.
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

public class Xmap implements java.io.Serializable {

	private List<MappingConfig> mappingConfigList = new ArrayList<MappingConfig>();

	/**
	 * Stays null until setMappingFieldDef is called.
	 */
	private MappingFieldDef mappingFieldDef;

	private List<Mapping> mappingList = new ArrayList<Mapping>();

	public Xmap() {
		super();
	}

	public void addMapping(int index, Mapping vMapping) throws IndexOutOfBoundsException {
		mappingList.add(index, vMapping);
	}

	/**
	 * XmapDescriptor's handler calls this once per mapping element while unmarshalling, so
	 * document order becomes list order.
	 */
	public void addMapping(Mapping vMapping) throws IndexOutOfBoundsException {
		mappingList.add(vMapping);
	}

	public void addMappingConfig(int index, MappingConfig vMappingConfig) throws IndexOutOfBoundsException {
		mappingConfigList.add(index, vMappingConfig);
	}

	/**
	 * XmapDescriptor's handler calls this once per mapping-config element while unmarshalling,
	 * appending in document order.
	 */
	public void addMappingConfig(MappingConfig vMappingConfig) throws IndexOutOfBoundsException {
		mappingConfigList.add(vMappingConfig);
	}

	public void clearMapping() {
		mappingList.clear();
	}

	public void clearMappingConfig() {
		mappingConfigList.clear();
	}

	/**
	 * Both enumerations walk the live lists, so changing a list while enumerating it makes the
	 * iterator throw ConcurrentModificationException.
	 */
	public Enumeration<Mapping> enumerateMapping() {
		return new org.exolab.castor.util.IteratorEnumeration(mappingList.iterator());
	}

	public Enumeration<MappingConfig> enumerateMappingConfig() {
		return new org.exolab.castor.util.IteratorEnumeration(mappingConfigList.iterator());
	}

	/**
	 * Rebuilt on every call and keyed by mapping name, and null when there are no mappings.
	 * Duplicate names keep the later mapping: for example, two mappings named "a" at positions 1
	 * and 4 leave only position 4 under "a".
	 */
	public HashMap<String, Mapping> getMappingHashMap() {
		HashMap<String, Mapping> hashMap = null;
		if (mappingList != null
				&& mappingList.size() > 0) {
			hashMap = new HashMap<String, Mapping>();
			for (int i = 0; i < mappingList.size(); i++) {
				hashMap.put(mappingList.get(i).getName(), mappingList.get(i));
			}
		}
		return hashMap;
	}

	/**
	 * Returns a fresh array. XmapDescriptor's handler uses it to hand the mappings to Castor when
	 * marshalling.
	 */
	public Mapping[] getMapping() {
		int size = mappingList.size();
		Mapping[] mArray = new Mapping[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = mappingList.get(index);
		}
		return mArray;
	}

	/**
	 * Negative indexes are rejected here. Other out-of-range indexes fail in the list's own bounds
	 * check.
	 */
	public Mapping getMapping(int index) throws IndexOutOfBoundsException {
		if (index < 0
				|| index > mappingList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return mappingList.get(index);
	}

	/**
	 * Returns a fresh array, which XmapDescriptor's handler passes to Castor when marshalling.
	 */
	public MappingConfig[] getMappingConfig() {
		int size = mappingConfigList.size();
		MappingConfig[] mArray = new MappingConfig[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = mappingConfigList.get(index);
		}
		return mArray;
	}

	public MappingConfig getMappingConfig(int index) throws IndexOutOfBoundsException {
		if (index < 0
				|| index > mappingConfigList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return mappingConfigList.get(index);
	}

	public int getMappingConfigCount() {
		return mappingConfigList.size();
	}

	public int getMappingCount() {
		return mappingList.size();
	}

	public MappingFieldDef getMappingFieldDef() {
		return this.mappingFieldDef;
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

	public boolean removeMapping(Mapping vMapping) {
		return mappingList.remove(vMapping);
	}

	public boolean removeMappingConfig(MappingConfig vMappingConfig) {
		return mappingConfigList.remove(vMappingConfig);
	}

	/**
	 * Replaces the whole list. The list is cleared before the array is read.
	 */
	public void setMapping(Mapping[] mappingArray) {
		mappingList.clear();
		for (int i = 0; i < mappingArray.length; i++) {
			mappingList.add(mappingArray[i]);
		}
	}

	public void setMapping(int index, Mapping vMapping) throws IndexOutOfBoundsException {
		if (index < 0
				|| index > mappingList.size()) {
			throw new IndexOutOfBoundsException();
		}
		mappingList.set(index, vMapping);
	}

	/**
	 * Replaces the whole list. The list is cleared before the array is read.
	 */
	public void setMappingConfig(MappingConfig[] mappingConfigArray) {
		mappingConfigList.clear();
		for (int i = 0; i < mappingConfigArray.length; i++) {
			mappingConfigList.add(mappingConfigArray[i]);
		}
	}

	public void setMappingConfig(int index, MappingConfig vMappingConfig) throws IndexOutOfBoundsException {
		if (index < 0
				|| index > mappingConfigList.size()) {
			throw new IndexOutOfBoundsException();
		}
		mappingConfigList.set(index, vMappingConfig);
	}

	public void setMappingFieldDef(MappingFieldDef mappingFieldDef) {
		this.mappingFieldDef = mappingFieldDef;
	}

	public static Xmap unmarshal(Reader reader)
			throws MarshalException, ValidationException {
		return (Xmap) Unmarshaller.unmarshal(Xmap.class, reader);
	}

	public void validate()
			throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
