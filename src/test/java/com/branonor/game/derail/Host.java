package com.branonor.game.derail;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: the main looper run while loaders and queries finish on their threads.
 */
final class Host {

	/** Runs the main looper until the condition holds or five seconds pass. */
	static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
				return condition.getAsBoolean();
			}
			Thread.sleep(10);
		}
	}
}
