/*
 * Passes a click on a level's name to the adapter's listener with the item's zero-based grid
 * position, so item 2 shows level 3.
 */
package com.branonor.game.derail.loader;

import android.view.View;

final class LevelNameClickListener implements View.OnClickListener {
	private final int position;
	final LevelAdapter adapter;

	LevelNameClickListener(LevelAdapter paramLevelAdapter, int position) {
		this.adapter = paramLevelAdapter;
		this.position = position;
	}

	public final void onClick(View paramView) {
		this.adapter.listener.onLevelSelected(this.position);
	}
}
