/*
 * Converts JSON with Gson and org.json. The parse and serialize helpers print any exception and
 * return a fallback value, while analyzeJson walks an org.json tree in place and overwrites the
 * values of one key.
 */
package com.meldetra.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilGson {
	/**
	 * 将json转为对象集合。
	 */
	public static <T> List<T> getResultList(String ajaxSResult, Class<T> className) {
		// Stays null if the text is not a JSON array. If an element fails to convert later on, the
		// list built so far is returned without the remaining elements.
		List<T> list = null;
		try {
			Gson gson = new Gson();
			JsonArray jArray = new JsonParser().parse(ajaxSResult).getAsJsonArray();
			list = new ArrayList<T>();
			for (JsonElement obj : jArray) {
				list.add(gson.fromJson(obj, className));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 将json转为对象map。
	 */
	public static Map getResultMap(String ajaxSResult){
		Map resultMap = null;
		try{
			// Gson fills a raw Map in which JSON numbers come back as Double. A failure returns
			// null.
			resultMap = new Gson().fromJson(ajaxSResult, Map.class);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	public static String toJson(Object src) {
		// On a serialization failure the empty string set here is returned.
		String result = "";
		try {
			result = new GsonBuilder().create().toJson(src);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 递归查询Json节点，替换指定键的值
	 * @param oldKey 要替换值的键名
	 * @param newValue 该键的新值
	 * @param json 待搜索的Json对象
	 */
	public static void analyzeJson(String oldKey, Object newValue, Object json) {
		try {
			if (json instanceof JSONArray) {
				JSONArray arr = (JSONArray) json;
				for (int i = 0; i < arr.length(); i++) {
					// An element that is not an object makes getJSONObject throw. The catch below
					// then ends the loop for this array, while the caller's loop carries on.
					analyzeJson(oldKey, newValue, arr.getJSONObject(i));
				}
			} else if (json instanceof JSONObject) {
				JSONObject obj = (JSONObject) json;
				Iterator<?> keys = obj.keys();
				while (keys.hasNext()) {
					String key = keys.next().toString();
					Object o = obj.get(key);
					if (o != null) {
						if (o instanceof JSONArray) {
							analyzeJson(oldKey, newValue, o);
						} else if (o instanceof JSONObject) {
							analyzeJson(oldKey, newValue, o);
						} else {
							// Only primitive values are replaced. A matching key that holds an
							// object or array is searched inside instead of being overwritten.
							if (key.equals(oldKey)) {
								obj.put(oldKey, newValue);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static String getNullAsEmptyString(JsonElement object){
		// A JSON null becomes an empty string, while a Java null argument throws
		// NullPointerException.
		return (object.isJsonNull()) ? "" : object.getAsString();
	}
}
