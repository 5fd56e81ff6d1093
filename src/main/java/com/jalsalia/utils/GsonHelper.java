/*
 * Parses the server's standard JSON response envelope into a BaseEntity, copying its six top-level
 * fields as strings.
 */
package com.jalsalia.utils;

import org.json.JSONObject;

/**
 * 
 * 解析接口返回JSON的工具类
 */
public class GsonHelper {
	
	/**
	 * 解析JSON结果
	 * @param response
	 */
	public static BaseEntity getBaseEntity(String response) {
		BaseEntity baseEntity = new BaseEntity();
		JSONObject jsonObj = JSONHelper.str2json(response);
		// JSONObject.get throws on a missing key. Copying stops there, fields already set are
		// kept, the others keep their BaseEntity defaults, and the error is swallowed.
		try {
			
			baseEntity.setMode( jsonObj.get("Mode").toString());
			baseEntity.setType(jsonObj.get("Type").toString());
			baseEntity.setStatus(jsonObj.get("Status").toString());
			baseEntity.setMessage(jsonObj.get("Message").toString());
			baseEntity.setKey(jsonObj.get("Key").toString());
			baseEntity.setData(jsonObj.get("Data").toString());
		} catch (Exception e) {
			
		}
		return baseEntity;
	}
	
}
