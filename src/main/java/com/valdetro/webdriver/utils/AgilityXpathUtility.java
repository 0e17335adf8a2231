/*
 * Base64-encodes a page source and an XPath list with the platform default charset, then hands
 * both to CommandExecutor.getAgilityXpathData, returning its JSON result.
 */
package com.valdetro.webdriver.utils;

import com.valdetro.opkey.adapter.CommandExecutor;

import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

public class AgilityXpathUtility {
	
	public AgilityXpathUtility() {
	
	}
	 public JSONArray getElement(String _pageSource,String _xpathArray) throws JSONException
	 {
		 _pageSource =Base64.getEncoder().encodeToString(_pageSource.getBytes());
		 _xpathArray=Base64.getEncoder().encodeToString(_xpathArray.getBytes());
		 return new CommandExecutor().getAgilityXpathData(_pageSource, _xpathArray);
	 }
}
