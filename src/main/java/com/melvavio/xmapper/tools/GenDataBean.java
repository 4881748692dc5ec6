/*
 * Generates one Java bean source file for each XMap configuration loaded from a config file. gen
 * initialises XMapConfigFactory, works out and creates the output directory, and stores that path
 * and the package name in fields. It then calls genConfigBean for each configuration, and
 * genConfigBean reads those fields, so gen has to run first. Each bean gets a field for every
 * FieldConfig, a no-arg constructor, and accessors from genMethod. Type NESTED-MAPPING, matched in
 * any case, gives an ArrayList with index-based accessors; every other type gives a String.
 */
package com.melvavio.xmapper.tools;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.config.FieldConfig;
import com.melvavio.xmapper.config.XMapConfig;
import com.melvavio.xmapper.config.XMapConfigFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.commons.lang.StringUtils;

/**
 * <p>生成xmap配置文件代表的数据bean</p>
 *
 */
public class GenDataBean {
	
	private final static String TAB_STR = "    ";
	
	private String beanPath = null;
	private String packageName = null;
	
	private void gen(String configFile, String packageName, String genPath) throws XMapException, FileNotFoundException, IOException {
		XMapConfig[] configs;
		
		XMapConfigFactory.init(configFile);
		File path = null;
		
		String packagePath = packageName.replace('.', File.separatorChar);
		
		if(genPath == null || genPath.trim().length() == 0) {
			// With no genPath, the directory is the config file's folder plus the package path:
			// with "/" as separator, config /cfg/x.xml and package a.b give /cfg/a/b.
			path = new File(configFile.substring(0,configFile.lastIndexOf(File.separatorChar)+1)+packagePath);
		} else {
			path = new File(genPath);
		}
		
		path.mkdirs();
		beanPath = path.getAbsolutePath();
		this.packageName = packageName;
		
		configs = XMapConfigFactory.getConfigs();
		for(int i=0; i<configs.length; i++) {
			genConfigBean(configs[i]);
		}
	}
	
	public void genConfigBean(XMapConfig config) throws FileNotFoundException, IOException {
		FieldConfig[] fieldConfigs = config.getFieldsConfig();
		// Writes <name>.java into beanPath and replaces any file already there; OutputStreamWriter
		// uses the platform default charset.
		FileOutputStream fouts = new FileOutputStream(beanPath+File.separatorChar+config.getName()+".java");
		PrintWriter wrt = new PrintWriter(new BufferedWriter(new OutputStreamWriter(fouts)));
		wrt.println("/****************************************************************/");
		wrt.println("/*              Auto gen by xmap GenDataBean                    */");
		wrt.println("/*          author: zhang weimin  version: 0.9                  */");
		wrt.println("/****************************************************************/");
		wrt.println("package "+packageName+";");
		wrt.println();
		wrt.println("import java.util.ArrayList;");
		wrt.println();
		wrt.println("public class " + config.getName() + "{");
		
		for(int i = 0; i < fieldConfigs.length; i++) {
			genField(wrt, fieldConfigs[i]);
		}
		wrt.println();
		
		wrt.println(TAB_STR+"public "+config.getName()+"() {}");
		wrt.println();
		
		for(int i = 0; i < fieldConfigs.length; i++) {
			genMethod(wrt, fieldConfigs[i]);
		}
		
		wrt.println("}");
		// close flushes the BufferedWriter; without it, buffered text would never reach the file.
		wrt.close();
	}
	
	private void genField(PrintWriter wrt, FieldConfig config) {
		if(config.getType().equalsIgnoreCase("NESTED-MAPPING")) {
			wrt.println(TAB_STR+"private ArrayList "+config.getName()+" = new ArrayList();");
		} else {
			wrt.println(TAB_STR+"private String "+config.getName()+" = \"\";");
		}
	}
	
	private void genMethod(PrintWriter wrt, FieldConfig config) {
		String name = config.getName();
		String capName = StringUtils.capitalize(name);
		
		if(config.getType().equalsIgnoreCase("NESTED-MAPPING")) {
			wrt.println(TAB_STR+"public void set"+capName+"(int index, Object "+name+") {");
			// The generated setter pads the list with nulls until index is in range: set(3, x) on
			// an empty list adds four nulls, then replaces the last one with x.
			wrt.println(TAB_STR+TAB_STR+"while(this."+name+".size() <= index) this."+name+".add(null);");
			wrt.println(TAB_STR+TAB_STR+"this."+name+".set(index, "+name+");");
			wrt.println(TAB_STR+"}");
			wrt.println();
			
			wrt.println(TAB_STR+"public Object get"+capName+"(int index) {");
			wrt.println(TAB_STR+TAB_STR+"return "+name+".get(index);");
			wrt.println(TAB_STR+"}");
			wrt.println();
		} else {
			wrt.println(TAB_STR+"public void set"+capName+"(String "+name+") {");
			wrt.println(TAB_STR+TAB_STR+"this."+name+" = "+name+";");
			wrt.println(TAB_STR+"}");
			wrt.println();
			
			wrt.println(TAB_STR+"public String get"+capName+"() {");
			wrt.println(TAB_STR+TAB_STR+"return "+name+";");
			wrt.println(TAB_STR+"}");
			wrt.println();
		}
	}
	
	public static void main (String[] args)
			throws XMapException, FileNotFoundException, IOException {
		GenDataBean genDataBean = new GenDataBean();
		
		// A third argument sets the output directory; with only two, gen derives the directory
		// from the config file location.
		if(args.length >= 3) {
			genDataBean.gen(args[0], args[1], args[2]);
		} else {
			genDataBean.gen(args[0], args[1], null);
		}
	}
}
