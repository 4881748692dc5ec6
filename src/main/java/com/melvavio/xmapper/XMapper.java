/*
 * Static entry point holding two independent configuration sets, each guarded by its own init
 * flag: one loaded by XMapConfigFactory for plain mappings and one by XMap8583ConfigFactory for
 * 8583 messages. Callers must run init or init8583 once before the matching map or unmap call.
 * Each call then looks up the named XMapConfig, asks it for its controller and delegates the
 * conversion to it. The 8583 variants pass the caller's bitmap to the controller in a context map
 * under IConstants.BIT_MAP, while the plain variants pass a null context.
 */
package com.melvavio.xmapper;

import com.melvavio.xmapper.common.IConstants;
import com.melvavio.xmapper.config.XMap8583ConfigFactory;
import com.melvavio.xmapper.config.XMapConfig;
import com.melvavio.xmapper.config.XMapConfigFactory;
import com.melvavio.xmapper.ctl.XMapController;

import java.util.HashMap;

public class XMapper{
	/**
	 * Set only after XMapConfigFactory.init returns without throwing, so a failed load leaves it
	 * false and a later init call may retry.
	 */
	private static boolean isInit = false;
	private static boolean isInit8583 = false;

	/**
	 * Shared by both init families; the encoding overloads replace it only on the first successful
	 * load of their family, since a repeated call returns before the assignment.
	 */
	public static String ENCODING = "UTF-8";

	/**
	 * Later calls return at once whatever path they pass, so the first successful configuration
	 * stays in effect.
	 */
	public static synchronized void init(String configPath) throws XMapException {
		if (isInit) {
			return;
		}
		XMapConfigFactory.init(configPath);
		isInit = true;
	}

	/**
	 * Same as init(String) but also sets ENCODING; if this family is already loaded, the encoding
	 * argument is ignored.
	 */
	public static synchronized void init(String configPath, String encoding) throws XMapException {
		if (isInit) {
			return;
		}
		XMapConfigFactory.init(configPath);
		isInit = true;
		ENCODING = encoding;
	}

	/**
	 * Loads the 8583 set, which is independent of init, so a process using both kinds of mapping
	 * must call both.
	 */
	public static synchronized void init8583(String configPath) throws XMapException {
		if (isInit8583) {
			return;
		}
		XMap8583ConfigFactory.init(configPath);
		isInit8583 = true;
	}

	public static synchronized void init8583(String configPath, String encoding) throws XMapException {
		if (isInit8583) {
			return;
		}
		XMap8583ConfigFactory.init(configPath);
		isInit8583 = true;
		ENCODING = encoding;
	}

	/**
	 * Checks run in this order: init state, then name, then param, so an uninitialised mapper
	 * reports that even for bad arguments. The value returned is whatever the mapping's controller
	 * produces.
	 */
	public static Object map(String mapName, Object param) throws XMapException {
		if (!isInit) {
			throw new XMapException("Please use init() to init XMap env first.");
		}
		if (mapName == null || mapName.trim().length()==0) {
			throw new IllegalArgumentException("Map config name is null or empty.");
		}
		if (param==null) {
			throw new IllegalArgumentException("Map param is null.");
		}
		XMapConfig config = XMapConfigFactory.getConfig(mapName);
		if (config == null) {
			throw new XMapException("Map name isn't exist");
		}
		XMapController controller = config.getController();
		return controller.map(param,null);
	}
	
	/**
	 * Unlike map, a null resultObj returns null before any other check, even when the mapper is
	 * not initialised.
	 */
	public static Object unmap(String mapName, Object param, Object resultObj) throws XMapException {
		if (resultObj == null) {
			return null;
		}
		if (!isInit) {
			throw new XMapException("Please use init() to init XMap env first.");
		}
		if (mapName == null || mapName.trim().length()==0) {
			throw new IllegalArgumentException("Map config name is null or empty.");
		}
		if (param==null) {
			throw new IllegalArgumentException("Map param is null.");
		}
		XMapConfig config = XMapConfigFactory.getConfig(mapName);
		if (config == null) {
			throw new XMapException("Map name isn't exist");
		}
		XMapController controller = config.getController();
		return controller.unmap(param, resultObj,null);
	}

	/**
	 * 构造8583报文
	 * @param mapName 配置文件中map的name
	 * @param param 转换对象
	 * @param bitMap 当前报文需要的域
	 * @return
	 * @throws XMapException
	 */
	public static Object map8583(String mapName, Object param,byte[] bitMap) throws XMapException{
		// Requires init8583, not init; names are looked up only in the 8583 set, so a name loaded
		// through init is reported as missing here.
		if (!isInit8583) {
			throw new XMapException("Please use init() to init XMap env first.");
		}
		if (mapName == null || mapName.trim().length()==0) {
			throw new IllegalArgumentException("Map config name is null or empty.");
		}
		if (param==null) {
			throw new IllegalArgumentException("Map param is null.");
		}
		XMapConfig config = XMap8583ConfigFactory.getConfig(mapName);
		if (config == null) {
			throw new XMapException("Map name isn't exist");
		}
		XMapController controller = config.getController();
		// A fresh context map is built on each call, so bitmaps from concurrent calls never share
		// a map.
		HashMap map = new HashMap();
		// bitMap may be null and is passed through unchecked.
		map.put(IConstants.BIT_MAP,bitMap);
		return controller.map(param,map);
	}

	/**
	 * 解析8583报文
	 * @param mapName 配置文件中map的name
	 * @param param 转换对象
	 * @param resultObj 结果对象
	 * @param bitMap 当前报文需要的域
	 * @return
	 * @throws XMapException
	 */
	public static Object unmap8583(String mapName, Object param, Object resultObj,byte[] bitMap) throws XMapException {
		// Returns null for a null resultObj before the init check, as unmap does.
		if (resultObj == null) {
			return null;
		}
		if (!isInit8583) {
			throw new XMapException("Please use init() to init XMap env first.");
		}
		if (mapName == null || mapName.trim().length()==0) {
			throw new IllegalArgumentException("Map config name is null or empty.");
		}
		if (param==null) {
			throw new IllegalArgumentException("Map param is null.");
		}
		XMapConfig config = XMap8583ConfigFactory.getConfig(mapName);
		if (config == null) {
			throw new XMapException("Map name isn't exist");
		}
		XMapController controller = config.getController();
		HashMap map = new HashMap();
		map.put(IConstants.BIT_MAP,bitMap);
		return controller.unmap(param, resultObj,map);
	}
}
