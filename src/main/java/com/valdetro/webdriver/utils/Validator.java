/*
 * Rejects a null or empty string by throwing the package's checked IllegalArgumentException; a
 * string of only spaces passes.
 */
package com.valdetro.webdriver.utils;

import com.valdetro.webdriver.exceptions.IllegalArgumentException;

public class Validator {
	public static void validateData(String data) throws IllegalArgumentException {
		
		 if (data == null) {
			 throw new IllegalArgumentException();
		 }else if (data.isEmpty()){
				 throw new IllegalArgumentException();
			 }
			
		}
	}
