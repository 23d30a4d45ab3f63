/*
 * Base loader that runs one HTTP GET on a background thread and delivers the response body as a
 * string. Subclasses supply only buildUrl, reading whatever they need from the Bundle in args.
 * Starting always forces a fresh load, because no result is cached. Stopping and resetting cancel
 * the running load. Any failure or non-200 status yields null instead of an error.
 */
package com.branonor.game.derail.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public abstract class HttpLoader extends AsyncTaskLoader<String> {
	/**
	 * Parameters from the caller; subclasses read them in buildUrl, which runs on the background
	 * thread.
	 */
	protected Bundle args;

	private HttpLoader(Context paramContext) {
		super(paramContext);
	}

	public HttpLoader(Context paramContext, Bundle paramBundle) {
		this(paramContext);
		this.args = paramBundle;
	}

	protected void onReset() {
		super.onReset();
		Log.d("HttpLoader", "onReset");
		onStopLoading();
	}

	protected void onStartLoading() {
		super.onStartLoading();
		Log.d("HttpLoader", "onStartLoading");
		// With no cached result, every start, including a return to the screen, sends a new
		// request.
		forceLoad();
	}

	protected void onStopLoading() {
		super.onStopLoading();
		Log.d("HttpLoader", "onStopLoading");
		// cancelLoad marks the running load as cancelled, so its result is not delivered.
		cancelLoad();
	}

	private String fetchResponse() {
		String url = buildUrl();
		HttpGet localHttpGet = new HttpGet();
		localHttpGet.setURI(URI.create(url));
		String response = null;
		try {
			HttpResponse localHttpResponse = HttpClientHelper.execute(localHttpGet);
			// Only status 200 fills the result; any other code is logged and the method returns
			// null.
			int statusCode = localHttpResponse.getStatusLine().getStatusCode();
			HttpEntity localHttpEntity = localHttpResponse.getEntity();
			if (HttpStatus.SC_OK == statusCode)
				response = EntityUtils.toString(localHttpEntity);
			else
				Log.e("HttpLoader", "Error response code=" + statusCode);
			// Consuming the entity releases the connection whether or not the body was read.
			if (localHttpEntity != null)
				localHttpEntity.consumeContent();
		} catch (ParseException localParseException) {
			Log.e("HttpLoader", "ParseException when verify user. ",
					localParseException);
			// Aborting on error releases the connection without reading the rest of the response;
			// the method then returns null.
			localHttpGet.abort();
		} catch (IOException localIOException) {
			Log.e("HttpLoader", "IOException when verify user. ",
					localIOException);
			localHttpGet.abort();
		} catch (Exception localException) {
			Log.e("HttpLoader", "Exception when verify user. ",
					localException);
			localHttpGet.abort();
		}
		return response;
	}

	protected abstract String buildUrl();

	/**
	 * Runs on the loader's background thread, so buildUrl and the network call run there too.
	 */
	public String loadInBackground() {
		return fetchResponse();
	}
}
