/*
 * Callback that receives the list position of the level the user selected.
 */
package com.branonor.game.derail.data;

public interface LevelSelectListener {
	public void onLevelSelected(int position);
}
