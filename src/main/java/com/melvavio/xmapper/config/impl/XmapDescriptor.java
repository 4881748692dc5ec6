/*
 * Tells Castor how an Xmap maps to an xmap element with no namespace: three child elements in a
 * fixed sequence, mapping-config, mapping-field-def and mapping. Each child has an anonymous
 * handler that reads from and writes into an Xmap. When unmarshalling, newInstance creates each
 * child object and setValue stores it; when marshalling, getValue returns the Xmap's arrays or its
 * single field def. The descriptor also acts as its own TypeValidator.
 */
package com.melvavio.xmapper.config.impl;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class XmapDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


	/**
	 * nsPrefix, nsURI and identity are never assigned here, so their getters return null.
	 */
	private String nsPrefix;

	private String nsURI;

	private String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XmapDescriptor() {
		super();
		xmlName = "xmap";
		// Sequence compositor: child elements are expected in the order their descriptors are
		// added below.
		setCompositorAsSequence();
		XMLFieldDescriptorImpl desc = null;
		XMLFieldHandler handler = null;
		FieldValidator fieldValidator = null;
		// Values for this element are read and written through the handler set below.
		desc = new XMLFieldDescriptorImpl(com.melvavio.xmapper.config.impl.MappingConfig.class, "_mappingConfigList", "mapping-config",
				org.exolab.castor.xml.NodeType.Element);
		handler = new XMLFieldHandler() {
			public Object getValue(Object object)
					throws IllegalStateException {
				Xmap target = (Xmap) object;
				return target.getMappingConfig();
			}

			public Object newInstance(Object parent) {
				return new com.melvavio.xmapper.config.impl.MappingConfig();
			}

			// Called once per mapping-config element and appends, so list order follows the
			// document. Any failure is rethrown as IllegalStateException carrying only the
			// original exception's text.
			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					Xmap target = (Xmap) object;
					target.addMappingConfig((MappingConfig) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
		};
		desc.setHandler(handler);
		// Multivalued, with minOccurs 0 below, so the element may be absent or repeated.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);
		fieldValidator = new FieldValidator();
		{
			fieldValidator.setMinOccurs(0);
		}
		desc.setValidator(fieldValidator);
		desc = new XMLFieldDescriptorImpl(com.melvavio.xmapper.config.impl.MappingFieldDef.class, "_mappingFieldDef", "mapping-field-def",
				org.exolab.castor.xml.NodeType.Element);
		handler = new XMLFieldHandler() {
			public Object getValue(Object object)
					throws IllegalStateException {
				Xmap target = (Xmap) object;
				return target.getMappingFieldDef();
			}

			public Object newInstance(Object parent) {
				return new com.melvavio.xmapper.config.impl.MappingFieldDef();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					Xmap target = (Xmap) object;
					target.setMappingFieldDef((MappingFieldDef) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

		};
		desc.setHandler(handler);
		// Single-valued: setValue replaces the Xmap's field def rather than appending to a list.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		fieldValidator = new FieldValidator();
		desc.setValidator(fieldValidator);
		desc = new XMLFieldDescriptorImpl(com.melvavio.xmapper.config.impl.Mapping.class, "_mappingList", "mapping",
				org.exolab.castor.xml.NodeType.Element);
		handler = new XMLFieldHandler() {
			public Object getValue(Object object)
					throws IllegalStateException {
				Xmap target = (Xmap) object;
				return target.getMapping();
			}

			public Object newInstance(Object parent) {
				return new com.melvavio.xmapper.config.impl.Mapping();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					Xmap target = (Xmap) object;
					target.addMapping((Mapping) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
		};
		desc.setHandler(handler);
		// Multivalued, with minOccurs 0, like mapping-config. Each element is appended through
		// addMapping.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);
		fieldValidator = new FieldValidator();
		{
			fieldValidator.setMinOccurs(0);
		}
		desc.setValidator(fieldValidator);
	}

	/**
	 * No access mode and no parent class descriptor are declared for Xmap.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return null;
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return identity;
	}

	/**
	 * Binds this descriptor to the Xmap class.
	 */
	public Class getJavaClass() {
		return com.melvavio.xmapper.config.impl.Xmap.class;
	}

	public String getNameSpacePrefix() {
		return nsPrefix;
	}

	public String getNameSpaceURI() {
		return nsURI;
	}

	/**
	 * Returns this descriptor itself as the type validator for Xmap.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	public String getXMLName() {
		return xmlName;
	}

}
