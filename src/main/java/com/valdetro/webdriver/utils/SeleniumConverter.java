/*
 * Converts between Selenium types and this package's types. Element lists are converted by element
 * id, and Selenium locators are converted by parsing their text form into a matching By factory
 * call.
 */
package com.valdetro.webdriver.utils;

import com.valdetro.webdriver.By;
import com.valdetro.webdriver.SeleniumWebElement;
import com.valdetro.webdriver.interfaces.WebElement;

import java.util.ArrayList;
import java.util.List;

public class SeleniumConverter {

	/**
	 * Builds a new list in input order, wrapping each element's id in a SeleniumWebElement; a null
	 * list throws NullPointerException.
	 */
	public static List<org.openqa.selenium.WebElement> convertOpKeyWebElementToSeleniumWebElement(List<com.valdetro.webdriver.interfaces.WebElement> allopkeyElements){
		List<org.openqa.selenium.WebElement> convertedElements =new ArrayList<org.openqa.selenium.WebElement>();
		
		for(com.valdetro.webdriver.interfaces.WebElement _element:allopkeyElements) {
		convertedElements.add(new SeleniumWebElement(_element.getElementid()));
		}
		
		return convertedElements;
	}
	/**
	 * Splits the locator text at its first colon. For "By.xpath: child::a", the "::" is masked
	 * during the split and restored afterwards, giving key "by.xpath" and value "child::a". Text
	 * with no colon throws ArrayIndexOutOfBoundsException.
	 */
	private static By parseIt(org.openqa.selenium.By _by) {
		
	String _accessorData=	_by.toString();
	_accessorData=_accessorData.replaceAll("::", "OPKEY_XPATH_SEPARATOR");
	String [] _accessorArray=_accessorData.trim().split(":", 2);
	String _key=_accessorArray[0].trim().toLowerCase();
	String _value=_accessorArray[1].trim();
	_value=_value.replaceAll("OPKEY_XPATH_SEPARATOR", "::");
		switch (_key) {
		case "by.linktext":
			return By.text(_value);
		case "by.id":
			return By.id(_value);
		case "by.name":
			return By.name(_value);
		case "by.classname":
			return By.className(_value);
		case "by.xpath":
			return By.xpath(_value);
		case "by.cssselector":
			return By.cssSelector(_value);
		// Partial and full link text both map to By.text, so the partial-match distinction is
		// lost.
		case "by.partiallinktext":
			return By.text(_value);
		default:
			break;
		}
		// Unrecognised keys return null.
		return null;
	}

	/**
	 * The listed locator types only add a console print first; every type, listed or not, ends in
	 * parseIt.
	 */
	public static By convertSeleniumByToOpkeyWebBy(org.openqa.selenium.By _by) {

		if (_by instanceof org.openqa.selenium.By.ByClassName) {
			System.out.println(_by.toString());
			return parseIt(_by);
		}
		if (_by instanceof org.openqa.selenium.By.ById) {
			System.out.println(_by.toString());
			return parseIt(_by);
		}
		if (_by instanceof org.openqa.selenium.By.ByXPath) {
			System.out.println(_by.toString());
			return parseIt(_by);
		}
		if (_by instanceof org.openqa.selenium.By.ByName) {
			System.out.println(_by.toString());
			return parseIt(_by);
		}
		if (_by instanceof org.openqa.selenium.By.ByLinkText) {
			System.out.println(_by.toString());
			return parseIt(_by);
		}

		return parseIt(_by);

	}
	
}
