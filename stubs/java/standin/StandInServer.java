package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app's web server, which can't be had here. It answers the app's own addresses
 * (any host; the JVM's http.proxyHost/http.proxyPort point them here) from server-data.json:
 * categories, news filtered by category or tag and paged by offset (10 a page, newest first),
 * model-test questions, hints, practice and test questions of a chapter, and one small image for
 * every /asset/news/ file. Anything else gets 404.
 */
public class StandInServer {

	private static final int PAGE = 10;
	private static HttpServer server;
	private static JsonObject data;

	/** Starts the server once on 127.0.0.1 and points the JVM's HTTP proxy at it. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			try (InputStream in = StandInServer.class.getResourceAsStream("/server-data.json")) {
				data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			}
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", StandInServer::handle);
			server.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
		return server.getAddress().getPort();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		try {
			List<String> path = new ArrayList<String>(Arrays.asList(exchange.getRequestURI().getPath().split("/")));
			path.remove(0);
			if (path.size() == 3 && path.get(0).equals("asset") && path.get(1).equals("news")) {
				try (InputStream in = StandInServer.class.getResourceAsStream("/news.png")) {
					body = in.readAllBytes();
				}
				type = "image/png";
			} else if (path.size() > 2 && path.get(0).equals("api") && path.get(1).equals("api")) {
				JsonArray reply = answer(path.get(2), path.subList(3, path.size()));
				if (reply != null) {
					body = reply.toString().getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (RuntimeException e) {
			body = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	/** The reply to /api/api/{name}/{args...}, or null for an address the server doesn't have. */
	private static JsonArray answer(String name, List<String> args) {
		switch (name + "/" + args.size()) {
		case "current_news_category/0":
			return data.getAsJsonArray("categories");
		case "current_world_quiz/0":
			return data.getAsJsonArray("model_test");
		case "current_world/0":
			return data.getAsJsonArray("hints");
		case "current_news_update/1":
			return page(news(null, null), args.get(0));
		case "current_news_filtered_by_category/2":
			return page(news(args.get(0), null), args.get(1));
		case "current_news_by_tag/2":
			return page(news(null, args.get(0)), args.get(1));
		case "psc_chapter_all_question/2":
			return chapter("practice", args.get(1));
		case "psc_chapter_question_list/2":
			return chapter("test", args.get(1));
		default:
			return null;
		}
	}

	/** News of a category and/or carrying a tag, newest first. */
	private static List<JsonObject> news(String category, String tag) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement element : data.getAsJsonArray("news")) {
			JsonObject item = element.getAsJsonObject();
			boolean inCategory = category == null || item.get("catagory_id").getAsString().equals(category);
			boolean tagged = tag == null || Arrays.asList(item.get("tags").getAsString().split(",")).contains(tag);
			if (inCategory && tagged) {
				found.add(item);
			}
		}
		found.sort((a, b) -> b.get("postdate").getAsString().compareTo(a.get("postdate").getAsString()));
		return found;
	}

	private static JsonArray page(List<JsonObject> items, String offset) {
		int from = Integer.parseInt(offset);
		JsonArray reply = new JsonArray();
		for (int i = from; i >= 0 && i < items.size() && i < from + PAGE; i++) {
			reply.add(items.get(i));
		}
		return reply;
	}

	/** The questions of a chapter, each carrying the chapter's id; none for an unknown chapter. */
	private static JsonArray chapter(String set, String chapterId) {
		JsonArray reply = new JsonArray();
		JsonArray questions = data.getAsJsonObject(set).getAsJsonArray(chapterId);
		if (questions != null) {
			for (JsonElement element : questions) {
				JsonObject question = element.getAsJsonObject().deepCopy();
				question.addProperty("chapter_or_exam_id", chapterId);
				reply.add(question);
			}
		}
		return reply;
	}
}
