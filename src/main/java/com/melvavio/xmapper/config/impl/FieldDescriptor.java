/*
 * Tells Castor how to read and write a Field from a "field" element. The constructor registers one
 * attribute descriptor per property, each with a handler that casts the target to Field and calls
 * its getter or setter. getJavaClass names the class Castor builds for the element, and getXMLName
 * names the element, so the handlers' casts hold only because both agree on Field. Castor converts
 * each attribute's text to the Java type given to addAttribute before setValue receives it.
 */
package com.melvavio.xmapper.config.impl;

import com.melvavio.xmapper.config.impl.types.FieldAlignType;

import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor descriptor that binds Field to the "field" element. Every property is an attribute,
 * under the name introspection would give it; align goes through FieldAlignType.
 */
public class FieldDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/**
	 * The element name returned by getXMLName, set once in the constructor.
	 */
	private String xmlName;

	public FieldDescriptor() {
		super();
		xmlName = "field";
		// Each handler keeps no state and only forwards the call, so the attribute name, the
		// declared type and the getter and setter it calls make up the whole binding for a
		// property. Renaming a property on Field means changing both of its calls here.
		addAttribute("name", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getName();
			}

			// The String cast relies on the type passed to addAttribute; a different declared type
			// would need a matching cast.
			public void setValue(Object object, Object value) {
				((Field) object).setName((String) value);
			}
		});
		addAttribute("type", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getType();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setType((String) value);
			}
		});
		addAttribute("size", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getSize();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setSize((String) value);
			}
		});
		// An align other than L or R makes valueOf throw, and the parse fails.
		addAttribute("align", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				FieldAlignType align = ((Field) object).getAlign();
				// When no align is set this yields null instead of calling toString on null.
				return align == null ? null : align.toString();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setAlign(FieldAlignType.valueOf((String) value));
			}
		});
		// Declared Boolean, so Castor parses the attribute text and setValue gets a Boolean, not
		// the raw string.
		addAttribute("fill", Boolean.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getFill();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setFill((Boolean) value);
			}
		});
		addAttribute("fill-str", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getFillStr();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setFillStr((String) value);
			}
		});
		addAttribute("fill-class", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getFillClass();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setFillClass((String) value);
			}
		});
		// Declared Integer, so the cast to Integer in setValue matches what Castor passes in.
		addAttribute("index", Integer.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getIndex();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setIndex((Integer) value);
			}
		});
		addAttribute("delimiter", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getDelimiter();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setDelimiter((String) value);
			}
		});
		addAttribute("type-attr", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getTypeAttr();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setTypeAttr((String) value);
			}
		});
		addAttribute("type-class", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getTypeClass();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setTypeClass((String) value);
			}
		});
		addAttribute("value", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getValue();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setValue((String) value);
			}
		});
		addAttribute("value-class", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getValueClass();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setValueClass((String) value);
			}
		});
		addAttribute("object-type", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getObjectType();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setObjectType((String) value);
			}
		});
		addAttribute("object-class", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getObjectClass();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setObjectClass((String) value);
			}
		});
		addAttribute("bit-number", String.class, new XMLFieldHandler() {
			public Object getValue(Object object) {
				return ((Field) object).getBitNumber();
			}

			public void setValue(Object object, Object value) {
				((Field) object).setBitNumber((String) value);
			}
		});
	}

	/**
	 * Builds a descriptor whose field name and XML name are both attrName and whose node type is
	 * Attribute, attaches the handler and registers it. Every property here is therefore an
	 * attribute and none is a child element.
	 */
	private void addAttribute(String attrName, Class type, XMLFieldHandler handler) {
		XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(type, attrName, attrName,
				org.exolab.castor.xml.NodeType.Attribute);
		desc.setHandler(handler);
		addFieldDescriptor(desc);
	}

	/**
	 * Castor creates this class for each field element and passes it to the handlers as object.
	 */
	public Class getJavaClass() {
		return com.melvavio.xmapper.config.impl.Field.class;
	}

	public String getXMLName() {
		return xmlName;
	}

}
