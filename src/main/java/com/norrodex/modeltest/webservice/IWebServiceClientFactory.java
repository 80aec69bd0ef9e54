package com.norrodex.modeltest.webservice;

import android.os.Handler;

/**
 * Requests a list from the web service by its tag; the reply reaches the caller's Handler as a
 * Message whose what is a Response code.
 */
public interface IWebServiceClientFactory {

	enum Response {
		RESPONSE_OK(200), NOT_FOUND(404);

		private final int code;

		Response(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	interface IHttpRequestClient {
		/**
		 * On success the Message's data holds the ArrayList under the tag.
		 */
		void request(String tag, Handler handler);
	}

	IHttpRequestClient getHttpRequestClient(boolean async);
}
