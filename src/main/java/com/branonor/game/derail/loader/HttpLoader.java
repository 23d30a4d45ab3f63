package com.branonor.game.derail.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public abstract class HttpLoader extends AsyncTaskLoader<String> {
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
		forceLoad();
	}

	protected void onStopLoading() {
		super.onStopLoading();
		Log.d("HttpLoader", "onStopLoading");
		cancelLoad();
	}

	private String fetchResponse() {
		String str1 = buildUrl();
		Bundle localBundle = this.args;
		HttpGet localHttpGet = new HttpGet();
		localHttpGet.setURI(URI.create(str1));
		String str2 = null;
		try {
			HttpResponse localHttpResponse = HttpClientHelper.execute(localHttpGet);
			int i = localHttpResponse.getStatusLine().getStatusCode();
			HttpEntity localHttpEntity = localHttpResponse.getEntity();
			if (200 == i)
				str2 = EntityUtils.toString(localHttpEntity);
			else
				Log.e("HttpLoader", "Error response code=" + i);
			if (localHttpEntity != null)
				localHttpEntity.consumeContent();
		} catch (ParseException localParseException) {
			Log.e("HttpLoader", "ParseException when verify user. ",
					localParseException);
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
		return str2;
	}

	protected abstract String buildUrl();

	public String loadInBackground() {
		return fetchResponse();
	}
}
