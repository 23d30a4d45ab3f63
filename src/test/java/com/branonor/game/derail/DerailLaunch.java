/*
 * Checks nothing: it prints the player id, each level's name and score, and the Unity messages. It
 * fails only on an exception, and a sync that never lands just prints the grid without it.
 */
package com.branonor.game.derail;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scoreserver.ScoreServer;

/**
 * The start: starts the score server's stand-in (keeping a score this player made on another
 * install), launches DerailActivity as Android would, plays Unity's opening message (the home level
 * is loaded) and prints what the screen shows and what the app told Unity.
 * Run it with: mvn -q test -Dtest=DerailLaunch
 */
@RunWith(RobolectricTestRunner.class)
public class DerailLaunch {

	@Test
	public void launch() throws Exception {
		ScoreServer server = new ScoreServer();
		// The loaders' HTTP client takes these proxy settings, so requests for any http host reach
		// the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		server.keep(Host.playerId(), 1, 1200);

		DerailActivity activity = Host.start();
		activity.onPlayerMessage(0, "0");
		// Stops after five seconds even if the kept score never arrived; the returned flag is
		// ignored.
		Host.waitFor(() -> activity.progressStore.getScore(1) > 0);

		System.out.println(((TextView) activity.findViewById(R.id.yourId)).getText());
		// Seven items, the grid count that MainMenuTest expects.
		for (int i = 0; i < 7; i++) {
			ViewGroup item = Host.levelItem(activity, i);
			System.out.println("level " + ((Button) item.findViewById(R.id.level_name)).getText()
					+ ": " + ((Button) item.findViewById(R.id.score)).getText());
		}
		for (String message : Host.unity()) {
			System.out.println("to Unity: " + message);
		}
		server.stop();
	}
}
