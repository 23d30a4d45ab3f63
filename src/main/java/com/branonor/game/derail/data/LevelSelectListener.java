package com.branonor.game.derail.data;

public abstract interface LevelSelectListener {
	public abstract void onLevelSelected(int paramInt);
}
