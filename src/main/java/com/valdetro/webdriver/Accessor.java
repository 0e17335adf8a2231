/*
 * Pairs a locator kind from AccessorType with its value string. It offers yes/no checks for five
 * of the six kinds; cssSelector has no check of its own.
 */
package com.valdetro.webdriver;

public class Accessor{
	
	public enum AccessorType{
		
		name,
		text,
		id,
		className,
		xPath,
		cssSelector
	};
	
	/**
	 * The constructor sets both fields and accepts null for either; with a null type, every
	 * is...Accessor check returns false.
	 */
	private AccessorType accessorType=null;
	
	private String accessorValue=null;
	
	public Accessor(AccessorType accessorType, String accessorValue) {
		
		this.accessorType=accessorType;
		this.accessorValue=accessorValue;
	}
	
	public AccessorType getAccessorType() {
		
		return accessorType;
	}
	
	public String getAccessorValue() {
		
		return this.accessorValue;
	}
	
	public boolean isIdAccessor() {
		
		if(accessorType==AccessorType.id)
			return true;
		else
			return false;
		
	}
	
	public boolean isNameAccessor() {
		
		if(accessorType==AccessorType.name)
			return true;
		else
			return false;
		
	}
	
	public boolean isTextAccessor() {
		
		if(accessorType==AccessorType.text)
			return true;
		else
			return false;
	}
	
	public boolean isClassNameAccessor() {
		
		if(accessorType==AccessorType.className)
			return true;
		else
			return false;
	}
	
	public boolean isXpathAccessor() {
		
		if(accessorType==AccessorType.xPath)
			return true;
		else
			return false;
	}
	

}
