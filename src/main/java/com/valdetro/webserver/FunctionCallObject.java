package com.valdetro.webserver;

import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionCallObject {
	private String functionName,accessorType,accessorValue,dataValue,functionID,tagName;
	
	public FunctionCallObject(String functionName,String tagname,String accessorType,String accessorvalue,String datavalue) throws UnsupportedEncodingException{
		this.functionName=functionName;
		this.accessorType=accessorType;
		// Non-breaking spaces are replaced with a marker before Base64 encoding
		accessorvalue = accessorvalue.replaceAll("\u00A0", "OPKEY_NBSP_TAG");
		accessorValue = Base64.getEncoder().encodeToString(accessorvalue.getBytes());

		this.dataValue=datavalue;
		this.tagName = tagname;
		functionID=UUID.randomUUID().toString();
	}
	public String getFunctionName() {
		return functionName;
	}
	public String getAccessorType() {
		return accessorType;
	}
	public String getAccessorValue() {
		return accessorValue;
	}
	public String getDataValue() {
		return dataValue;
	}
	public JSONObject getJSONObject(){
		JSONObject _object = new JSONObject();
		try {
			_object.put("functionName", getFunctionName());
			_object.put("tagName", getTagName());
			_object.put("accessorType", getAccessorType());
			_object.put("accessorValue", getAccessorValue());
			_object.put("dataValue", getDataValue());
			_object.put("functionID", getFunctionID());
		} catch (JSONException e) {
		}
		return _object;
	}
	public String getFunctionID() {
		return functionID;
	}
	public String getTagName(){
		return tagName;
	}

}
