/*
 * Checked exception carrying the caller's message, unlike its sibling exceptions.
 */
package com.valdetro.webdriver.exceptions;

public class WebDriverStateException extends Exception {

	public WebDriverStateException(String message) {
		super(message);
	}
}
