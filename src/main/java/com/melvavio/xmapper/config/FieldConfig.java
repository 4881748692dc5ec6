/*
 * Holds one field's settings as read from a mapping file; strings default to empty, fill to true
 * and index to zero. The config factories fill it through the setters, and XMapConfig keys it by
 * name or, for 8583 mappings, by bit number before handing it to the controller. Most string
 * setters ignore null, which keeps the current value, and trim what they store.
 */
package com.melvavio.xmapper.config;

public class FieldConfig {
	/** 对齐方式 */
	private String align = "";
	/** 分隔符 */
	private String delimiter = "";
	/** 填充 */
	private boolean fill = true;
	/** 填充 */
	private String fillClass = "";
	/** 填充 */
	private String fillStr = "";
	/** 域下标(仅对delim类型有效) */
	private int index = 0;
	/** 名称 */
	private String name = null;
	/** 长度 */
	private String size;
	/** 类型 */
	private String type = "";
	/** 类型属性 */
	private String typeAttr = "";
	/** 类型转换类 */
	private String typeClass = "";
	/** 值 */
	private String value = "";
	/** 值转换类 */
	private String valueClass = "";

	/** 对象类型 */
	private String objectType;
	/** 位号 */
	private String bitNumber;

	/** 对象类 */
	private String objectClass;

	public String getObjectClass() {
		return objectClass;
	}

	public void setObjectClass(String objectClass) {
		this.objectClass = objectClass;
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

	/**
	 * Routes the name through setName so it is trimmed on construction.
	 */
	public FieldConfig(String name) {
		setName(name);
	}

	public String getAlign() {
		return align;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public String getFillClass() {
		return fillClass;
	}

	public String getFillStr() {
		return fillStr;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public String getSize() {
		return size;
	}

	public String getType() {
		return type;
	}

	public String getTypeAttr() {
		return typeAttr;
	}

	public String getTypeClass() {
		return typeClass;
	}

	public String getValue() {
		return value;
	}

	public String getValueClass() {
		return valueClass;
	}

	public boolean isFill() {
		return fill;
	}

	/**
	 * A null align keeps the previous value, which is empty by default; the factories pass null
	 * when the XML gives no align.
	 */
	public void setAlign(String align) {
		if (align == null) {
			return;
		}
		this.align = align.trim();
	}

	public void setDelimiter(String delimiter) {
		if (delimiter == null) {
			return;
		}
		this.delimiter = delimiter.trim();
	}

	public void setFill(boolean fill) {
		this.fill = fill;
	}

	public void setFillClass(String fillClass) {
		if (fillClass == null) {
			return;
		}
		this.fillClass = fillClass.trim();
	}

	/**
	 * Trimmed like the other values, so a fill string made only of spaces is stored as empty.
	 */
	public void setFillStr(String fillStr) {
		if (fillStr == null) {
			return;
		}
		this.fillStr = fillStr.trim();
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Unlike the other setters, null is stored and clears the name; the default factory rejects
	 * fields whose name ends up null.
	 */
	public void setName(String name) {
		if (name == null) {
			this.name = null;
			return;
		}
		this.name = name.trim();
	}

	/**
	 * Stored untrimmed and may be null; both factories replace a null or empty XML size with "0"
	 * before calling this.
	 */
	public void setSize(String size) {
		this.size = size;
	}

	public void setType(String type) {
		if (type == null) {
			return;
		}
		this.type = type.trim();
	}

	/**
	 * Stored as given, with no null check or trimming, so a null from the XML replaces the empty
	 * default.
	 */
	public void setTypeAttr(String typeAttr) {
		this.typeAttr = typeAttr;
	}

	public void setTypeClass(String typeClass) {
		if (typeClass == null) {
			return;
		}
		this.typeClass = typeClass.trim();
	}

	public void setValue(String value) {
		if (value == null) {
			return;
		}
		this.value = value.trim();
	}

	public void setValueClass(String valueClass) {
		if (valueClass == null) {
			return;
		}
		this.valueClass = valueClass.trim();
	}
}
