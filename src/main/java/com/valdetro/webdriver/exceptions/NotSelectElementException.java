/*
 * Checked exception with a fixed message for an element that is not a select element.
 */
package com.valdetro.webdriver.exceptions;

public class NotSelectElementException extends Exception {
	public NotSelectElementException(){
		super("The Element is Not of SELECT Type");
	}
}
