/*
 * Checked exception with a fixed message, thrown by Validator for null or empty input; it shares
 * its name with the java.lang class but is unrelated to it.
 */
package com.valdetro.webdriver.exceptions;

public class IllegalArgumentException extends Exception{
	private static final long serialVersionUID = 1L;
	
	public IllegalArgumentException(){
		super("Argument Value is Invalid please enter without blank or null value");
		
	}
}
