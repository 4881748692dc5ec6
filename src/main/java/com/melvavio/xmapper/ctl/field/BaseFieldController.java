/*
 * Default field controller that holds a field's configuration as strings set through the setters.
 * It reads a fixed number of bytes from an InputStream into a bean property by name, and writes
 * that property back to an OutputStream at the same width. The read path runs readFrom, then
 * readValue (read the bytes, skip the delimiter, decode with XMapper.ENCODING, optionally unfill),
 * then BeanUtils.setProperty. The write path runs writeTo, then BeanUtils.getProperty, then
 * writeSingle (apply the default, truncate, fill, cap the bytes, add the delimiter). Subclasses
 * override getSize, init or the read/write methods and reuse readValue and writeSingle.
 */
package com.melvavio.xmapper.ctl.field;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.XMapper;
import com.melvavio.xmapper.ctl.FieldController;
import com.melvavio.xmapper.ctl.FillController;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.beanutils.BeanUtils;

public class BaseFieldController implements FieldController {
	protected String defValue = "";
	protected String delimiter = "";
	protected FillController fillClass = null;
	protected String name = "";
	/**
	 * Stored as text and parsed by getSize on every call, so it must hold a decimal integer before
	 * any read or write uses it.
	 */
	protected String size = "0";
	protected String typeAttr = "";
	protected String valueClass = "";
	
	protected String objectType="";	//用于传递后面字段的类型
	protected String bitNumber="";	//用于传递字段的位数
	protected String objectClass="";//用于传递循环字段的内部类名

	public void init() {
	}

	public String getDelimiter() {
		return delimiter;
	}

	public FillController getFillClass() {
		return fillClass;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return Integer.parseInt(size);
	}

	public String getTypeAttr() {
		return typeAttr;
	}

	public String getValue() {
		return defValue;
	}

	public String getValueClass() {
		return valueClass;
	}

	public Object readFrom(Object valueObj, Object inputObj)
			throws XMapException {
		// Passing -1 tells readValue to use the configured size rather than a dynamic one.
		return readFrom(valueObj, inputObj, -1);
	}

	public Object readFrom(Object valueObj, Object inputObj, int dynSize)
			throws XMapException {
		String value = readValue(valueObj, inputObj, dynSize);
		try {
			BeanUtils.setProperty(valueObj, getName(), value);
		} catch (Exception ex) {
			throw new XMapException("Unmap field " + getName() + " failed.", ex);
		}
		return valueObj;
	}

	protected String readValue(Object valueObj, Object inputObj, int dynSize)
			throws XMapException {
		int realSize = 0;
		// Any dynSize other than -1 overrides the configured width; for example, dynSize 5 reads 5
		// bytes even if size is "10".
		if (dynSize != -1) {
			realSize = dynSize;
		} else {
			realSize = getSize();
		}
		byte[] ba = new byte[realSize];
		DataInputStream ins = new DataInputStream((InputStream) inputObj);
		String value = "";
		try {
			// readFully throws EOFException when fewer than realSize bytes remain, and that
			// surfaces as an XMapException.
			ins.readFully(ba);
			ins.skip(getDelimiter().length());

		} catch (IOException ex) {
			throw new XMapException("Field " + getName() + " unmap failed.", ex);
		}
		
		// A decoding failure is only printed, which leaves value as the empty string.
		try {
			value = new String(ba, XMapper.ENCODING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (getFillClass() != null) {
			value = (String) getFillClass().unfill(value);
		}
		return value;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public void setFillClass(FillController fillClass) {
		this.fillClass = fillClass;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setTypeAttr(String typeAttr) {
		this.typeAttr = typeAttr;
	}

	public void setValue(String value) {
		this.defValue = value;
	}

	public void setValueClass(String valueClass) {
		this.valueClass = valueClass;
	}

	protected void writeSingle(String value, Object outputObj)
			throws XMapException {
		// A null or blank property value falls back to the configured default value.
		if (value == null || value.trim().length() == 0) {
			value = defValue;
		}

		if (value.length() > getSize()) {
			value = value.substring(0, getSize());
		}
		if (getFillClass() != null) {
			value = (String) getFillClass().fill(value);
		}
		// 输出不超过字段长度
		OutputStream outs = (OutputStream) outputObj;
		Integer size = getSize();
		try {
			byte[] bytes = value.getBytes(XMapper.ENCODING);
			// The write is capped at size bytes even when fill or multibyte characters make the
			// encoded value longer: with size 4, six encoded bytes write only the first 4, while
			// two encoded bytes write just 2.
			if(bytes.length < size) {
				size = bytes.length;
			}
			outs.write(bytes, 0, size);
			outs.write(getDelimiter().getBytes(XMapper.ENCODING));
		} catch (IOException ex) {
			throw new XMapException("Field " + getName() + " map failed.", ex);
		}
	}

	public void writeTo(Object valueObj, Object outputObj)
			throws XMapException {
		String value = null;
		try {
			value = BeanUtils.getProperty(valueObj, getName());
		} catch (Exception ex) {
			throw new XMapException("Field " + name + " map failed.", ex);
		}
		writeSingle(value, outputObj);
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getBitNumber() {
		return bitNumber;
	}

	public void setBitNumber(String bitNumber) {
		this.bitNumber = bitNumber;
	}

	public String getObjectClass() {
		return objectClass;
	}

	public void setObjectClass(String objectClass) {
		this.objectClass = objectClass;
	}
}
