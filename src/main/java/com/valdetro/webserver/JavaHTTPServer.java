package com.valdetro.webserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// The server side of the Chrome addon mode: the addon polls it with a GET for the next
// queued function call, and POSTs back {"functionID": "...", "data": "..."} with its result.
public class JavaHTTPServer {
	public static int port = 9997;
	private static HttpServer server;

	/**
	 * One server per process: later calls return at once. If creation throws, server stays null
	 * and the next call tries again.
	 */
	public static synchronized void startHttpServer() {
		if (server != null)
			return;
		try {
			server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
			server.createContext("/", JavaHTTPServer::handle);
			// started from a daemon thread, the server's own thread is a daemon too: it ends with the program
			Thread starter = new Thread(server::start);
			starter.setDaemon(true);
			starter.start();
			// Waits for start() to return, so the message follows the actual start.
			starter.join();
			System.out.println("######Chrome Addon HTTP Server Started on PORT " + port);
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		// a request that a web page sends carries the page's origin: only the addon may poll and answer
		String origin = exchange.getRequestHeaders().getFirst("Origin");
		// A request with no Origin header, as from a plain HTTP client, is served.
		if (origin != null && !origin.startsWith("chrome-extension://")) {
			exchange.sendResponseHeaders(403, -1);
			exchange.close();
			return;
		}
		FunctionCallQueue _fqueue = FunctionCallQueue.sharedInstance();
		String response = "{}";
		if (exchange.getRequestMethod().equals("POST")) {
			// The body needs string fields functionID and data; without them getString throws
			// before any response is sent.
			JSONObject result = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			DataObject dataObject = new DataObject(result.getString("data"));
			Map<String, String> done = new HashMap<String, String>();
			done.put("fid", result.getString("functionID"));
			done.put("fdata", dataObject.getFdata());
			_fqueue.setAllQueuedDone(done);
		} else {
			FunctionCallQueue.isAnyClientConnected = true;
			FunctionCallObject _fcobject = _fqueue.dequeue();
			if (_fcobject != null)
				response = _fcobject.getJSONObject().toString();
		}
		byte[] body = response.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		// Byte count, not char count: "é" is 1 char but 2 UTF-8 bytes.
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}
}
