package com.branonor.game.derail;

import android.content.AsyncQueryHandler;

import org.robolectric.annotation.Implements;

/**
 * Robolectric's own shadow answers AsyncQueryHandler calls at once, inside the caller, which no
 * device does. This one lets the real class run: a worker thread that posts back to the main
 * looper, as on Android. Set for every test in robolectric.properties.
 */
@Implements(AsyncQueryHandler.class)
public class RealAsyncQueryHandler {
}
