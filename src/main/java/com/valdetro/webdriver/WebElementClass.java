/*
 * Local element handle that holds only an element id. Each action or query creates a new
 * CommandExecutor and passes this object so the executor can read the id. Beyond the Selenium-like
 * calls it offers hover, focus, defocus and X/Y coordinates. Nested lookups search inside this
 * element by tag and By. No result is cached, so each call runs a new command.
 */
package com.valdetro.webdriver;

import com.valdetro.opkey.adapter.CommandExecutor;
import com.valdetro.webdriver.interfaces.WebElement;

import java.util.List;

public class WebElementClass implements WebElement {

    /**
     * The id is the only state and is fixed at construction; Adapters builds these objects from
     * the elementID field.
     */
    private String elid;

    public WebElementClass(String elementid) {

        this.elid = elementid;
    }

    @Override
    public String getElementid() {
        return this.elid;
    }

    @Override
    public void click() {

        new CommandExecutor().performClick(this);
    }

    @Override
    public void submit() {

    }

    @Override
    public void sendKeys(CharSequence... keysToSend) {

        // All key sequences are joined with no separator and sent in one command.
        new CommandExecutor().performSendKeys(this, String.join("", keysToSend));

    }

    @Override
    public void clear() {

        // Uses a dedicated text-clear command, whereas SeleniumWebElement.clear sends empty keys.
        new CommandExecutor().performTextClear(this);
    }

    @Override
    public String getTagName() {

        // Asks CommandExecutor for the tag directly; Select depends on this value to accept or
        // reject the element.
        return new CommandExecutor().getTagName(this);
    }

    @Override
    public String getAttribute(String attributeName) {

        return new CommandExecutor().getAttribute(this, attributeName);
    }

    @Override
    public boolean isSelected() {

        return new CommandExecutor().isSelected(this);
    }

    @Override
    public boolean isEnabled() {

        return new CommandExecutor().isEnabled(this);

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
    public String getCssValue(String propertyName) {

        return null;
    }

    @Override
    public List<WebElement> findElements(String tag, By by) throws com.valdetro.webdriver.exceptions.IllegalArgumentException {
        // The search is scoped to this element; findElements(tag) below is the same search with a
        // null By.
        return new CommandExecutor().findElementsByInsideElement(this, tag, by);

    }

    @Override
    public WebElement findElement(String tag, By by) throws com.valdetro.webdriver.exceptions.IllegalArgumentException {
        // A single lookup uses its own findElementInsideElement command instead of taking the
        // first result of findElements.
        return new CommandExecutor().findElementInsideElement(this, tag, by);
    }

    @Override
    public List<WebElement> findElements(String tag) throws com.valdetro.webdriver.exceptions.IllegalArgumentException {
        return new CommandExecutor().findElementsByInsideElement(this, tag, null);
    }

    @Override
    public void hover() {

        new CommandExecutor().performHover(this);
    }

    @Override
    public void focus() {
        new CommandExecutor().performFocus(this);

    }

    @Override
    public void defocus() {

        new CommandExecutor().performDeFocus(this);

    }

    @Override
    public float getX() {
        // getX and getY are separate commands, so reading both coordinates makes two round trips.
        return new CommandExecutor().getX(this);
    }

    @Override
    public float getY() {
        return new CommandExecutor().getY(this);
    }

}
