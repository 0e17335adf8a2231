package com.valdetro.webserver;

public class DataObject {

	private String fdata;
	
	public DataObject(String fdata){
		this.fdata=fdata;
	}
	public String getFdata() {
		return fdata;
	}	
}
