/*
 * Loads the plain mapping configuration from a file path or classpath resource into a static map
 * of XMapConfig objects keyed by mapping name. parseConfig first reads shared field definitions.
 * It then follows mapping-config entries, either registering a config that only names a controller
 * class or recursively parsing another file. Finally it builds each mapping. A mapping field
 * without a type is replaced by the shared definition of the same name, taken from any file whose
 * definitions were loaded before that mapping is built.
 */
package com.melvavio.xmapper.config;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.config.impl.Field;
import com.melvavio.xmapper.config.impl.Mapping;
import com.melvavio.xmapper.config.impl.MappingConfig;
import com.melvavio.xmapper.config.impl.MappingFieldDef;
import com.melvavio.xmapper.config.impl.Xmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Load config file.
 */
//该类主要完成了config文件的读取和解析，并最终生成了HashMap格式的MappingMap
public class XMapConfigFactory {
	private static final int DEFAULTMAPPINGFIELD_SIZE = 50;
	private static final int MAPPINGMAP_SIZE = 50;

	/**
	 * Set only after parsing succeeds; a failed init leaves it false and may be retried, with
	 * earlier registrations still in mappingMap.
	 */
	private static boolean isInit = false;

	/**
	 * Shared field definitions collected from mapping-field-def, included files too; init clears
	 * and drops the map once the whole parse is done.
	 */
	private static HashMap defaultMappingFields = new HashMap(DEFAULTMAPPINGFIELD_SIZE);
	/**
	 * Included files and the main file write into this one map, so a later mapping with the same
	 * name replaces an earlier one.
	 */
	private static HashMap mappingMap = new HashMap(MAPPINGMAP_SIZE);

	/**
	 * Returns null for an unknown name or when init has not run.
	 */
	public static XMapConfig getConfig(String mapName) {
		return (XMapConfig)mappingMap.get(mapName);
	}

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
	//初始化该类，完成配置文件的加载和解析
	public static synchronized void init(String configPath) throws XMapException {
		// The shared definitions are cleared only after a full successful parse; the early return
		// above keeps a second init from reaching parseConfig once the map is null.
		if(isInit) {
			return;
		}
		try {
			parseConfig(configPath);
			defaultMappingFields.clear();
			defaultMappingFields = null;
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
		// Same copy as the 8583 factory's version except that bitNumber is not copied, since
		// default mappings key fields by name.
		FieldConfig fieldConfig = new FieldConfig(field.getName());

		fieldConfig.setIndex(field.getIndex());
		fieldConfig.setName(field.getName());
		fieldConfig.setType(field.getType());
		fieldConfig.setTypeClass(field.getTypeClass());
		// A missing or empty size becomes "0".
		if(field.getSize() == null || field.getSize().length()==0) {
			fieldConfig.setSize("0");
		}else {
			fieldConfig.setSize(field.getSize());
		}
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

	/**
	 * Recursive through mapping-config paths, with every level writing into the same static maps.
	 */
	private static void parseConfig(String configPath) throws ValidationException, MarshalException, XMapException, IOException {
		File configFile = new File(configPath);
		InputStream fis = null;
		if(configPath==null||configPath.trim().length()==0) {
			throw new XMapException("Load config failed. Please config file path["+configPath+"].");
		}
		// A file at the path is preferred; otherwise Class.getResourceAsStream resolves it,
		// relative to this class's package unless it starts with a slash, which is how a path like
		// "/xmap.xml" is found on the classpath.
		if(configFile.exists()&&configFile.isFile()) {
			try {
				fis = new FileInputStream(configFile);
			} catch (FileNotFoundException ex) {
				throw new XMapException("Load config failed. Please check config file.", ex);
			}
		}else {
			fis = XMapConfigFactory.class.getResourceAsStream(configPath);
			if(fis==null) {
				throw new XMapException("Load config failed. Please config file path["+configPath+"].");
			}
		}

		Xmap xmap;
		// Decoded with the platform default charset; the try block closes the stream.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {
			xmap = Xmap.unmarshal(br);
		}

		MappingFieldDef mappingFieldDef = xmap.getMappingFieldDef();
		// Definitions are stored before mapping-config includes are followed, so included files
		// can already use them; a later definition with the same name replaces an earlier one.
		if(mappingFieldDef!=null&&mappingFieldDef.getFieldCount()>0) {
			Field[] fields = mappingFieldDef.getField();
			//将所有的field的默认配置加入到defaultMappingFields中
			for(int i=0;i<fields.length;i++) {
				FieldConfig fieldConfig = loadFieldConfig(fields[i]);
				defaultMappingFields.put(fieldConfig.getName(),fieldConfig);
 			}
		}

		if(xmap.getMappingConfigCount()!=0){
			//解析mapping-config配置
			MappingConfig[] mappingConfig = xmap.getMappingConfig();
			String name = null;
			String mappingClass = null;
			String path = null;
			for (int i = 0; i < mappingConfig.length; i++) {
				name = mappingConfig[i].getName();
				if(name == null) {
					throw new XMapException("Some mapping-config names are empty.");
				}
				XMapConfig config = new XMapConfig(name);
	            mappingClass = mappingConfig[i].getMappingClass();
	            path = mappingConfig[i].getPath();
	            // With a controller class, the entry is registered as a config with no fields and
	            // its path is not read.
	            if(mappingClass!=null && mappingClass.trim().length()!=0) {
	            	config.setCtlClassName(mappingClass);
	            	mappingMap.put(name, config);
	            }else {
					//mapping的path中xml双层装配
					parseConfig(path);
				}
			}
		}

		// This file's mappings are built after all its includes, so they can use definitions
		// loaded by included files.
		Mapping[] mapping = xmap.getMapping();
		for (int i = 0; i < mapping.length; i++) {
			String mappingName = mapping[i].getName();
			if(mappingName == null) {
				throw new XMapException("Some mapping names are empty.");
			}
			String mappingParamClass  = mapping[i].getParamClass();
			String mappingResultClass = mapping[i].getResultClass();
			String mappingCtlClass    = mapping[i].getCtrClass();
			String mappingParamType   = mapping[i].getParamType();
			String mappingResultType  = mapping[i].getResultType();

			// No protocol type is set, so addFieldConfig keys fields by name and picks a default
			// controller.
			XMapConfig xmapConfig = new XMapConfig(mappingName);
			xmapConfig.setParamClassName(mappingParamClass);
			xmapConfig.setResultClassName(mappingResultClass);
			// A non-blank ctrClass sets the controller now; otherwise one is chosen by param and
			// result type at the first field.
			xmapConfig.setCtlClassName(mappingCtlClass);
			xmapConfig.setParamType(mappingParamType);
			xmapConfig.setResultType(mappingResultType);
			if(mapping[i].getFieldCount()>0) {
				Field[] fields = mapping[i].getField();
				for (int j = 0; j < fields.length; j++) {
					FieldConfig fieldConfig = loadFieldConfig(fields[j]);
					String name = fieldConfig.getName();
					if(name == null) {
						throw new XMapException("Names of some fields in mapping "+mappingName+" are empty.");
					}
					// A field without a type is replaced whole by the shared definition of that
					// name, so any size, align or other attribute given on the field itself is
					// dropped. Example: a field named amt with only a size falls back to the amt
					// definition and that definition's size.
					if(fieldConfig.getType()==null || fieldConfig.getType().length() == 0) {
						fieldConfig = (FieldConfig)defaultMappingFields.get(fieldConfig.getName());
						if(fieldConfig == null) {
							throw new XMapException("Define of field "+ name +" in mapping " + mappingName +" is not been found.");
						}
					}
					xmapConfig.addFieldConfig(fieldConfig);
				}
			}
			// A mapping without fields or ctrClass is still registered, but it has no controller
			// until a field is added.
			mappingMap.put(mappingName, xmapConfig);
		}
	}
}
