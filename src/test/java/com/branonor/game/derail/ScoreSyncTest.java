/*
 * Points the HTTP proxy settings at a local ScoreServer before each test and clears them after, so
 * each DerailActivity's requests reach that server. Sync and upload are checked through the store
 * and by querying the server; failures are checked through the HttpLoader log.
 */
package com.branonor.game.derail;


import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import scoreserver.ScoreServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The score sync at start and a new record's upload, against the score server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSyncTest {
	private ScoreServer server;

	@Before
	public void startServer() throws Exception {
		server = new ScoreServer();
		useServerAt(server.port());
	}

	@After
	public void stopServer() {
		server.stop();
		// Clearing keeps the proxy settings from leaking into other test classes in the same JVM.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static void useServerAt(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private String syncAnswer() throws Exception {
		// Asks the server for this player's kept scores in the form the sync reads.
		try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/derail/syncscores.jsp?i=" + Host.playerId()).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static boolean loaderFailed(String logStart) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpLoader")) {
			// A failed load is recognized only by the start of its log message under the
			// HttpLoader tag.
			if (item.msg.startsWith(logStart)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void keptScoresLandInStoreAndGrid() throws Exception {
		server.keep(Host.playerId(), 4, 900);

		DerailActivity activity = Host.start();
		activity.onPlayerMessage(0, "0");

		assertTrue(Host.waitFor(() -> activity.progressStore.getScore(4) == 900));
		// Level 4 sits at grid item 3.
		assertEquals("900", ((android.widget.Button) Host.levelItem(activity, 3).findViewById(R.id.score)).getText().toString());
	}

	@Test
	public void newRecordReachesTheServer() throws Exception {
		DerailActivity activity = Host.start();
		activity.onPlayerMessage(0, "2");
		activity.onPlayerMessage(1, "2,700,30,0.5,bob");

		assertTrue(Host.waitFor(() -> {
			try {
				// The server must keep exactly level 2 at 700. A request that fails counts as not
				// yet, and waiting goes on.
				return syncAnswer().equals("{\"ls\":[{\"l\":2,\"s\":700}]}");
			} catch (Exception e) {
				return false;
			}
		}));
	}

	@Test
	public void serverDownOrAnsweringAnErrorLeavesTheStore() throws Exception {
		Host.storeScore(3, 450);
		// With the server stopped, the connection is refused and the loader is expected to log an
		// IOException.
		server.stop();

		DerailActivity down = Host.start();
		assertTrue(Host.waitFor(() -> loaderFailed("IOException") && down.progressStore.getScore(3) == 450));
		// Runs what is still queued, so a late failure result gets its chance to change the store
		// before the final check.
		Host.idle();
		assertEquals(450, down.progressStore.getScore(3));

		HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		failing.createContext("/", exchange -> {
			// Answers every path with 500 and no body (-1).
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		// The next activity's requests must reach this new port, so the test expects the property
		// to be read per request.
		useServerAt(failing.getAddress().getPort());
		try {
			DerailActivity error = Host.start();
			assertTrue(Host.waitFor(() -> loaderFailed("Error response code=500") && error.progressStore.getScore(3) == 450));
			Host.idle();
			assertEquals(450, error.progressStore.getScore(3));
		} finally {
			failing.stop(0);
		}
	}
}
