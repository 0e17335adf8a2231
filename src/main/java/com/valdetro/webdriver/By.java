/*
 * Locator value object: each static factory pairs one accessor type with the given string, and
 * drivers read that pair back through getAccessors.
 */
package com.valdetro.webdriver;

import com.valdetro.webdriver.utils.Validator;

public class By {
	
	private Accessor accessor;
	
	/**
	 * Private so that every By comes from a factory, and each factory always sets accessor before
	 * returning.
	 */
	private By() {
	}
	
	public static By id(String id) {
		
		By by=new By();
		
		by.accessor =new Accessor(Accessor.AccessorType.id,id);	
		
		return by;
		
	}
	
	public static By name(String name) {
		
		By by=new By();
		
		by.accessor =new Accessor(Accessor.AccessorType.name,name);	
		
		return by;	
		
	}
	
	public static By className(String classname) {
		
		By by=new By();
		
		by.accessor =new Accessor(Accessor.AccessorType.className,classname);	
		
		return by;	
	}
	
	public static By text(String text) {
		
		By by=new By();
		
		by.accessor =new Accessor(Accessor.AccessorType.text,text);	
		
		return by;	
	}
	
	public static By xpath(String xpath) {
		
		By by=new By();
		
		by.accessor =new Accessor(Accessor.AccessorType.xPath,xpath);	
		
		return by;	
	}
	
	public static By cssSelector(String cssSelector) {
		
		By by=new By();
		
		by.accessor =new Accessor(Accessor.AccessorType.cssSelector,cssSelector);	
		
		return by;
		
	}
	
	
	/**
	 * Validation happens here rather than in the factories, so a bad value passed to a factory
	 * fails only when a driver reads the locator.
	 */
	public Accessor getAccessors() throws com.valdetro.webdriver.exceptions.IllegalArgumentException{
		Validator.validateData(this.accessor.getAccessorValue());
		return this.accessor;
	}
	

}
