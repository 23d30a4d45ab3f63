/*
 * Callback with no arguments that ScoreRepository calls whenever its level scores may have
 * changed.
 */
package com.branonor.game.derail.data;

public interface ScoreListener {
	public void onChanged();
}
