// Stand-in for the OpKey Web Assistant, the Windows program that drives Internet Explorer for
// OpkeyIEAddonDriver and OpkeyIEDriver. Written from what com.valdetro.* sends and reads: one command
// per TCP connection, the JSON of CommandString read with readUTF, one line of JSON written back.
// Its "IE windows" are pages parsed by jsoup from file: URLs or paths, with their history and frames;
// the iexplore.exe stand-in records the windows it opens in a file that launchBrowser attaches.
// ChromeAddon runs its calls through the same respond().
// Usage: WebAssistant <port> <file of opened windows>. It ends after closeAllBrowsers, or a minute with no command.

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebAssistant {

	static class Window {
		final String handle;
		final List<String> history = new ArrayList<String>();
		int position = -1;
		Document page;

		Window(String handle) {
			this.handle = handle;
		}
	}

	private final Path opened;
	private final List<Window> windows = new ArrayList<Window>();
	private Window current;
	private int windowCount;
	private Document frame; // the selected frame's document; null at default content
	private final Map<String, Element> elements = new HashMap<String, Element>();

	WebAssistant(Path opened) {
		this.opened = opened;
	}

	public static void main(String[] args) throws IOException {
		WebAssistant assistant = new WebAssistant(Paths.get(args[1]));
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("localhost"))) {
			server.setSoTimeout(60000);
			System.out.println("Web Assistant stand-in listening on port " + args[0]);
			while (true) {
				try (Socket socket = server.accept()) {
					JSONObject command = new JSONObject(new DataInputStream(socket.getInputStream()).readUTF());
					StringBuilder line = new StringBuilder();
					for (char c : assistant.respond(command).toCharArray()) // Communicator reads the line as bytes
						line.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
					OutputStream out = socket.getOutputStream();
					out.write((line + "\n").getBytes(StandardCharsets.US_ASCII));
					out.flush();
					if (command.getString("functionname").equals("closeAllBrowsers"))
						return;
				}
			}
		} catch (SocketTimeoutException e) {
			System.out.println("No command for a minute: the Web Assistant stand-in ends");
		}
	}

	String respond(JSONObject command) {
		String answer;
		try {
			answer = answer(command);
		} catch (RuntimeException | IOException e) {
			e.printStackTrace();
			answer = output(false);
		}
		System.out.println(command + " -> " + answer);
		return answer;
	}

	private String answer(JSONObject command) throws IOException {
		String function = command.getString("functionname");
		String tag = command.optString("tagname"), value = command.optString("accessorvalue");
		String type = command.optString("accessortype"), data = command.optString("datavalue");
		Element element = type.equals("element") ? elements.get(value) : null;
		switch (function) {
		case "launchBrowser":
			if (Files.exists(opened)) {
				List<String> urls = Files.readAllLines(opened);
				Files.delete(opened);
				for (String url : urls)
					openWindow(url.trim());
			}
			return output(true);
		case "navigateBrowser":
			return output(current != null && open(current, data));
		case "goBackBrowser":
			return output(current != null && current.position > 0 && load(current, current.position - 1));
		case "goForwardBrowser":
			return output(current != null && current.position < current.history.size() - 1 && load(current, current.position + 1));
		case "refreshBrowser":
			return output(current != null && load(current, current.position));
		case "closeBrowser":
			windows.remove(current);
			current = windows.isEmpty() ? null : windows.get(windows.size() - 1);
			frame = null;
			return output(true);
		case "closeAllBrowsers":
			windows.clear();
			current = null;
			return output(true);
		case "getTitle":
			return output(current == null ? "" : current.page.title());
		case "getURL":
			return output(current == null ? "" : current.history.get(current.position));
		case "getWindowHandle":
			return new JSONArray().put(new JSONObject().put("windowID", current == null ? "NA" : current.handle)).toString();
		case "getWindowHandles":
			JSONArray handles = new JSONArray();
			for (Window window : windows)
				handles.put(new JSONObject().put("windowID", window.handle));
			return handles.toString();
		case "selectWindow":
			for (Window window : windows)
				if (window.handle.equals(data) || window.page.title().equals(data)) {
					current = window;
					frame = null;
					return output(true);
				}
			return output(false);
		case "selectFrameByIndex":
			Elements frames = root().select("frame, iframe");
			int index = Integer.parseInt(data);
			return output(index >= 0 && index < frames.size() && enterFrame(frames.get(index)));
		case "selectFrameByName":
			for (Element candidate : root().select("frame, iframe"))
				if (candidate.attr("name").equals(data) || candidate.id().equals(data))
					return output(enterFrame(candidate));
			return output(false);
		case "selectFrameByElement":
			return output(element != null && element.is("frame, iframe") && enterFrame(element));
		case "switchToDefaultContent":
			frame = null;
			return output(true);
		case "findElement":
		case "findElements":
		case "findElementInsideElement":
		case "findElementsInsideElement":
			Element scope = function.contains("Inside") ? elements.get(data) : root();
			List<Element> found = scope == null ? new ArrayList<Element>() : find(scope, tag, type, value);
			if (function.startsWith("findElements"))
				return elementsAnswer(found);
			return found.isEmpty() ? new JSONArray().put(new JSONObject().put("elementID", "NA")).toString() : elementsAnswer(found.subList(0, 1));
		case "findElementByAgility":
			JSONArray xpaths = new JSONArray(decode(value));
			Document source = Jsoup.parse(decode(data));
			JSONArray matches = new JSONArray();
			for (int i = 0; i < xpaths.length(); i++)
				matches.put(new JSONObject().put("xpath", xpaths.getString(i)).put("count", source.selectXpath(xpaths.getString(i)).size()));
			return matches.toString();
		}
		if (element == null)
			return output(false);
		switch (function) {
		case "getText":
			return output(element.text());
		case "getTagName":
		case "getAttribute":
			if (function.equals("getTagName") || data.equals("tagname"))
				return output(element.tagName().toUpperCase());
			if (data.equals("x") || data.equals("y")) {
				Matcher position = Pattern.compile("(?:^|;)\\s*" + (data.equals("x") ? "left" : "top") + "\\s*:\\s*(-?[\\d.]+)").matcher(element.attr("style"));
				return output(position.find() ? position.group(1) : "0");
			}
			return output(element.attr(data));
		case "isDisplayed":
			for (Element e = element; e != null; e = e.parent())
				if (e.hasAttr("hidden") || e.attr("style").replaceAll("\\s", "").contains("display:none"))
					return output(false);
			return output(!element.attr("type").equalsIgnoreCase("hidden"));
		case "isEnabled":
			return output(!element.hasAttr("disabled"));
		case "isSelected":
			return output(element.is("option") ? selectedOptions(element.closest("select")).contains(element) : element.hasAttr("checked"));
		case "isMultiple":
			return output(element.hasAttr("multiple"));
		case "clickElement":
			if (element.is("input[type=checkbox]")) {
				if (element.hasAttr("checked"))
					element.removeAttr("checked");
				else
					element.attr("checked", "");
			} else if (element.is("input[type=radio]")) {
				for (Element radio : element.ownerDocument().getElementsByAttributeValue("name", element.attr("name")))
					radio.removeAttr("checked");
				element.attr("checked", "");
			} else if (element.is("option")) {
				choose(element);
			} else if (element.is("a[href]") && current != null) {
				open(current, element.absUrl("href"));
			}
			return output(true);
		case "sendKeysOnElement":
			element.attr("value", data);
			return output(true);
		case "clearText":
			element.attr("value", "");
			return output(true);
		case "mouseHoverElement":
		case "focusElement":
		case "defocusElement":
			return output(true);
		case "getAllSelectedOptions":
			return elementsAnswer(selectedOptions(element));
		case "deselectAll":
			element.getElementsByTag("option").removeAttr("selected");
			return output(true);
		case "selectByIndex":
		case "selectByValue":
		case "selectByVisibleText":
		case "deselectByIndex":
		case "deselectByValue":
		case "deselectByVisibleText":
			String by = function.substring(function.indexOf("By") + 2);
			boolean matched = false;
			Elements options = element.getElementsByTag("option");
			for (int i = 0; i < options.size(); i++) {
				Element option = options.get(i);
				String key = by.equals("Index") ? String.valueOf(i) : by.equals("Value") ? option.attr("value") : option.text();
				if (!key.equals(data))
					continue;
				matched = true;
				if (function.startsWith("select"))
					choose(option);
				else
					option.removeAttr("selected");
			}
			return output(matched);
		}
		return output(false);
	}

	void openWindow(String url) throws IOException {
		current = new Window("w" + ++windowCount);
		windows.add(current);
		open(current, url);
	}

	private boolean open(Window window, String url) throws IOException {
		System.out.println("Window " + window.handle + " opens " + url);
		window.history.subList(window.position + 1, window.history.size()).clear();
		window.history.add(url);
		return load(window, window.history.size() - 1);
	}

	private boolean load(Window window, int position) throws IOException {
		window.page = parse(window.history.get(position));
		window.position = position;
		frame = null;
		return true;
	}

	private boolean enterFrame(Element frameElement) throws IOException {
		frame = parse(frameElement.absUrl("src"));
		return true;
	}

	private static Document parse(String url) throws IOException {
		File file = url.startsWith("file:") ? new File(URI.create(url).getPath()) : new File(url);
		return Jsoup.parse(file, "UTF-8", file.toURI().toString());
	}

	private Document root() {
		return frame != null ? frame : current != null ? current.page : new Document("");
	}

	private static List<Element> find(Element scope, String tag, String type, String value) {
		Elements candidates;
		switch (type) {
		case "id":
			candidates = scope.getElementsByAttributeValue("id", value);
			break;
		case "name":
			candidates = scope.getElementsByAttributeValue("name", value);
			break;
		case "className":
			candidates = scope.getElementsByClass(value);
			break;
		case "text":
			candidates = scope.getElementsMatchingOwnText("^" + Pattern.quote(value) + "$");
			break;
		case "xpath":
			candidates = scope.selectXpath(value);
			break;
		case "cssSelector":
			candidates = scope.select(value);
			break;
		default:
			candidates = scope.getAllElements();
		}
		List<Element> found = new ArrayList<Element>();
		for (Element candidate : candidates)
			if (candidate != scope && (tag.isEmpty() || tag.equals("*") || candidate.tagName().equalsIgnoreCase(tag)))
				found.add(candidate);
		return found;
	}

	// The options a select shows as selected: a single select with none marked shows its first
	private static List<Element> selectedOptions(Element select) {
		Elements options = select.getElementsByTag("option");
		List<Element> selected = new ArrayList<Element>(options.select("[selected]"));
		if (selected.isEmpty() && !select.hasAttr("multiple") && !options.isEmpty())
			selected.add(options.first());
		return selected;
	}

	private static void choose(Element option) {
		Element select = option.closest("select");
		if (select != null && !select.hasAttr("multiple"))
			select.getElementsByTag("option").removeAttr("selected");
		option.attr("selected", "");
	}

	private String elementsAnswer(List<Element> found) {
		JSONArray answer = new JSONArray();
		for (Element e : found) {
			String id = "e" + (elements.size() + 1);
			elements.put(id, e);
			answer.put(new JSONObject().put("elementID", id));
		}
		return answer.toString();
	}

	private static String output(Object value) {
		return new JSONArray().put(new JSONObject().put("output", String.valueOf(value))).toString();
	}

	static String decode(String base64) {
		return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
	}
}
