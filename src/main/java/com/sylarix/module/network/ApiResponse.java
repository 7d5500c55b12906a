/*
 * Wraps one JSON reply and reads its top-level Code, Message and Result fields once, at
 * construction. The reply is then classified by comparing Code with fixed strings and by looking
 * for a fixed marker text in Message. Result holds JSON text, and each typed getter parses it anew
 * on every call before reading one key.
 */
package com.sylarix.module.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

	private JSONObject json;
	private String code = "";
	private String message = "";
	private String result = "";

	/**
	 * optString yields an empty string for a missing field, so the three fields are never null; a
	 * null jsonObject fails here instead.
	 */
	public ApiResponse(JSONObject jsonObject) {
		this.json = jsonObject;
		code = getStringField("Code");
        message = getStringField("Message");
        result = getStringField("Result");
	}

	/**
	 * A Result that is not a JSON object makes getInt throw; the failure is printed and reported
	 * as a total of 0.
	 */
	public int getTotal() {
		try {
			return getInt("total");
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public JSONObject getData(){
		return json;
	}
	
	public String getResult() {
		return result;
	}

	public boolean isSuccess() {
        return "000".equals(code);
	}

	public boolean isLoggedOut() {
        return "666".equals(code);
    }
	
	public boolean isWarning(){
        return "001".equals(code);
	}
	
	public boolean isServerError(){
        return null != message ? message.contains("后台服务异常，错误日志记录ID") : false;
	}
	
	public boolean isForbidden(){
        return "888".equals(code);
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getStringField(String fieldName) {
		return json.optString(fieldName);
	}
	
	public JSONArray getJsonArray(String fieldName){
		return json.optJSONArray(fieldName);
	}

	public JSONObject getJsonObject(String fieldName){
		return json.optJSONObject(fieldName);
	}
	
	public JSONObject getResultJson() throws JSONException{
		return new JSONObject(result);
	}
	
	/**
	 * Throws JSONException when Result is not a JSON object; when the key is missing, optInt gives
	 * 0.
	 */
	public int getInt(String key) throws JSONException{
		return new JSONObject(result).optInt(key);
	}

	public long getLong(String key) throws JSONException{
		return new JSONObject(result).optLong(key);
	}
	
	public String getResultString(String key) throws JSONException{
		return new JSONObject(result).optString(key);
	}
	
	/**
	 * When the key is missing, optDouble yields NaN rather than 0.
	 */
	public double getDouble(String key) throws JSONException{
		return new JSONObject(result).optDouble(key);
	}
	

	/** A field of the response (Code, Message) or, as most callers read it, of its result. */
	public String getString(String fieldName) {
		// Top-level fields win: for a key present both at the top level and inside Result, the
		// top-level value is returned.
		if (json.has(fieldName)) return getStringField(fieldName);
		try {
			return getResultString(fieldName);
		} catch (JSONException e) {
			return "";
		}
	}

	/** 同 getInt */
	public int getResultInt(String key) throws JSONException {
		return getInt(key);
	}

	/** 同 getMessage */
	public String getMsg() {
		return getMessage();
	}

	/** 同 getMessage */
	public String getErrorMessage() {
		return getMessage();
	}

	/** 同 getData */
	public JSONObject getJsonData() {
		return getData();
	}
}
