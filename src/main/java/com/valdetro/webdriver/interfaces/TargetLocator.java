/*
 * Switching targets: a window, a frame by index, string or element, or the default content.
 */
package com.valdetro.webdriver.interfaces;

public interface TargetLocator {
	public void window(String str);
	public void frame(int index);
	public void frame(String frame);
	public void frame(WebElement element);
	public void defaultContent();

}
