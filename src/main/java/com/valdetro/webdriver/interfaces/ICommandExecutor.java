/*
 * Contract for a driver backend: launching and closing browsers, navigating, finding elements,
 * switching windows and frames, querying element state and acting on elements. Each lookup takes a
 * function name together with a By, and may throw the package's checked IllegalArgumentException.
 * Query and action methods take the concrete WebElementClass, while lookups return the WebElement
 * interface.
 */
package com.valdetro.webdriver.interfaces;

import com.valdetro.webdriver.By;
import com.valdetro.webdriver.WebElementClass;
import com.valdetro.webdriver.exceptions.IllegalArgumentException;

import java.awt.Point;
import java.util.List;
import java.util.Set;

public interface ICommandExecutor {
	void launchDriver();
	void get(String url);
	void closeBrowser();
	void closeAllBrosers();
	/**
	 * The nested variants below search inside the given element instead of the whole page.
	 */
	WebElement findElement(String function,By by) throws IllegalArgumentException;
	List<WebElement> findElementsBy(String function,By by) throws IllegalArgumentException;
	WebElement findElementInsideElement(WebElementClass element,String function,By by) throws IllegalArgumentException;
	List<WebElement> findElementsByInsideElement(WebElementClass element,String function, By by) throws IllegalArgumentException;
	void selectWindow(String string);
	void setdefaultContent();
	/**
	 * The overloads select a frame by a string, by an element or by an index.
	 */
	void selectFrame(String string);
	void selectFrame(WebElement frame);
	void selectFrame(int index);
	String getText(WebElementClass element);
	String getTagName(WebElementClass element);
	Point getSize(WebElementClass element);
	String getAttribute(WebElementClass element, String string);
	boolean isDisplayed(WebElementClass element);
	boolean isEnabled(WebElementClass element);
	boolean isMultiple(WebElementClass element);
	boolean isSelected(WebElementClass element);
	void performClick(WebElementClass element);
	void performSendKeys(WebElementClass element, String string);
	/**
	 * The single handle and the handle set let callers tell one window apart from the others.
	 */
	String getWindowHandle();
	Set <String>getWindowHandles();
}
