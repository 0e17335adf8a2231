package com.valdetro.webdriver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdetro.opkey.adapter.CommandExecutor;
import com.valdetro.webdriver.exceptions.NotSelectElementException;
import com.valdetro.webdriver.interfaces.IWebDriver;
import com.valdetro.webdriver.interfaces.WebElement;
import com.valdetro.webdriver.utils.AgilityXpathUtility;

import java.nio.file.Paths;
import java.util.Set;

import org.json.JSONArray;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// A session of OpkeyIEDriver on the default port, on the stand-ins in stubs/ (cmd, iexplore.exe, the Web Assistant)
class OpkeyIEDriverTest {

	static final String INDEX = Paths.get("stubs/pages/index.html").toUri().toString();
	static final String SECOND = Paths.get("stubs/pages/page2.html").toUri().toString();
	static final String TITLE = "OpKey stand-in page";
	static IWebDriver driver;

	@BeforeAll
	static void openSession() throws Exception {
		// Set before the driver is created.
		System.setProperty("com.valdetro.opkeyiedriver", "OpKeyWebAssistant.exe");
		driver = new OpkeyIEDriver();
		driver.get(INDEX);
	}

	@AfterAll
	static void quit() throws Exception {
		driver.quit();
	}

	@BeforeEach
	void onIndex() throws Exception {
		// Each test starts on INDEX, so a page one test leaves open does not carry into the next.
		driver.navigate().to(INDEX);
	}

	@Test
	void getOpensAndAttachesTheWindow() throws Exception {
		assertEquals(TITLE, driver.getTitle());
		assertEquals(INDEX, driver.getCurrentUrl());
	}

	@Test
	void navigatesBackForwardAndRefreshes() throws Exception {
		driver.navigate(SECOND);
		assertEquals("Second page", driver.getTitle());
		driver.navigate().back();
		assertEquals(TITLE, driver.getTitle());
		driver.navigate().forward();
		assertEquals(SECOND, driver.getCurrentUrl());
		driver.navigate().back();
		driver.findElement("input", By.id("username")).sendKeys("typed");
		// Refresh reloads the page, so the text typed above is lost and value reads as the empty
		// string.
		driver.navigate().refresh();
		assertEquals("", driver.findElement("input", By.id("username")).getAttribute("value"));
	}

	@Test
	void findsByEachLocatorAndTag() throws Exception {
		assertEquals("username", driver.findElement("*", By.name("user")).getAttribute("id"));
		assertEquals("Welcome", driver.findElement("h1", By.id("heading")).getText());
		assertEquals(2, driver.findElements("input", By.className("field")).size());
		assertEquals(0, driver.findElements("select", By.className("field")).size());
		// By.text gives the link; tag names come back upper-case, as "A" and "H1" below.
		assertEquals("A", driver.findElement("*", By.text("Second page")).getTagName());
		assertEquals(1, driver.findElements("*", By.xpath("//*[@id=\"navbar-collapse\"]/ul/li[2]/a")).size());
		assertEquals(2, driver.findElements("*", By.cssSelector("#navbar-collapse a")).size());
		assertEquals(2, driver.findElements("SELECT").size());
		// Not found: findElement gives null rather than throwing, findElements an empty list.
		assertNull(driver.findElement("*", By.id("missing")));
		assertTrue(driver.findElements("*", By.id("missing")).isEmpty());
		// An empty id throws the project's own IllegalArgumentException, not java.lang's.
		assertThrows(com.valdetro.webdriver.exceptions.IllegalArgumentException.class, () -> driver.findElement("*", By.id("")));
	}

	@Test
	void findsInsideAnElement() throws Exception {
		WebElement form = driver.findElement("form", By.id("form"));
		assertEquals(5, form.findElements("option").size());
		assertEquals("Green", form.findElement("*", By.xpath(".//option[@value='g']")).getText());
		assertTrue(driver.findElement("nav", By.xpath("//nav")).findElements("input", By.className("field")).isEmpty());
	}

	@Test
	void actsOnElementsAndReadsThem() throws Exception {
		WebElement field = driver.findElement("input", By.id("username"));
		// sendKeys joins its arguments: "ali" + "ce" is "alice".
		field.sendKeys("ali", "ce");
		assertEquals("alice", field.getAttribute("value"));
		field.clear();
		assertEquals("", field.getAttribute("value"));
		assertTrue(field.isEnabled());
		assertTrue(field.isDisplayed());
		assertFalse(driver.findElement("input", By.id("locked")).isEnabled());
		assertFalse(driver.findElement("input", By.id("token")).isDisplayed());
		assertFalse(driver.findElement("p", By.id("note")).isDisplayed());

		WebElement box = driver.findElement("input", By.id("agree"));
		assertFalse(box.isSelected());
		box.click();
		assertTrue(box.isSelected());

		WebElement heading = driver.findElement("*", By.id("heading"));
		assertEquals("H1", heading.getTagName());
		// getX and getY give floats, hence 120f and 40f.
		assertEquals(120f, heading.getX());
		assertEquals(40f, heading.getY());

		driver.findElement("a", By.text("Second page")).click();
		assertEquals("Second page", driver.getTitle());
	}

	@Test
	void switchesWindowsAndFrames() throws Exception {
		String first = driver.getWindowHandle();
		// get with a window open adds a second window and makes it current.
		driver.get(SECOND);
		assertEquals(2, driver.getWindowHandles().size());
		assertEquals("Second page", driver.getTitle());
		driver.switchto().window(TITLE);
		assertEquals(first, driver.getWindowHandle());

		// Frames by index, name and element, with defaultContent between them, so each lookup
		// starts from the top page.
		driver.switchto().frame(0);
		assertEquals("Inside the frame", driver.findElement("p", By.id("framed")).getText());
		driver.switchto().defaultContent();
		// At default content the framed paragraph is out of reach, so findElement gives null.
		assertNull(driver.findElement("p", By.id("framed")));
		driver.switchto().frame("innerframe");
		assertEquals("Inside the frame", driver.findElement("p", By.id("framed")).getText());
		driver.switchto().defaultContent();
		driver.switchto().frame(driver.findElement("iframe", By.id("inner")));
		assertEquals("Inside the frame", driver.findElement("p", By.id("framed")).getText());
		driver.switchto().defaultContent();

		driver.switchto().window("Second page");
		// Closing the second window leaves the first one current.
		driver.close();
		assertEquals(Set.of(first), driver.getWindowHandles());
		assertEquals(TITLE, driver.getTitle());
	}

	@Test
	void selectsAndDeselectsOptions() throws Exception {
		Select colour = new Select(driver.findElement("select", By.id("colour")));
		assertFalse(colour.isMultiple());
		assertEquals(3, colour.getOptions().size());
		assertEquals("Red", colour.getFirstSelectedOption().getText());
		// Zero-based: index 2 is the third option, Blue.
		colour.selectByIndex(2);
		assertEquals("Blue", colour.getFirstSelectedOption().getText());
		colour.selectByValue("g");
		assertEquals("Green", colour.getFirstSelectedOption().getText());
		// A single select keeps one selection after another is made.
		assertEquals(1, colour.getAllSelectedOptions().size());

		Select sizes = new Select(driver.findElement("select", By.id("sizes")));
		assertTrue(sizes.isMultiple());
		// A multiple select with none chosen has no first selection: null, not the first option.
		assertNull(sizes.getFirstSelectedOption());
		sizes.selectByVisibleText("Small");
		sizes.selectByValue("l");
		assertEquals(2, sizes.getAllSelectedOptions().size());
		sizes.deselectByVisibleText("Small");
		assertEquals("Large", sizes.getFirstSelectedOption().getText());
		sizes.deselectAll();
		assertTrue(sizes.getAllSelectedOptions().isEmpty());

		// Select refuses an element that is not a select.
		assertThrows(NotSelectElementException.class, () -> new Select(driver.findElement("input", By.id("username"))));
	}

	@Test
	void seleniumWebElementDrivesTheStandIn() throws Exception {
		// SeleniumWebElement wraps the same element ID, so Selenium's API reaches the element the
		// driver found.
		SeleniumWebElement form = new SeleniumWebElement(driver.findElement("form", By.id("form")).getElementid());
		assertEquals(1, form.findElements(org.openqa.selenium.By.cssSelector("input[type=text]:not([disabled])")).size());
		org.openqa.selenium.WebElement field = form.findElement(org.openqa.selenium.By.name("user"));
		field.sendKeys("b", "ob");
		assertEquals("bob", field.getAttribute("value"));
		// Unlike the driver's findElement, Selenium's throws NoSuchElementException when nothing
		// matches.
		assertThrows(org.openqa.selenium.NoSuchElementException.class, () -> form.findElement(org.openqa.selenium.By.id("missing")));
		org.openqa.selenium.WebElement box = form.findElement(org.openqa.selenium.By.xpath(".//input[@type='checkbox']"));
		box.click();
		assertTrue(box.isSelected());
		assertEquals("Welcome", new SeleniumWebElement(driver.findElement("h1", By.id("heading")).getElementid()).getText());

		new CommandExecutor().selectByVisibleText(form.findElement(org.openqa.selenium.By.id("colour")), "Blue");
		assertEquals("Blue", new Select(driver.findElement("select", By.id("colour"))).getFirstSelectedOption().getText());
	}

	@Test
	void agilityCountsEachXpathInThePageSource() throws Exception {
		String source = "<html><body><p class='a'>1</p><p class='a'>2</p><div></div></body></html>";
		// The xpaths go as one JSON array string; the answer keeps their order, with a count each:
		// 2 for the p, 1 for the div.
		JSONArray answer = new AgilityXpathUtility().getElement(source, new JSONArray().put("//p[@class='a']").put("//div").toString());
		assertEquals(2, answer.getJSONObject(0).getInt("count"));
		assertEquals(1, answer.getJSONObject(1).getInt("count"));
	}
}
