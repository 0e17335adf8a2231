/*
 * Element contract: actions, property queries, nested lookups keyed by a function name, and float
 * page coordinates.
 */
package com.valdetro.webdriver.interfaces;

import com.valdetro.webdriver.By;
import com.valdetro.webdriver.exceptions.IllegalArgumentException;

import java.util.List;

public interface WebElement {
	
	
	public String getElementid();
	public void click();
	public void submit();
	public void sendKeys(CharSequence... keysToSend);
	public void clear();
	public String getTagName();
	public String getAttribute(String key);
	public boolean isSelected();
	public boolean isEnabled();
	public String getText();
	public List<WebElement> findElements(String functionName,By by) throws IllegalArgumentException;
	/**
	 * This overload takes a function name but no By locator.
	 */
	public List<WebElement> findElements(String functionName) throws IllegalArgumentException;
	public WebElement findElement(String functionName,By by) throws IllegalArgumentException;
	public boolean isDisplayed();
	public String getCssValue(String string);
	public void hover();
	public void focus();
	public void defocus();
	/**
	 * The coordinates are floats, not the int fields of java.awt.Point.
	 */
	public float getX();
	public float getY();

}
