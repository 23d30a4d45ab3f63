/*
 * Gives the loaders one shared Apache HttpClient, so every GET goes through one connection pool
 * and one proxy route.
 */
package com.branonor.game.derail.loader;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * One client shared by the loaders. It takes the system's proxy settings (http.proxyHost and
 * http.proxyPort), so a setting, not the URLs, decides where requests go. The loaders' URLs are
 * plain http; the client registers no TLS, whose hostname verifiers Android's own older
 * org.apache.http classes would hide.
 */
final class HttpClientHelper {
	/**
	 * The client is built on first use of the class. Only http is registered, so an https request
	 * fails with an IOException. The pool allows two connections per route by default.
	 */
	private static final HttpClient CLIENT = HttpClients.custom().useSystemProperties()
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
			.build();

	/**
	 * The caller must consume or close the response's entity, or its pooled connection stays
	 * leased.
	 */
	static HttpResponse execute(HttpGet request) throws IOException {
		return CLIENT.execute(request);
	}
}
