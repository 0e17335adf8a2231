/*
 * Adapts an element id to Selenium's WebElement interface so Selenium-style code can drive it.
 * Actions and queries go to a new CommandExecutor along with this object. findElements converts
 * Selenium's By into the local By and searches inside the element for any tag. A WebElementClass
 * with the same id is kept for callers that need the local element type.
 */
package com.valdetro.webdriver;

import com.valdetro.opkey.adapter.CommandExecutor;
import com.valdetro.webdriver.utils.SeleniumConverter;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

public class SeleniumWebElement implements WebElement {

	private String elid;

	private WebElementClass opkeyWebElement;

	public SeleniumWebElement(String element) {

		elid = element;

		// Both fields hold the same id; getOpKeyWebElement hands out this paired object.
		opkeyWebElement = new WebElementClass(elid);

	}

	public com.valdetro.webdriver.interfaces.WebElement getOpKeyWebElement() {

		return this.opkeyWebElement;
	}

	public String getElementid() {

		return elid;
	}

	@Override
	public <X> X getScreenshotAs(OutputType<X> target) throws WebDriverException {
		return null;
	}

	@Override
	public void clear() {
		// Clear is done by sending an empty string as keys, not by a separate clear command.
		new CommandExecutor().performSendKeys(this, "");

	}

	@Override
	public void click() {
		new CommandExecutor().performClick(this);
	}

	@Override
	public WebElement findElement(org.openqa.selenium.By by) {

		// Takes the first of all matches and throws NoSuchElementException when the list is empty,
		// so it always runs the full findElements search.
		return findElements(by).stream().findFirst().orElseThrow(() -> new NoSuchElementException("No element found by " + by));
	}

	@Override
	public List<WebElement> findElements(org.openqa.selenium.By by) {

		com.valdetro.webdriver.By _convertedBy = SeleniumConverter.convertSeleniumByToOpkeyWebBy(by);
		try {
			// The tag "*" lets any tag match, so only the converted By narrows the results.
			return new CommandExecutor().findElementsByInsideElement(this, "*", _convertedBy);
		} catch (com.valdetro.webdriver.exceptions.IllegalArgumentException e) {

			e.printStackTrace();
		}

		// If the lookup throws IllegalArgumentException, the error is printed and an empty list is
		// returned, which findElement then reports as NoSuchElementException.
		return new ArrayList<WebElement>();

	}

	@Override
	public String getAttribute(String attributeName) {
		
		return new CommandExecutor().getAttribute(this,attributeName);
		
	}

	@Override
	public String getCssValue(String propertyName) {
		
		return "";
	}

	@Override
	public Point getLocation() {
		
		return new Point(10,50);
	}

	@Override
	public Rectangle getRect() {

		return new Rectangle(10, 50, 50, 50);
	}

	@Override
	public Dimension getSize() {
		
		return new Dimension(50, 50);
	}

	@Override
	public String getTagName() {
		
		// The tag name is read as the attribute "tagname" through getAttribute, whereas
		// WebElementClass calls getTagName.
		return new CommandExecutor().getAttribute(this,"tagname");
	}

	@Override
	public String getText() {
		
		return new CommandExecutor().getText(this);
	}

	@Override
	public boolean isDisplayed() {
	
		return new CommandExecutor().isDisplayed(this);
	}

	@Override
	public boolean isEnabled() {
	
		return new CommandExecutor().isEnabled(this);
	}

	@Override
	public boolean isSelected() {
	
		return new CommandExecutor().isSelected(this);
	}

	@Override
	public void sendKeys(CharSequence... keysToSend) {

		// The key sequences are joined with no separator, so "ab" and "c" become "abc", and sent
		// in one call.
		new CommandExecutor().performSendKeys(this, String.join("", keysToSend));
	}

	@Override
	public void submit() {
		

	}

}
