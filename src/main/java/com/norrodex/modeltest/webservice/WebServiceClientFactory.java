/*
 * Turns a request tag into an address and a Gson element type, reads the reply over
 * HttpURLConnection, and posts one Message to the caller's Handler. That message is either
 * RESPONSE_OK, with the parsed list stored in the data Bundle under the same tag, or NOT_FOUND.
 * getInstance hands out one shared factory, and each getHttpRequestClient call returns a fresh
 * client that holds only its async flag.
 */
package com.norrodex.modeltest.webservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrodex.modeltest.config.config;
import com.norrodex.modeltest.model.Catagory;
import com.norrodex.modeltest.model.CurrentNews;
import com.norrodex.modeltest.model.Hints;
import com.norrodex.modeltest.model.Question;
import com.norrodex.modeltest.model.QuizTestQuestion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the JSON array behind a request tag and hands it, read into the tag's model class, to
 * the caller's Handler.
 */
public class WebServiceClientFactory implements IWebServiceClientFactory {

	private static WebServiceClientFactory instance;

	/**
	 * Synchronized so two threads can't each create an instance on first use.
	 */
	public static synchronized WebServiceClientFactory getInstance() {
		if (instance == null) {
			instance = new WebServiceClientFactory();
		}
		return instance;
	}

	/**
	 * With async the request runs on its own thread; otherwise on the caller's.
	 */
	@Override
	public IHttpRequestClient getHttpRequestClient(final boolean async) {
		return new IHttpRequestClient() {
			@Override
			public void request(final String tag, final Handler handler) {
				// Read now: callers point config at the page they want just before asking.
				final String address = addressOf(tag);
				Runnable task = new Runnable() {
					@Override
					public void run() {
						// Starting as NOT_FOUND means any failure still sends a reply: an unknown
						// tag, a non-200 status, bad JSON or a null list.
						Message msg = handler.obtainMessage(Response.NOT_FOUND.getCode());
						try {
							ArrayList<?> list = new Gson().fromJson(read(address), typeOf(tag));
							if (list != null) {
								Bundle data = new Bundle();
								data.putSerializable(tag, list);
								msg.setData(data);
								msg.what = Response.RESPONSE_OK.getCode();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Reached on every path, so each request sends exactly one message.
						handler.sendMessage(msg);
					}
				};
				if (async) {
					new Thread(task).start();
				} else {
					// A synchronous run blocks the caller during the read; the reply is still
					// queued to the handler, not delivered inline.
					task.run();
				}
			}
		};
	}

	/**
	 * An unknown tag gives null, which makes new URL throw; run catches that and replies
	 * NOT_FOUND.
	 */
	private static String addressOf(String tag) {
		if (tag.equals("catatgory_data")) return config.CATAGORY_URL;
		if (tag.equals("current_news_data")) return config.CURRENT_NEWS_URL;
		if (tag.equals("news_catagory")) return config.CURRENT_NEWS_FILTERED_BY_CATAGORY_URL;
		if (tag.equals("current_news_tag")) return config.CURRENT_NEWS_BY_TAG;
		if (tag.equals(config.TAG_QUESTION_URL)) return config.QUESTION_URL;
		if (tag.equals(config.TAG_HINTS_URL)) return config.HINTS_URL;
		if (tag.equals("all_question")) return config.TAG_PRACTICE_TEST_URL;
		if (tag.equals("take_quiz")) return config.TAG_TAKEATEST_URL;
		return null;
	}

	private static Type typeOf(String tag) {
		if (tag.equals("catatgory_data")) return new TypeToken<ArrayList<Catagory>>() {}.getType();
		if (tag.equals(config.TAG_QUESTION_URL)) return new TypeToken<ArrayList<Question>>() {}.getType();
		if (tag.equals(config.TAG_HINTS_URL)) return new TypeToken<ArrayList<Hints>>() {}.getType();
		if (tag.equals("all_question") || tag.equals("take_quiz")) {
			return new TypeToken<ArrayList<QuizTestQuestion>>() {}.getType();
		}
		// Every other tag, the three news tags among them, parses as CurrentNews.
		return new TypeToken<ArrayList<CurrentNews>>() {}.getType();
	}

	private static String read(String address) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try {
			// The thrown message carries the address and status, and run's catch prints it.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(address + ": " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// Runs on both the success and the error path.
			connection.disconnect();
		}
	}
}
