package com.valdetro.webdriver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valdetro.webdriver.exceptions.NotImplementedException;
import com.valdetro.webdriver.interfaces.IWebDriver;
import com.valdetro.webdriver.interfaces.WebElement;
import com.valdetro.webserver.JavaHTTPServer;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// OpKeyChromeAddonDriver, with the stand-in Chrome addon polling its JavaHTTPServer from a stubs/ page
class OpKeyChromeAddonDriverTest {

	static final String INDEX = Paths.get("stubs/pages/index.html").toUri().toString();
	static Process addon;
	static IWebDriver driver;

	@BeforeAll
	static void startAddon() throws Exception {
		// The addon's output and errors go together to target/chrome-addon.log.
		addon = new ProcessBuilder("stubs/chrome-addon", INDEX, String.valueOf(JavaHTTPServer.port))
				.redirectErrorStream(true).redirectOutput(new File("target/chrome-addon.log")).start();
		driver = new OpKeyChromeAddonDriver();
	}

	@AfterAll
	static void stopAddon() {
		addon.destroy();
	}

	@Test
	void findsAndActsThroughTheAddon() throws Exception {
		assertEquals("Welcome", driver.findElement("*", By.xpath("//h1")).getText());
		assertEquals(2, driver.findElements("a", By.className("nav")).size());
		WebElement field = driver.findElement("input", By.id("username"));
		// The typed value is read back through the addon as the "value" attribute.
		field.sendKeys("carol");
		assertEquals("carol", field.getAttribute("value"));
	}

	@Test
	void refusesRequestsFromWebPages() throws Exception {
		HttpClient client = HttpClient.newHttpClient();
		HttpRequest.Builder fromPage = HttpRequest.newBuilder(URI.create("http://localhost:" + JavaHTTPServer.port + "/")).header("Origin", "http://example.com");
		assertEquals(403, client.send(fromPage.GET().build(), HttpResponse.BodyHandlers.discarding()).statusCode());
		// 403 even with a well-formed body: the origin check runs before the body is read.
		assertEquals(403, client.send(fromPage.POST(HttpRequest.BodyPublishers.ofString("{\"functionID\":\"f\",\"data\":\"[]\"}")).build(), HttpResponse.BodyHandlers.discarding()).statusCode());
	}

	@Test
	void otherDriverCallsAreNotImplemented() {
		// get() is not implemented here; the page comes from the addon's launch argument.
		assertThrows(NotImplementedException.class, () -> driver.get(INDEX));
	}
}
