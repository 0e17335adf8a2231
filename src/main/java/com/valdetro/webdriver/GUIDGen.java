/*
 * Returns a new random UUID string on every call.
 */
package com.valdetro.webdriver;

import java.util.UUID;

public class GUIDGen {
	
	public String  getGuidId() {
		
		UUID uuid = UUID.randomUUID();
		
		return uuid.toString();	
	}

}
