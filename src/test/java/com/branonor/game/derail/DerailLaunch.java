package com.branonor.game.derail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.branonor.game.derail.data.DeviceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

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
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		server.keep(DeviceId.getDeviceId2(RuntimeEnvironment.getApplication()), 1, 1200);

		DerailActivity activity = Robolectric.buildActivity(DerailActivity.class).setup().get();
		activity.onPlayerMessage(0, "0");
		Host.waitFor(() -> activity.progressStore.getScore(1) > 0);

		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 800, 480);
		System.out.println(((TextView) activity.findViewById(R.id.yourId)).getText());
		GridView grid = (GridView) activity.findViewById(R.id.all_apps_2d_grid);
		for (int i = 0; i < grid.getChildCount(); i++) {
			ViewGroup item = (ViewGroup) grid.getChildAt(i);
			System.out.println("level " + ((Button) item.findViewById(R.id.level_name)).getText()
					+ ": " + ((Button) item.findViewById(R.id.score)).getText());
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			System.out.println("to Unity: " + item.msg);
		}
		server.stop();
	}
}
