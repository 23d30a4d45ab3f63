/*
 * Click handler for a row's score button. It opens the level's web page through
 * LevelAdapter.openBuyPage, using the adapter's context and the 1-based level captured when the
 * row was bound.
 */
package com.branonor.game.derail.loader;

import android.view.View;

final class LevelClickListener implements View.OnClickListener {
	private final int level;
	final LevelAdapter adapter;

	LevelClickListener(LevelAdapter paramLevelAdapter, int level) {
		this.adapter = paramLevelAdapter;
		this.level = level;
	}

	public final void onClick(View paramView) {
		LevelAdapter.openBuyPage(this.adapter.getContext(), this.level);
	}
}
