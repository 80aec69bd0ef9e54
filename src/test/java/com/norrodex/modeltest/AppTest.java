package com.norrodex.modeltest;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;


import com.norrodex.modeltest.util.ConstantFile;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** Runs the app against the stand-in server; each test starts with empty shared category lists. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Before
	public void clearCategories() {
		ConstantFile.getInstance().xList.clear();
		ConstantFile.getInstance().xList_catagory_id.clear();
	}

	/** What a job read from the database leaves no cursor open. */
	@After
	public void noCursorLeftOpen() {
		for (Throwable open : ShadowCloseGuard.getErrors()) {
			assertFalse(open.getMessage(), String.valueOf(open.getMessage()).contains("Cursor"));
		}
	}

	/**
	 * Runs the main looper, with the clock moving on as it runs, until the condition holds; replies
	 * come from other threads.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	public static void goOffline() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
