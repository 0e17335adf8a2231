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
	
	private AccessorType accessoryType=null;
	
	private String accessorValue=null;
	
	public Accessor(AccessorType accessoryType, String accessorValue) {
		
		this.accessoryType=accessoryType;
		this.accessorValue=accessorValue;
	}
	
	public AccessorType getAccessorType() {
		
		return accessoryType;
	}
	
	public String getAccessorValue() {
		
		return this.accessorValue;
	}
	
	public boolean isIdAccessor() {
		
		if(accessoryType==AccessorType.id)
			return true;
		else
			return false;
		
	}
	
	public boolean isNameAccessor() {
		
		if(accessoryType==AccessorType.name)
			return true;
		else
			return false;
		
	}
	
	public boolean isTextAccessor() {
		
		if(accessoryType==AccessorType.text)
			return true;
		else
			return false;
	}
	
	public boolean isClassNameAccessor() {
		
		if(accessoryType==AccessorType.className)
			return true;
		else
			return false;
	}
	
	public boolean isXpathAccessor() {
		
		if(accessoryType==AccessorType.xPath)
			return true;
		else
			return false;
	}
	

}
