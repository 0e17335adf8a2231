/*
 * Switches the command target to a window, to a frame given by index, element or name, or back to
 * the default content. Each switch is one call on a new CommandExecutor.
 */
package com.valdetro.webdriver;

import com.valdetro.opkey.adapter.CommandExecutor;
import com.valdetro.webdriver.interfaces.TargetLocator;
import com.valdetro.webdriver.interfaces.WebElement;

public class TargetLocatorClass implements TargetLocator {
	
	
	private String sessionid;
	
	public TargetLocatorClass(String sessionid) {
		
		this.sessionid=sessionid;
	}

	@Override
	public void window(String windowname) {
	 new CommandExecutor().selectWindow(windowname);
	}

	@Override
	public void frame(int frameindex) {
		// Each frame overload calls the matching selectFrame overload, picked by argument type.
		new CommandExecutor().selectFrame(frameindex);
	}

	@Override
	public void frame(WebElement frameelement) {
		
		new CommandExecutor().selectFrame(frameelement);
	
	}

	@Override
	public void frame(String name) {
		
		new CommandExecutor().selectFrame(name);
	}

	@Override
	public void defaultContent() {

		new CommandExecutor().defaultContent();
	}

}
