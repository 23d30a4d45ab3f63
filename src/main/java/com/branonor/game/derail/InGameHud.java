/*
 * Binds the in-game overlay for one level: up to three hammer icons, the stored best score and the
 * level number, with both labels clickable. As a GameStatusListener it shows the overlay in states
 * 1, 2 and 4 and hides it otherwise. It posts that change through the handler it is given instead
 * of touching the view directly.
 */
package com.branonor.game.derail;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.branonor.game.derail.data.LevelItem;

public final class InGameHud implements GameStatusListener {
	private TextView highScoreView;
	private View[] hammerViews;
	View rootView;
	int levelNumber;

	/**
	 * level must be non-null because its score fills the high-score label; all three hammers start
	 * visible.
	 */
	public InGameHud(int levelnumber, View rootView, Activity activity, LevelItem level) {
		this.levelNumber = levelnumber;
		this.rootView = rootView;
		
		hammerViews = new View[3];
		hammerViews[0] = this.rootView.findViewById(R.id.hammer_1);
		hammerViews[1] = this.rootView.findViewById(R.id.hammer_2);
		hammerViews[2] = this.rootView.findViewById(R.id.hammer_3);
		setHammerCount(hammerViews.length);

		highScoreView = (TextView) this.rootView.findViewById(R.id.level_highest_score);
		highScoreView.setText(String.format(activity.getString(R.string.label_level_highest), level.score));
		highScoreView.setOnClickListener(new HighScoreClickListener(this));
		
		TextView levelNumberView = (TextView)this.rootView.findViewById(R.id.level_number);
		levelNumberView.setText(""+this.levelNumber);
		levelNumberView.setOnClickListener(new LevelNumberClickListener(this));

	}
	
	/**
	 * Shows the first hammers icons and hides the rest, e.g. 2 shows hammers 1 and 2 and hides 3;
	 * any value above 3 shows all, 0 or less hides all.
	 */
	public final void setHammerCount(int hammers) {
		final int iMax = this.hammerViews.length;
		for (int i=0; i<iMax; i++) {
			if (i < hammers) {
				this.hammerViews[i].setVisibility(View.VISIBLE);
			} else {
				this.hammerViews[i].setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public final void onStatusChanged(int status, Handler handler) {
		switch (status) {
		case 1:
		case 2:
		case 4:
			handler.post(new ShowHudRunnable(this));
			break;
		default:
			handler.post(new HideHudRunnable(this));
			break;
		}
	}

}
