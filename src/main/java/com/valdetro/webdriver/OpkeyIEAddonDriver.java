/*
 * Driver that talks to a separate IE add-on driver process. Construction stores the port in
 * CommandExecutor's static field and registers a session Executor in Context. It then launches the
 * driver, waits three seconds and sends a launchBrowser command through Communicator. Later calls
 * forward to a fresh CommandExecutor, except two: navigate(url) goes through the Navigation object
 * made here, and switchto wraps the session id.
 */
package com.valdetro.webdriver;

import com.valdetro.opkey.adapter.CommandExecutor;
import com.valdetro.webdriver.command.Context;
import com.valdetro.webdriver.command.Executor;
import com.valdetro.webdriver.interfaces.IWebDriver;
import com.valdetro.webdriver.interfaces.TargetLocator;
import com.valdetro.webdriver.interfaces.WebElement;
import com.valdetro.webdriver.utils.CommandString;
import com.valdetro.webdriver.utils.Communicator;

import java.util.List;
import java.util.Set;

public class OpkeyIEAddonDriver implements IWebDriver {

	private Navigation navigation;

	private String sessionid = null;

	public OpkeyIEAddonDriver(int port_no) {

		// CommandExecutor.port is static, so this value applies to every CommandExecutor in the
		// process, including those of other drivers. It is set before any CommandExecutor is
		// created below.
		CommandExecutor.port = port_no;

		navigation = new Navigation();

		sessionid = new GUIDGen().getGuidId();
		Executor executor = new Executor(sessionid);
		Context.setExecutor(executor);

		new CommandExecutor().launchDriver();

		try {
			// A fixed three-second pause between launchDriver and the first command. An interrupt
			// is only printed, construction continues and the interrupt flag is not restored.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The launchBrowser command is built with "DRIVER" and "STRING" followed by four empty
		// strings. It is sent directly through Communicator, not through a CommandExecutor action
		// method.
		CommandString commandString = new CommandExecutor().createFunctionObject("launchBrowser", "DRIVER", "STRING", "", "", "", "");
		new Communicator().SendToDriver(commandString);
	}

	@Override
	public void navigate(String url) {
		navigation.to(url);
	}

	@Override
	public void close() {

		new CommandExecutor().closeBrowser();

	}

	@Override
	public void quit() {

		new CommandExecutor().closeAllBrosers();

	}

	@Override
	public void get(String url) {
		new CommandExecutor().get(url);
	}

	@Override
	public Navigation navigate() {

		return navigation;
	}

	@Override
	public WebElement findElement(String tag, By by) throws com.valdetro.webdriver.exceptions.IllegalArgumentException {

		return new CommandExecutor().findElement(tag, by);
	}

	@Override
	public List<WebElement> findElements(String tag, By by) throws com.valdetro.webdriver.exceptions.IllegalArgumentException {

		return new CommandExecutor().findElementsBy(tag, by);
	}

	@Override
	public List<WebElement> findElements(String tag) throws com.valdetro.webdriver.exceptions.IllegalArgumentException {

		return new CommandExecutor().findElementsBy(tag, null);
	}

	@Override
	public TargetLocator switchto() {

		// Each call returns a new locator bound to this driver's session id.
		return new TargetLocatorClass(sessionid);
	}

	@Override
	public String getWindowHandle() {

		return new CommandExecutor().getWindowHandle();
	}

	@Override
	public Set<String> getWindowHandles() {

		return new CommandExecutor().getWindowHandles();
	}

	@Override
	public String getTitle() {

		return new CommandExecutor().getTitle();
	}

	@Override
	public String getCurrentUrl() {

		return new CommandExecutor().getURL();
	}

	@Override
	public String getPageSource() {

		return null;
	}

}
