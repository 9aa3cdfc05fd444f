/*
 * Stand-in for the outside web APIs the app reads (history of today, hot news, WeiXin articles,
 * jokes, funny pictures, travel notes): a small HTTP server on 127.0.0.1 that answers the requests
 * com.example.utils.Utils makes from the records of a JSON data file, and serves the files those
 * records point to.
 *
 * Data file: {"history": [...], "news": [...], "weixin": [...], "joke": [...], "picture": [...],
 * "travel": [...]}; a missing kind is empty. Records carry the entity fields the app reads, plus:
 * history events "month" and "day" (numbers; 0 and 0 means the event is shown on every date),
 * news articles "channel". Every "{base}" in the file becomes url(), e.g. "{base}files/a.png".
 *
 * Requests (all GET, parameter "key" ignored; lists are paged by 10, page 1 first):
 *   history?month=&day=     {"result":[events of that date]}
 *   entry?e_id=             {"result":[the event]} or {"result":[]}
 *   news?channel=&page=     {"data":{"article":[...]}}
 *   weixin?word=&page=      {"newslist":[titles containing word]}; no match at all:
 *                           {"msg":"为检索到相关信息","newslist":[]}; page past the last: the text
 *                           很抱歉，您要访问的页面不存在！
 *   joke?page=, picture?page=   {"result":[...]}
 *   travel?word=&page=      {"data":{"books":[titles containing word]}}
 *   files/<name>            GET: the file uploaded under name, else name in the data file's folder;
 *                           PUT: stores the body under name.
 * Any other list past its last page is empty.
 */
package com.example.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class StubServer {
	private static final int PAGE_SIZE = 10;
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer server;
	private final File dir;
	private final JsonObject data;
	private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

	private StubServer(File dataFile, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		dir = dataFile.getAbsoluteFile().getParentFile();
		data = JsonParser.parseString(Files.readString(dataFile.toPath()).replace("{base}", url())).getAsJsonObject();
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server on port (0: any free port) with the records of dataFile. */
	public static StubServer start(File dataFile, int port) throws IOException {
		return new StubServer(dataFile, port);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		if (path.startsWith("files/")) {
			files(ex, path.substring(6));
			return;
		}
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		int page = Integer.parseInt(q.getOrDefault("page", "1"));
		String word = q.getOrDefault("word", "");
		Object answer;
		switch (path) {
		case "history":
			answer = Map.of("result", records("history", r -> date(r, 0, 0)
					|| date(r, Integer.parseInt(q.get("month")), Integer.parseInt(q.get("day")))));
			break;
		case "entry":
			answer = Map.of("result", records("history", r -> r.get("e_id").getAsString().equals(q.get("e_id"))));
			break;
		case "news":
			answer = Map.of("data", Map.of("article", page(records("news",
					r -> r.get("channel").getAsString().equals(q.get("channel"))), page)));
			break;
		case "weixin":
			List<JsonObject> found = records("weixin", r -> title(r, word));
			List<JsonObject> rows = page(found, page);
			if (found.isEmpty()) {
				answer = Map.of("msg", "为检索到相关信息", "newslist", rows);
			} else if (rows.isEmpty()) {
				send(ex, 200, "text/html; charset=utf-8", "很抱歉，您要访问的页面不存在！".getBytes(StandardCharsets.UTF_8));
				return;
			} else {
				answer = Map.of("newslist", rows);
			}
			break;
		case "joke":
		case "picture":
			answer = Map.of("result", page(records(path, r -> true), page));
			break;
		case "travel":
			answer = Map.of("data", Map.of("books", page(records("travel", r -> title(r, word)), page)));
			break;
		default:
			send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
			return;
		}
		send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	private void files(HttpExchange ex, String name) throws IOException {
		if (ex.getRequestMethod().equals("PUT")) {
			uploads.put(name, ex.getRequestBody().readAllBytes());
			send(ex, 200, "text/plain; charset=utf-8", new byte[0]);
			return;
		}
		byte[] body = uploads.get(name);
		File file = new File(dir, new File(name).getName());
		if (body == null && file.isFile()) {
			body = Files.readAllBytes(file.toPath());
		}
		String type = URLConnection.guessContentTypeFromName(name);
		if (body == null) {
			send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
		} else {
			send(ex, 200, type == null ? "application/octet-stream" : type.startsWith("text/") ? type + "; charset=utf-8" : type, body);
		}
	}

	private List<JsonObject> records(String kind, Predicate<JsonObject> keep) {
		List<JsonObject> out = new ArrayList<>();
		if (data.has(kind)) {
			for (JsonElement e : data.getAsJsonArray(kind)) {
				if (keep.test(e.getAsJsonObject())) {
					out.add(e.getAsJsonObject());
				}
			}
		}
		return out;
	}

	private static List<JsonObject> page(List<JsonObject> all, int page) {
		int from = (page - 1) * PAGE_SIZE;
		return page < 1 || from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
	}

	private static boolean date(JsonObject r, int month, int day) {
		return r.get("month").getAsInt() == month && r.get("day").getAsInt() == day;
	}

	private static boolean title(JsonObject r, String word) {
		return r.get("title").getAsString().contains(word);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
