/*
 * Checked exception for a failed element lookup; it always carries a fixed message.
 */
package com.valdetro.webdriver.exceptions;

public class ElementNotFoundException extends Exception {
	public  ElementNotFoundException() throws Exception{
		super("Element not found by defined property");
	}
}
