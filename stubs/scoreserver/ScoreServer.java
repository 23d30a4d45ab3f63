package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the studio's score server, which is not to be had here. It listens on 127.0.0.1 at
 * a free port and answers the two calls the loaders make, reached through the http.proxyHost and
 * http.proxyPort settings: newrec.jsp keeps the best score per player id and level, and
 * syncscores.jsp answers one player's kept scores as {"ls":[{"l":level,"s":score},...]}.
 */
public final class ScoreServer {
	private final HttpServer server;
	private final Map<String, TreeMap<Integer, Integer>> best = new HashMap<String, TreeMap<Integer, Integer>>();

	public ScoreServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/derail/newrec.jsp", this::newRecord);
		server.createContext("/derail/syncscores.jsp", this::syncScores);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Keeps the score when it beats the one kept for this player and level. */
	public synchronized void keep(String playerId, int level, int score) {
		best.computeIfAbsent(playerId, k -> new TreeMap<Integer, Integer>()).merge(level, score, Math::max);
	}

	/** i=id,level,time,score,name,ratio,elapsed,sign */
	private void newRecord(HttpExchange exchange) throws IOException {
		String[] fields = playerQuery(exchange).split(",");
		try {
			keep(fields[0], Integer.parseInt(fields[1]), Integer.parseInt(fields[3]));
			answer(exchange, 200, "ok");
		} catch (RuntimeException e) {
			answer(exchange, 400, "bad record");
		}
	}

	/** i=id */
	private void syncScores(HttpExchange exchange) throws IOException {
		StringBuilder json = new StringBuilder("{\"ls\":[");
		synchronized (this) {
			TreeMap<Integer, Integer> scores = best.getOrDefault(playerQuery(exchange), new TreeMap<Integer, Integer>());
			for (Map.Entry<Integer, Integer> e : scores.entrySet()) {
				if (json.charAt(json.length() - 1) == '}') {
					json.append(',');
				}
				json.append("{\"l\":").append(e.getKey()).append(",\"s\":").append(e.getValue()).append('}');
			}
		}
		answer(exchange, 200, json.append("]}").toString());
	}

	private static String playerQuery(HttpExchange exchange) {
		String query = exchange.getRequestURI().getRawQuery();
		return query != null && query.startsWith("i=") ? URLDecoder.decode(query.substring(2), StandardCharsets.UTF_8) : "";
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
