/*
 * Each start call spawns a new thread, which reads the whole body into memory, runs parse there
 * and posts one listener call back to the main looper. Subclasses override parse to shape the
 * response object.
 */
package com.lanvotec.net;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * A GET of a URL off the main thread. The body is turned into the response object by
 * {@link #parse(byte[])}, and the listener is called on the main thread.
 */
public class KTNetRequest {

	private final String url;
	private final KTNetRequestListener listener;

	public KTNetRequest(String url, KTNetRequestListener listener) {
		this.url = url;
		this.listener = listener;
	}

	/**
	 * Turns the response body into the response object; the body itself unless a caller overrides it.
	 */
	protected Object parse(byte[] body) throws Exception {
		return body;
	}

	public void start() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			Object response = null;
			Exception error = null;
			try (InputStream in = new URL(url).openStream()) {
				// Any exception, from the connection or from parse, leaves response null and
				// becomes errorInfo, and success is reported as errorInfo being null.
				response = parse(in.readAllBytes());
			} catch (Exception e) {
				error = e;
			}
			// Copied into effectively final locals so that the posted lambda can capture them.
			final Object result = response, errorInfo = error;
			main.post(() -> listener.onNetRequestComplete(this, errorInfo == null, result, errorInfo));
		}).start();
	}
}
