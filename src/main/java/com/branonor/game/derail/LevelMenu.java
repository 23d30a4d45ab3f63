/*
 * Controls the overlay shown after a level ends: it keeps the level it was set to and fills in the
 * result text, the score line and the next-level button. Each of its three buttons dismisses the
 * overlay and asks Unity for a level: home loads 0, retry reloads selectedLevel and next loads
 * selectedLevel + 1. PlayerMessageRunnable creates it once, then calls setLevel before each
 * showResult.
 */
package com.branonor.game.derail;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class LevelMenu {
	DerailActivity activity;
	private View overlayView;
	private TextView scoreView;
	private View nextLevelButton;
	int selectedLevel;
	private TextView resultView;

	public LevelMenu(DerailActivity derailActivity, View levelMenuOverlay) {
		this.overlayView  = levelMenuOverlay;
		this.activity = derailActivity;
		
		scoreView = (TextView) this.overlayView.findViewById(R.id.level_score);
		resultView = (TextView) this.overlayView.findViewById(R.id.level_result);
		this.overlayView.findViewById(R.id.home_button).setOnClickListener(new LevelMenuHomeClickListener(this));
		
		
		// NEXT_LEVEL
		this.nextLevelButton = this.overlayView.findViewById(R.id.next_level_button);
		this.nextLevelButton.setOnClickListener(new NextLevelClickListener(this));

		this.overlayView.findViewById(R.id.retry_button).setOnClickListener(new LevelMenuRetryClickListener(this));
	}
	
	final void dismiss() {
		if (this.overlayView != null) {
			this.overlayView.setVisibility(View.GONE);
			Log.e("LevelMenu", "dismissLevelMenu. [GONE mLevelMenuOverlay.");
		} else {
			Log.e("LevelMenu", "dismissLevelMenu. [NO mLevelMenuOverlay.");
		}
	}

	public final void setLevel(int level) {
		selectedLevel = level;
	}

	/**
	 * A score of 0 counts as failure: no next button, the failure text, and the score line hidden.
	 */
	public final void showResult(int score, boolean isNewRecord) {
		if (score == 0) {
			// hide NEXT_LEVEL option
			nextLevelButton.setVisibility(View.INVISIBLE);
			
			Context context = resultView.getContext();
			this.resultView.setText(context.getString(R.string.label_failed));
			scoreView.setVisibility(View.INVISIBLE);
			
		} else {
			Context context = resultView.getContext();
			// After a success the next button is hidden from level 7 up; e.g. 6 shows it (next
			// then loads 7), while 7 hides it.
			if (selectedLevel >= 7) {
				// hide NEXT_LEVEL option
				nextLevelButton.setVisibility(View.INVISIBLE);
			} else {
				nextLevelButton.setVisibility(View.VISIBLE);
			}
			
			resultView.setText(resultView.getContext().getString(R.string.label_accomplished));
			
			// The label is followed directly by the number, e.g. a score of 150 shows the record
			// label followed by 150.
			if (isNewRecord) {
				scoreView.setText(context.getString(R.string.label_new_levelscore_record)+score);
			} else {
				scoreView.setText(context.getString(R.string.label_levelscore)+score);
			}
			scoreView.setVisibility(View.VISIBLE);
		}
	}
}
