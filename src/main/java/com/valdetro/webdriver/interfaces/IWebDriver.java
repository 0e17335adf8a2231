/*
 * Declares the driver contract implemented elsewhere: page navigation, window and handle queries,
 * page title, URL and source, and element lookup by a name plus a By locator. Element lookups
 * declare the package's own IllegalArgumentException, and every other method declares
 * NotImplementedException.
 */
package com.valdetro.webdriver.interfaces;

import com.valdetro.webdriver.By;
import com.valdetro.webdriver.Navigation;
import com.valdetro.webdriver.exceptions.IllegalArgumentException;
import com.valdetro.webdriver.exceptions.NotImplementedException;

import java.util.List;
import java.util.Set;

public interface IWebDriver {
	/**
	 * Overload of the no-argument navigate(), which returns a Navigation object instead of acting
	 * at once.
	 */
	public void navigate(String to) throws NotImplementedException;
	public void close() throws NotImplementedException;
	public void quit() throws NotImplementedException;
	public void get(String url) throws NotImplementedException;
	public Navigation navigate() throws NotImplementedException;
	public WebElement findElement(String elementName,By by) throws IllegalArgumentException;
	public List<WebElement> findElements(String elementName,By by) throws IllegalArgumentException;
	/**
	 * Unlike the two-argument lookups, this overload takes no By locator.
	 */
	public List<WebElement> findElements(String elementName)throws IllegalArgumentException;
	public TargetLocator switchto() throws NotImplementedException;
	public String getWindowHandle() throws NotImplementedException;
	public Set<String>	getWindowHandles() throws NotImplementedException;
	public String getTitle()throws NotImplementedException;
	public String getCurrentUrl() throws NotImplementedException;
	public String getPageSource() throws NotImplementedException;
}
