/*
 * Forwards browser navigation commands to a fresh CommandExecutor on each call; the class keeps no
 * state of its own.
 */
package com.valdetro.webdriver;

import com.valdetro.opkey.adapter.CommandExecutor;

public class Navigation {
	
	public void to(String url) {
		new CommandExecutor().navigateTo(url);
	}
	
	public void back() {
		
		new CommandExecutor().goBack();
	}
	
	public void forward() {
		
		new CommandExecutor().goForward();
	}
	
	public void refresh() {
		
		new CommandExecutor().refresh();
	}

}
