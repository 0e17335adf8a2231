// Stand-in for the OpKey Chrome addon, the extension that runs OpKeyChromeAddonDriver's calls in a Chrome tab.
// Written from this project's side of the protocol (README, JavaHTTPServer): it polls the server with a GET,
// decodes each call (accessorValue is base64, with OPKEY_NBSP_TAG for a non-breaking space), runs it on its
// page through WebAssistant's command handling, and POSTs {"functionID": ..., "data": answer}.
// Usage: ChromeAddon <page: file: URL or path> [port, 9997 by default]. It ends after a minute with no call.

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ChromeAddon {

	public static void main(String[] args) throws Exception {
		WebAssistant tab = new WebAssistant(null);
		tab.openWindow(args[0]);
		URL server = URI.create("http://localhost:" + (args.length > 1 ? args[1] : "9997") + "/").toURL();
		long lastCall = System.currentTimeMillis();
		while (System.currentTimeMillis() - lastCall < 60000) {
			JSONObject call;
			try {
				call = new JSONObject(request(server, "GET", null));
			} catch (IOException e) { // the server is not up yet
				call = new JSONObject();
			}
			if (!call.has("functionID")) {
				Thread.sleep(100);
				continue;
			}
			lastCall = System.currentTimeMillis();
			String accessorValue = WebAssistant.decode(call.getString("accessorValue"));
			JSONObject command = new JSONObject().put("functionname", call.getString("functionName"))
					.put("tagname", call.optString("tagName")).put("accessortype", call.optString("accessorType"))
					.put("accessorvalue", accessorValue.replace("OPKEY_NBSP_TAG", "\u00A0")).put("datavalue", call.optString("dataValue"));
			request(server, "POST", new JSONObject().put("functionID", call.getString("functionID")).put("data", tab.respond(command)).toString());
		}
		System.out.println("No call for a minute: the Chrome addon stand-in ends");
	}

	private static String request(URL server, String method, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) server.openConnection();
		connection.setRequestMethod(method);
		if (body != null) {
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
