/*
 * Checked exception with a fixed message for operations that have no implementation.
 */
package com.valdetro.webdriver.exceptions;

public class NotImplementedException extends Exception {
	public NotImplementedException(){
		super("Method is Not Implemnted for Chrome Addon Driver");
		
	}
}
