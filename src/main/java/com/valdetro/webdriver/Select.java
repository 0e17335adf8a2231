/*
 * Wraps a select element and forwards each select and deselect action, the multiple-choice check
 * and the selected-option query to a new CommandExecutor, passing the wrapped WebElementClass.
 * Construction checks the tag first, so a Select is only built for an element whose tag is SELECT,
 * ignoring case. getOptions instead searches inside the element for OPTION tags.
 */
package com.valdetro.webdriver;

import com.valdetro.opkey.adapter.CommandExecutor;
import com.valdetro.webdriver.exceptions.NotSelectElementException;
import com.valdetro.webdriver.interfaces.WebElement;

import java.util.List;

public class Select{
	
	private String elementID;
	
	private WebElementClass _webelement;
	
	public Select(WebElement element) throws NotSelectElementException {
		
		  checkIsSelectElement(element);
		  elementID=element.getElementid();
		  // The cast requires a WebElementClass; any other WebElement implementation throws
		  // ClassCastException here, after the tag check has already run.
		  _webelement=(WebElementClass) element;
	}
	
	private void checkIsSelectElement(WebElement element) throws NotSelectElementException {
		
		// The comparison ignores case, so "select" and "Select" both pass. A null tag name throws
		// NullPointerException instead of NotSelectElementException.
		if(!element.getTagName().toUpperCase().equals("SELECT"))
		{
			throw new NotSelectElementException();
		}
		
		
	}

	
	public void deselectAll() {
	
		new CommandExecutor().deselectAll(this._webelement);
 	
	}

	public void deselectByIndex(int index) {
		
		new CommandExecutor().deselectByIndex(_webelement, index);
	}
	
	public void deselectByValue(String value)
	{
		new CommandExecutor().deselectByValue(_webelement, value);
		
	}

	
	public void deselectByVisibleText(String visibleText) {
		
		new CommandExecutor().deselectByVisibleText(_webelement, visibleText);
	}

	
	public List<WebElement> getAllSelectedOptions() {
		
		return new CommandExecutor().getAllSelectedOptions(_webelement);
	}

	
	public WebElement getFirstSelectedOption() throws com.valdetro.webdriver.exceptions.IllegalArgumentException {
		
		List<WebElement> all_options = getAllSelectedOptions();

		// Returns the first entry in the order CommandExecutor reports it, or null when no option
		// is selected.
		if (all_options.size() > 0)
			return all_options.get(0);
		else
			return null;

	}

	
	public List<WebElement> getOptions() throws com.valdetro.webdriver.exceptions.IllegalArgumentException {

		// This is an element-scoped search by tag with no By, not a CommandExecutor select
		// command.
		return this._webelement.findElements("OPTION");

	}

	
	public boolean isMultiple() {
		return new CommandExecutor().isMultiple(_webelement);
	}

	
	public void selectByIndex(int index) {
		new CommandExecutor().selectByIndex(_webelement,index);

	}

	
	public void selectByValue(String value) {
		
		new CommandExecutor().selectByValue(_webelement,value);
		
	}

	
	public void selectByVisibleText(String text) {
		
		new CommandExecutor().selectByVisibleText(_webelement,text);

	}

}
