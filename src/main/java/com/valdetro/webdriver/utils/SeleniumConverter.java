package com.valdetro.webdriver.utils;

import com.valdetro.webdriver.By;
import com.valdetro.webdriver.SeleniumWebElement;
import com.valdetro.webdriver.interfaces.WebElement;

import java.util.ArrayList;
import java.util.List;

public class SeleniumConverter {

	public static List<org.openqa.selenium.WebElement> convertOpKeyWebElementToSeleniumWebElement(List<com.valdetro.webdriver.interfaces.WebElement> allopkeyElements){
		List<org.openqa.selenium.WebElement> convertedElements =new ArrayList<org.openqa.selenium.WebElement>();
		
		for(com.valdetro.webdriver.interfaces.WebElement _element:allopkeyElements) {
		convertedElements.add(new SeleniumWebElement(_element.getElementid()));
		}
		
		return convertedElements;
	}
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
		case "by.partiallinktext":
			return By.text(_value);
		default:
			break;
		}
		return null;
	}

	public static By convertSeleniumByToOpkeyWebBy(org.openqa.selenium.By _by) {

		if (_by instanceof org.openqa.selenium.By.ByClassName) {
			org.openqa.selenium.By.ByClassName _byclass = (org.openqa.selenium.By.ByClassName) _by;
			System.out.println(_byclass.toString());
			return parseIt(_byclass);
		}
		if (_by instanceof org.openqa.selenium.By.ById) {
			org.openqa.selenium.By.ById _byid = (org.openqa.selenium.By.ById) _by;
			System.out.println(_byid.toString());
			return parseIt(_byid);
		}
		if (_by instanceof org.openqa.selenium.By.ByXPath) {
			org.openqa.selenium.By.ByXPath _byxpath = (org.openqa.selenium.By.ByXPath) _by;
			System.out.println(_byxpath.toString());
			return parseIt(_byxpath);
		}
		if (_by instanceof org.openqa.selenium.By.ByName) {
			org.openqa.selenium.By.ByName _byname = (org.openqa.selenium.By.ByName) _by;
			System.out.println(_byname.toString());
			return parseIt(_byname);
		}
		if (_by instanceof org.openqa.selenium.By.ByLinkText) {
			org.openqa.selenium.By.ByLinkText _bylinktext = (org.openqa.selenium.By.ByLinkText) _by;
			System.out.println(_bylinktext.toString());
			return parseIt(_bylinktext);
		}

		return parseIt(_by);

	}
	
}
