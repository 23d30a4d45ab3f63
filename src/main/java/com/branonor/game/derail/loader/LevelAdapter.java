/*
 * Shows the repository's LevelItem list as rows of two buttons. The first shows the 1-based level
 * number and gets a LevelNameClickListener built with the row position. The second shows the
 * score, or ? when it is 0, and opens a web page for that level. The page URL carries the level
 * and the hashed id from DeviceId.
 */
package com.branonor.game.derail.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.branonor.game.derail.R;
import com.branonor.game.derail.data.DeviceId;
import com.branonor.game.derail.data.LevelItem;
import com.branonor.game.derail.data.LevelSelectListener;

import java.util.ArrayList;

public final class LevelAdapter extends
		ArrayAdapter<LevelItem> {
	private final LayoutInflater inflater;
	/**
	 * Handed to each row's name-button listener through the adapter.
	 */
	final LevelSelectListener listener;

	public LevelAdapter(Context paramContext,
			ArrayList<LevelItem> paramArrayList, LevelSelectListener paramLevelSelectListener) {
		// Resource id 0 is never used, because getView inflates its own row layout.
		super(paramContext, 0, paramArrayList);
		this.listener = paramLevelSelectListener;
		this.inflater = LayoutInflater.from(paramContext);
	}

	/**
	 * Opens the page through ACTION_VIEW with the level and device id as query parameters; an
	 * activity must exist that can view http URIs.
	 */
	public static void openBuyPage(Context paramContext, int level) {
		Intent localIntent = new Intent(Intent.ACTION_VIEW);
		localIntent.setData(Uri.parse("http://www.gamestudio.example/derail/billblevel.jsp?l="
				+ level + "&i=" + DeviceId.getDeviceId(paramContext)));
		paramContext.startActivity(localIntent);
	}

	public final View getView(int position, View paramView,
			ViewGroup paramViewGroup) {
		LevelItem localLevelItem = getItem(position);
		// Recycled rows are reused as they are; both listeners and both texts are reset below, so
		// nothing from a previous position carries over.
		if (paramView == null)
			paramView = this.inflater.inflate(R.layout.level_item,
					paramViewGroup, false);
		RelativeLayout localRelativeLayout = (RelativeLayout) paramView;
		Button localButton1 = (Button) localRelativeLayout
				.findViewById(R.id.level_name);
		Button localButton2 = (Button) localRelativeLayout
				.findViewById(R.id.score);
		localButton1.setOnClickListener(new LevelNameClickListener(this, position));
		// Position is zero-based and levels are one-based, so position 0 shows and opens level 1,
		// matching ScoreRepository.getLevel.
		int level = position + 1;
		localButton2.setOnClickListener(new LevelClickListener(this, level));
		localButton1.setText(String.valueOf(level));
		// 0 is the repository's value for not yet scored, and it is shown as ?.
		if (0 == localLevelItem.score)
			localButton2.setText("?");
		else
			localButton2.setText("" + localLevelItem.score);
		return paramView;
	}
}
