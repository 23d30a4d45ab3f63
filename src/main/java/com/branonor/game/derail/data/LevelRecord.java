/*
 * Parses one comma-separated record of level id, score, elapsed seconds, ratio and name into
 * public fields.
 */
package com.branonor.game.derail.data;

public final class LevelRecord {
	public int elapsedSeconds;
	public int levelId;
	public String name;
	public float ratio;
	public int score;

	/**
	 * Fields are read by position: fewer than five parts throws ArrayIndexOutOfBoundsException,
	 * and non-numeric numbers throw NumberFormatException.
	 */
	public LevelRecord(String message) {
		String[] fields = message.split(",");
		this.levelId = Integer.parseInt(fields[0]);
		this.score = Integer.parseInt(fields[1]);
		this.elapsedSeconds = Integer.parseInt(fields[2]);
		this.ratio = Float.parseFloat(fields[3]);
		this.name = fields[4];
	}
}
