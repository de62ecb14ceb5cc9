package com.melvetro.unisdk.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One top-level string map plus named sub-maps, each created on first use.
 */
public class DataTemplate {

	protected Map<String, String> map = null;
	protected Map<String, Map<String, String>> mapArray = null;

	/**
	 * 创建Map
	 */
	protected final void createMap() {
		if (map == null) {
			map = new HashMap<String, String>();
		}
	}

	/**
	 * 创建MapArray
	 */
	protected final void createMapArray(String key) {
		if (mapArray == null) {
			mapArray = new HashMap<String, Map<String, String>>();
		}
		// A null key only ensures mapArray exists, which getMaps needs.
		if (key == null) {
			return;
		}
		if (!(mapArray.containsKey(key))) {
			// A sub-map of its own: the top-level map stays as it is.
			mapArray.put(key, new HashMap<String, String>());
		}
	}

	/**
	 * 获取同名属性(顶层)的数据，如果为null返回默认值
	 * 
	 * @param name
	 * @param defVal
	 *            默认值
	 * @return
	 */
	public final String getData(String name, String defVal) {
		createMap();
		String data;
		try {
			data = map.get(name);
		} catch (Exception e) {
			data = defVal;
		}
		// An empty string counts as missing and yields defVal.
		return (TextUtils.isEmpty(data)) ? defVal : data;
	}

	/**
	 * 获取同名属性的局部数据，如果为null返回默认值
	 * 
	 * @param element
	 *            同名属性
	 * @param name
	 *            数据属性
	 * @param defVal
	 *            默认值
	 * @return
	 */
	public final String getData(String element, String name, String defVal) {
		String data;
		createMapArray(element);
		try {
			// A null element has no sub-map, so get returns null and the caught exception yields
			// defVal.
			data = mapArray.get(element).get(name);
		} catch (Exception e) {
			data = defVal;
		}
		return (TextUtils.isEmpty(data)) ? defVal : data;
	}

	/**
	 * 获取完全属性(顶层)
	 * 
	 * @return Map
	 */
	public final Map<String, String> getMap() {
		if (map == null) {
			map = new HashMap<String, String>();
		}
		return map;
	}

	/**
	 * 获取同名属性的完全数据
	 * 
	 * @param element
	 *            同名属性
	 * @return Map
	 */
	public final Map<String, String> getMap(String element) {
		Map<String, String> map = null;
		createMapArray(element);
		try {
			map = mapArray.get(element);
		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * 获取局部属性(最底层),如<a><b><c/></b></a>中的c同等级属性
	 * 
	 * @return Map
	 */
	public final Map<String, Map<String, String>> getMaps() {
		createMapArray(null);
		return mapArray;
	}

	/**
	 * 以String的方式输出Map
	 */
	public final String mapToString() {
		String str = "";
		try {
			// Each pair gets a leading "&", e.g. {a=1} gives "&a=1"; pair order follows HashMap
			// iteration.
			for (String key : map.keySet()) {
				String value = (String) map.get(key);
				str += "&" + key + "=" + value;
			}
		} catch (Exception e) {

		}
		return str;
	}

	/**
	 * 添加属性的数据(顶层)
	 * 
	 * @param name
	 * @param value
	 */
	public final void setData(String name, String value) {
		createMap();
		// Null values are dropped, keeping any earlier value for the name.
		if (value != null) {
			map.put(name, value);
		}
	}

	/**
	 * 添加同名属性的局部数据
	 * 
	 * @param element
	 *            同名属性
	 * @param name
	 *            数据属性
	 * @param value
	 */
	public final void setData(String element, String name, String value) {
		createMapArray(element);
		if (value != null) {
			Map<String, String> map = mapArray.get(element);
			map.put(name, value);
			mapArray.put(element, map);
		}
	}

	/**
	 * Map属性赋值(顶层)
	 * 
	 * @param maps
	 */
	public final void setMap(Map<String, String> maps) {
		if (maps == null) {
			maps = new HashMap<String, String>();
		}
		for (String key : maps.keySet()) {
			setData(key, maps.get(key));
		}
	}

	/**
	 * 同名属性的数据赋值
	 * 
	 * @param map
	 * @param element
	 *            同名属性
	 */
	public final void setMap(Map<String, String> map, String element) {
		createMapArray(element);
		// Stores the caller's map itself, replacing any existing sub-map for element.
		if (map != null && element != null) {
			mapArray.put(element, map);
		}
	}
}
