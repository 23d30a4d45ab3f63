package com.branonor.game.derail.loader;

import android.view.View;

final class LevelClickListener implements View.OnClickListener {
	private final int level;
	final LevelAdapter adapter;

	LevelClickListener(LevelAdapter paramLevelAdapter, int paramInt) {
		this.adapter = paramLevelAdapter;
		this.level = paramInt;
	}

	public final void onClick(View paramView) {
		LevelAdapter.openBuyPage(this.adapter.getContext(), this.level);
	}
}
