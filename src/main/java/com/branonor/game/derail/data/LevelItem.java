/*
 * Mutable holder for one level's title and best score; the adapter and repository treat a score of
 * 0 as no score yet.
 */
package com.branonor.game.derail.data;

public final class LevelItem {
	public int score;
	public String title = "";
}
