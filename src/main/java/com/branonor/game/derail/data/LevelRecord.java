package com.branonor.game.derail.data;

public final class LevelRecord {
	public int elapsedSeconds;
	public int levelId;
	public String name;
	public float ratio;
	public int score;

	public LevelRecord(String paramString) {
		String[] arrayOfString = paramString.split(",");
		this.levelId = Integer.parseInt(arrayOfString[0]);
		this.score = Integer.parseInt(arrayOfString[1]);
		this.elapsedSeconds = Integer.parseInt(arrayOfString[2]);
		this.ratio = Float.parseFloat(arrayOfString[3]);
		this.name = arrayOfString[4];
		int i = this.levelId;
		
		int j = this.score;
		
		int k = this.elapsedSeconds;
		
		float f = this.ratio;
		
		String str = this.name;
	}
}
