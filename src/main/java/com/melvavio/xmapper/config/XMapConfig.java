/*
 * Holds one mapping's settings, its field configs and the controller that performs its
 * conversions. The controller comes from an explicit class name given to setCtlClassName; if none
 * was set, XMapControllerFactory chooses it from the param and result types when the first field
 * is added. Because of this, those setters and setProtocolType must run before any addFieldConfig.
 * Each added field is stored in fieldConfigs and also passed to the controller.
 */
package com.melvavio.xmapper.config;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.common.IConstants;
import com.melvavio.xmapper.ctl.XMapController;
import com.melvavio.xmapper.ctl.XMapControllerFactory;

import java.util.HashMap;
import java.util.Iterator;

//config中<mapping>配置块对应的配置信息类。MappingMap中存储的就是该类的对象。
//该类存储着一些基本属性和一个HashMap（FieldConfigs）
public class XMapConfig {
	/** field config size */
	private final static int FIELDCONFIGS_SIZE = 20;
	/** control class name */
	private String controlClassName = "";
	/** control object */
	private XMapController controller = null;
	/** field config collection */
	private HashMap fieldConfigs = new HashMap(FIELDCONFIGS_SIZE);
	/** the name of config item */
	private String name;
	/** param class name */
	private String paramClassName = "";
	/** param type */
	private String mappingParamType = "";
	/** result type */
	private String mappingResultType = "";
	/** result class name */
	private String resultClassName = "";
	/** protocol type */
	private String protocolType = "";     //协议类型（默认、8583）

	public XMapConfig(String name) {
		this.name = name;
	}

	/**
	 * Keys by bit number when protocolType is exactly "8583", otherwise by name; a duplicate key
	 * replaces the earlier entry in fieldConfigs.
	 */
	public void addFieldConfig(FieldConfig fieldConfig) throws XMapException {
		if(protocolType!=null && protocolType.equals(IConstants.PROTOCOL_8583)){  //如果是8583协议，按位号存储fieldConfig
			fieldConfigs.put(fieldConfig.getBitNumber(), fieldConfig);
			// Only the first field triggers controller selection; param and result types set later
			// have no effect on the chosen controller.
			if (controller == null) {
				//根据paramType、resultType获得相应的Controller
				controller = XMapControllerFactory.get8583Controller(mappingParamType,mappingResultType);
				controller.setName(name);
			}
		}else{
			// Any other protocol value, including null or empty, is rewritten to "default" on the
			// first field, so getProtocolType reads "default" afterwards.
			protocolType = IConstants.PROTOCOL_DEFAULT;
			fieldConfigs.put(fieldConfig.getName(), fieldConfig);
			if (controller == null) {
				//根据paramType、resultType获得相应的Controller
				controller = XMapControllerFactory.getController(mappingParamType,mappingResultType);
				controller.setName(name);
			}
		}
		controller.addField(fieldConfig);
	}

	/**
	 * end() runs on every lookup, and XMapper looks up the controller on each map or unmap call. A
	 * controller exists only after a non-blank setCtlClassName or at least one addFieldConfig.
	 */
	public XMapController getController() {
		controller.end();
		return controller;
	}

	/**
	 * The array follows HashMap iteration order, not the order in which fields were added.
	 */
	public FieldConfig[] getFieldsConfig() {
		//返回多个fieldConfig
		FieldConfig[] configs = new FieldConfig[fieldConfigs.size()];
		int i= 0 ;
		Iterator iter = fieldConfigs.values().iterator();
		while(iter.hasNext()) {
			configs[i] = (FieldConfig)iter.next();
			i++;
		}
		return configs;
	}

	public String getName() {
		return name;
	}

	/**
	 * A blank name is ignored, leaving any existing controller. Both factories call this before
	 * adding fields, so later fields are added to the named controller rather than to one picked
	 * by type.
	 */
	public void setCtlClassName(String mappingClass) throws XMapException {
		if(mappingClass==null||mappingClass.trim().length()==0) {
			return;
		}
		this.controlClassName = mappingClass.trim();

		//根据Controller类全名获得相应的Controller
		controller = XMapControllerFactory.getController(mappingClass);
		controller.setName(name);
	}

	public void setParamClassName(String mappingParamClass) {
		this.paramClassName = mappingParamClass;

	}

	public void setParamType(String mappingParamType) {
		this.mappingParamType = mappingParamType;
	}

	public void setResultClassName(String mappingResultClass) {
		this.resultClassName = mappingResultClass;
	}

	public void setResultType(String mappingResultType) {
		this.mappingResultType = mappingResultType;
	}

	public String getProtocolType() {
		return protocolType;
	}

	/**
	 * Only the value "8583" changes how addFieldConfig keys fields; set it before the first field.
	 */
	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}
}
