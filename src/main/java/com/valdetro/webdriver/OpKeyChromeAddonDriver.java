/*
 * Driver for a browser add-on. Construction makes a GUID session id, registers an Executor for it
 * in the shared Context, marks Context as browser-add-on based and starts the HTTP server. Only
 * element lookup works: findElement and both findElements overloads forward to a new
 * CommandExecutor. Navigation, window, title, URL and page-source calls throw
 * NotImplementedException.
 */
package com.valdetro.webdriver;

import com.valdetro.opkey.adapter.CommandExecutor;
import com.valdetro.webdriver.command.Context;
import com.valdetro.webdriver.command.Executor;
import com.valdetro.webdriver.exceptions.NotImplementedException;
import com.valdetro.webdriver.interfaces.IWebDriver;
import com.valdetro.webdriver.interfaces.TargetLocator;
import com.valdetro.webdriver.interfaces.WebElement;
import com.valdetro.webserver.JavaHTTPServer;

import java.util.List;
import java.util.Set;

public class OpKeyChromeAddonDriver implements IWebDriver {
	
	private Navigation navigation;
	
	private String sessionid=null;
	

	public OpKeyChromeAddonDriver() {
		
		navigation = new Navigation();
		
		// Context is set through static members, so this executor and flag are shared with every
		// other driver built in the same process.
		sessionid = new GUIDGen().getGuidId();
		Executor executor=new Executor(sessionid);
		Context.setExecutor(executor);
		
		Context.isBrowserBasedAddon=true;
		
		// Runs in the constructor, so each new instance calls startHttpServer again, after Context
		// is already set up.
		JavaHTTPServer.startHttpServer();
	}

	@Override
	public void navigate(String url) throws NotImplementedException {

		throw new NotImplementedException();
		
	}

	@Override
	public void close() throws NotImplementedException {
		throw new NotImplementedException();

	}

	@Override
	public void quit() throws NotImplementedException {
		throw new NotImplementedException();

	}

	@Override
	public void get(String url) throws NotImplementedException {

		throw new NotImplementedException();
	}

	@Override
	public Navigation navigate() throws NotImplementedException {

		throw new NotImplementedException();
	}

	@Override
	public WebElement findElement(String tag, By by) throws com.valdetro.webdriver.exceptions.IllegalArgumentException {
	
	// A new CommandExecutor is made for each call; the driver itself keeps no lookup state.
	return new CommandExecutor().findElement(tag,by);
	}

	@Override
	public List<WebElement> findElements(String tag, By by) throws com.valdetro.webdriver.exceptions.IllegalArgumentException {
	
		return new CommandExecutor().findElementsBy(tag,by);
	}

	@Override
	public List<WebElement> findElements(String tag) throws com.valdetro.webdriver.exceptions.IllegalArgumentException {
	
		// The overload that takes only a tag passes null as the By, so the match depends on the
		// tag alone.
		return new CommandExecutor().findElementsBy(tag,null);
	}

	@Override
	public TargetLocator switchto() throws NotImplementedException {
		
		throw new NotImplementedException();
	}

	@Override
	public String getWindowHandle() throws NotImplementedException {
		
		throw new NotImplementedException();
	}

	@Override
	public Set<String> getWindowHandles() throws NotImplementedException {

		throw new NotImplementedException();
	}

	@Override
	public String getTitle() throws NotImplementedException {
		
		throw new NotImplementedException();
	}

	@Override
	public String getCurrentUrl() throws NotImplementedException {

		throw new NotImplementedException();
	}

	@Override
	public String getPageSource() throws NotImplementedException {

		throw new NotImplementedException();
	}

}
