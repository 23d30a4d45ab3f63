/*
 * Receives each game state change with a handler for posting view work.
 */
package com.branonor.game.derail;

import android.os.Handler;

public interface GameStatusListener {

	public void onStatusChanged(int status, Handler handler);
}
