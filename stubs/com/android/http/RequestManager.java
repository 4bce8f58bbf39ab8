// Stand-in for the Volley-based HTTP request manager (com.android.http.RequestManager); the app makes its requests through its own loaders, so init only keeps the context.
package com.android.http;

import android.content.Context;

public class RequestManager {

	private static final RequestManager INSTANCE = new RequestManager();

	private Context context;

	public static RequestManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
	}
}
