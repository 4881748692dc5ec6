/*
 * Holds one field's settings as plain properties and reads and writes them as XML through Castor:
 * unmarshal builds an instance from a Reader, marshal writes it to a Writer or SAX handler, and
 * validate or isValid check it with Castor's Validator. Alignment and fill string start at "L" and
 * a single space, and fill starts true. The fill and index flags record whether the matching
 * setter was called, separately from the values themselves. Mapping uses bitNumber as the key of
 * its field lookup map.
 */
package com.melvavio.xmapper.config.impl;

import com.melvavio.xmapper.config.impl.types.FieldAlignType;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class Field implements java.io.Serializable {

    /**
     * 字段属性有效标识，默认为true.
     */
    private boolean fill = true;

    private FieldAlignType align = FieldAlignType.valueOf("L");

    private String delimiter;

    private String fillClass;

    private String fillStr = " ";

    private int index;

    /**
     * Set by setIndex and cleared by deleteIndex. The index itself defaults to 0, so this flag is
     * the only way to tell an explicit 0 from no index at all.
     */
    private boolean hasIndex;

    private String name;

    private String size;

    private String type;

    private String typeAttr;

    private String typeClass;

    private String value;

    private String valueClass;

    private String objectType;

    private String bitNumber;

    /**
     * Becomes true only through setFill and false only through deleteFill. A field left at its
     * default fill of true therefore still reports hasFill() as false.
     */
    private boolean hasfill;

    public String getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    private String objectClass;

    /**
     * Reapplies, through the setters, the same align and fill string defaults that the field
     * initializers already gave.
     */
    public Field() {
        super();
        setAlign(FieldAlignType.valueOf("L"));
        setFillStr(" ");
    }

    /**
     * Clears only the presence flag. The fill value keeps whatever it last held, so getFill()
     * still returns it after this call.
     */
    public void deleteFill() {
        this.hasfill = false;
    }

    /**
     * Clears only the presence flag. The stored index value is left unchanged.
     */
    public void deleteIndex() {
        this.hasIndex = false;
    }

    public FieldAlignType getAlign() {
        return this.align;
    }

    public String getDelimiter() {
        return this.delimiter;
    }

    public boolean getFill() {
        return this.fill;
    }

    public String getFillClass() {
        return this.fillClass;
    }

    public String getFillStr() {
        return this.fillStr;
    }

    public int getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }

    public String getSize() {
        return this.size;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeAttr() {
        return this.typeAttr;
    }

    public String getTypeClass() {
        return this.typeClass;
    }

    public String getValue() {
        return this.value;
    }

    public String getValueClass() {
        return this.valueClass;
    }

    public boolean hasFill() {
        return this.hasfill;
    }

    public boolean hasIndex() {
        return this.hasIndex;
    }

    /**
     * Turns a failed validate() into false. Exceptions other than ValidationException still
     * propagate to the caller.
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void marshal(java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    public void setAlign(FieldAlignType align) {
        this.align = align;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    /**
     * Setting fill, even to its default of true, also marks it as present for hasFill().
     */
    public void setFill(boolean fill) {
        this.fill = fill;
        this.hasfill = true;
    }

    public void setFillClass(String fillClass) {
        this.fillClass = fillClass;
    }

    public void setFillStr(String fillStr) {
        this.fillStr = fillStr;
    }

    /**
     * Setting any index, including 0, also marks it as present for hasIndex().
     */
    public void setIndex(int index) {
        this.index = index;
        this.hasIndex = true;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeAttr(String typeAttr) {
        this.typeAttr = typeAttr;
    }

    public void setTypeClass(String typeClass) {
        this.typeClass = typeClass;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueClass(String valueClass) {
        this.valueClass = valueClass;
    }

    /**
     * Castor creates and fills a new Field from the XML on the reader. The cast holds because
     * Field.class is passed as the target type.
     */
    public static Field unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Field) Unmarshaller.unmarshal(com.melvavio.xmapper.config.impl.Field.class, reader);
    }

    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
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
}
