/*
 * Loads the 8583 mapping configuration from a file path or, failing that, a classpath resource,
 * and keeps the built XMapConfig objects in a static map keyed by mapping name. A mapping may name
 * a parent through its paramExtend attribute. setUpXMapConfig follows that chain recursively, so
 * the parent's fields are added to the same config before the child's own. Unlike the default
 * factory there are no shared field definitions, so every field must carry its own type.
 */
package com.melvavio.xmapper.config;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.config.impl.Field;
import com.melvavio.xmapper.config.impl.Mapping;
import com.melvavio.xmapper.config.impl.Xmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * 8583解析对象
 *
 */
public class XMap8583ConfigFactory {
	private static final int DEFAULTMAPPINGFIELD_SIZE = 50;
	private static final int MAPPINGMAP_SIZE = 50;
	
	/**
	 * Set only after a parse with no exception; a failed init can be retried, but mappings
	 * registered before the failure stay in mappingMap.
	 */
	private static boolean isInit = false;

	/**
	 * Filled by parseConfig and read by getConfig once init is done.
	 */
	private static HashMap mappingMap = new HashMap(MAPPINGMAP_SIZE);

	/**
	 * Returns null for an unknown name; XMapper turns that into an XMapException.
	 */
	public static XMapConfig getConfig(String mapName) {
		return (XMapConfig)mappingMap.get(mapName);
	}
	
	/**
	 * Returns a snapshot of the registered configs in HashMap iteration order, which is
	 * unspecified.
	 */
	public static XMapConfig[] getConfigs() {
		XMapConfig[] configs = new XMapConfig[mappingMap.size()];
		int i= 0 ;
		Iterator iter = mappingMap.values().iterator();
		while(iter.hasNext()) {
			configs[i] = (XMapConfig)iter.next();
			i++;
		}
		return configs;
	}
	
	/**
	 * Init the map config from file.
	 * @param configPath config file path.
	 * @throws XMapException
	 */
	public static synchronized void init(String configPath) throws XMapException {
		if(isInit) {
			return;
		}
		try {
			parseConfig(configPath);
		} catch (Exception ex) {
			throw new XMapException("Config file error.", ex);
		}
		isInit = true;
	}
	
	/**
	 * 从Xml配置文件Field对象中加载FieldConfig对象
	 * @param field
	 * @return FieldConfig
	 */
	private static FieldConfig loadFieldConfig(Field field) {
		// Copies every attribute of the XML field, including bitNumber, which XMapConfig uses as
		// the key for 8583 mappings.
		FieldConfig fieldConfig = new FieldConfig(field.getName());

		fieldConfig.setBitNumber(field.getBitNumber());
		fieldConfig.setObjectType(field.getObjectType());
		fieldConfig.setIndex(field.getIndex());
		fieldConfig.setName(field.getName());
		fieldConfig.setType(field.getType());
		fieldConfig.setTypeClass(field.getTypeClass());
		// A missing or empty size becomes "0", so later readers never see null from this path.
		if(field.getSize() == null || field.getSize().length()==0) {
			fieldConfig.setSize("0");
		}else {
			fieldConfig.setSize(field.getSize());
		}
		// align is an object in the XML model, so its string form is stored; null leaves the empty
		// default.
		fieldConfig.setAlign(field.getAlign()==null?null:field.getAlign().toString());
		fieldConfig.setFill(field.getFill());
		fieldConfig.setFillStr(field.getFillStr());
		fieldConfig.setFillClass(field.getFillClass());
		fieldConfig.setValue(field.getValue());
		fieldConfig.setValueClass(field.getValueClass());
		fieldConfig.setDelimiter(field.getDelimiter());
		fieldConfig.setTypeAttr(field.getTypeAttr());
		
		fieldConfig.setObjectClass(field.getObjectClass());
		fieldConfig.setObjectType(field.getObjectType());
		return fieldConfig;
	}

	private static void parseConfig(String configPath) throws ValidationException, MarshalException, XMapException, IOException {
		File configFile = new File(configPath);
		InputStream fis = null;
		if(configPath==null||configPath.trim().length()==0) {
			throw new XMapException("Load config failed. Please config file path["+configPath+"].");
		}
		// A real file at the path is preferred; otherwise the path goes to
		// Class.getResourceAsStream, relative to this class's package unless it starts with a
		// slash.
		if(configFile.exists()&&configFile.isFile()) {
			try {
				fis = new FileInputStream(configFile);
			} catch (FileNotFoundException ex) {
				throw new XMapException("Load config failed. Please check config file.", ex);
			}
		}else {
			fis = XMap8583ConfigFactory.class.getResourceAsStream(configPath);
			if(fis==null) {
				throw new XMapException("Load config failed. Please config file path["+configPath+"].");
			}
		}

		Xmap xmap;
		// The reader uses the platform default charset, not XMapper.ENCODING; closing it also
		// closes the underlying stream.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {
			xmap = Xmap.unmarshal(br);
		}
		
		HashMap<String,Mapping> mappingHashMap = xmap.getMappingHashMap();
		// Mappings are built in the map's iteration order; each one resolves its own parent chain,
		// so this order does not affect extends.
		List<Mapping> list = new ArrayList<Mapping>(mappingHashMap.values());
		
		for (int i = 0; i < list.size(); i++) {
			String mappingName = list.get(i).getName();
			if(mappingName == null) {
				throw new XMapException("Some mapping names are empty.");
			}
			// A parent used by several children is read again for each of them, and each child
			// gets its own XMapConfig.
			XMapConfig xmapConfig = setUpXMapConfig(mappingHashMap,list.get(i),null);
			mappingMap.put(mappingName, xmapConfig);
		}
	}

	/**
	 * 加载配置信息
	 * @param mappingHashMap 所有的mapping配置对象
	 * @param mapping 某个mapping配置
	 * @param xmapConfig 指定xmapConfig
	 * @return
	 */
	private static XMapConfig setUpXMapConfig(HashMap<String,Mapping> mappingHashMap,Mapping mapping,XMapConfig xmapConfig) throws XMapException {
		// Recursive: the top call passes null and gets a new config carrying this mapping's
		// attributes, while calls for parents pass that config, so only the parent's fields are
		// added.
		if(mappingHashMap==null || mapping==null){
			// Also reached when paramExtend names a mapping absent from mappingHashMap, since the
			// lookup then yields null.
			throw new XMapException(mapping +" are empty.");
		}

		String mappingName = mapping.getName();
		String mappingParamClass  = mapping.getParamClass();
		String mappingResultClass = mapping.getResultClass();
		String mappingCtlClass    = mapping.getCtrClass();
		String mappingParamType   = mapping.getParamType();
		String mappingResultType  = mapping.getResultType();
		String mappingProtocolType = mapping.getProtocolType();

		// Attributes come only from the outermost mapping; a parent's paramClass, ctrClass,
		// protocolType and the like are never read into the config.
		if(xmapConfig==null) {
			xmapConfig = new XMapConfig(mappingName);
			xmapConfig.setParamClassName(mappingParamClass);
			xmapConfig.setResultClassName(mappingResultClass);
			xmapConfig.setCtlClassName(mappingCtlClass);
			xmapConfig.setParamType(mappingParamType);
			xmapConfig.setResultType(mappingResultType);
			// Must precede the first addFieldConfig: only the value "8583" makes the config key
			// fields by bit number and pick an 8583 controller.
			xmapConfig.setProtocolType(mappingProtocolType);
		}

		//1.加载父级配置
		String mappingParamExtend = mapping.getParamExtend();
		if(mappingParamExtend!=null && !mappingParamExtend.trim().equals("") ){
			// Parent fields are added first. With the 8583 protocol, a child field with the same
			// bit number then replaces the parent's entry in the config's field map, although the
			// controller receives both through addField. Example: the parent defines bits 2 and 3
			// and the child defines bit 3, so the map ends with the parent's bit 2 and the child's
			// bit 3.
			xmapConfig = setUpXMapConfig(mappingHashMap,mappingHashMap.get(mappingParamExtend),xmapConfig);
		}

		//2.加载当前配置
		if(mapping.getFieldCount()>0) {
			//加载field配置
			HashMap<String,Field> fieldsHashMap = mapping.getFieldHashMap();
			List<Field> fieldList = new ArrayList<Field>(fieldsHashMap.values());
			for (int j = 0; j < fieldList.size(); j++) {
				FieldConfig fieldConfig = loadFieldConfig(fieldList.get(j));
				String name = fieldConfig.getName();
				// Type is mandatory here; there is no fallback to shared definitions.
				if(fieldConfig.getType()==null || fieldConfig.getType().length() == 0) {
					throw new XMapException("Define of field "+ name +" in mapping " + mappingName + " is not been found.");
				}
				//加入fieldconfig
				xmapConfig.addFieldConfig(fieldConfig);
			}

		}
		return xmapConfig;
	}
}
