/*
 * Builds a JSON command for the driver. Setters only store values in private fields; the values
 * reach the JSON map when getCommandString copies them under fixed lowercase keys and returns this
 * same object. The session id is fixed at construction. Communicator then either reads those keys
 * or sends the whole serialized object, so getCommandString must run first.
 */
package com.valdetro.webdriver.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandString extends JSONObject{
	
	private String functionName;
	private String functiontype;
	private String functionresulttype;
	private String sessionid;
	private String datavalue;
	private String accessortype;
	private String accessorvalue;
	private String tagname;
	
	public CommandString(String sessid){
		sessionid=sessid;
	}
	
	public void setFunctionName(String functionname){
		functionName=functionname;
	}
	
	public void setFunctionType(String ftype){
		functiontype=ftype;
	}
	public void setFunctionResultType(String resulttype){
		functionresulttype=resulttype;
	}
	
	public void setDataValue(String dataargs){
		datavalue=dataargs;
	}
	
	public void setAccessorType(String accessortype){
		this.accessortype=accessortype;
	}
	public void setAccessorValue(String accessorvalue){
		this.accessorvalue=accessorvalue;
	}
	
	public void setTagName(String tagname){
		this.tagname=tagname;
	}
	
	/**
	 * Each call overwrites the same eight keys with the current field values. A null field leaves
	 * its key out, because put with a null value removes the key. On JSONException the stack trace
	 * is printed and null is returned.
	 */
	public CommandString getCommandString(){
		try {
			this.put("functionname", this.functionName);
			this.put("functiontype", this.functiontype);
			this.put("functionresulttype", this.functionresulttype);
			this.put("tagname", this.tagname);
			this.put("accessortype", this.accessortype);
			this.put("accessorvalue", this.accessorvalue);
			this.put("datavalue", this.datavalue);
			this.put("sessionid", this.sessionid);
			return this;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
		
	}

}
