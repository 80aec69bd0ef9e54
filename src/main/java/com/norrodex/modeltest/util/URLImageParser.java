/*
 * Gives Html.fromHtml an empty placeholder drawable for each image at once. It then loads the
 * source on a new thread and, back on the main thread, hands the placeholder the loaded bitmap and
 * its size. Finally it resets the text so the TextView measures the spans again.
 */
package com.norrodex.modeltest.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Image getter for Html.fromHtml: each <img> gets an empty drawable at once, filled when its
 * source has loaded, and the text view is then laid out again.
 */
public class URLImageParser implements Html.ImageGetter {

	private final TextView container;
	private final Context context;

	public URLImageParser(TextView container, Context context) {
		this.container = container;
		this.context = context;
	}

	@Override
	public Drawable getDrawable(final String source) {
		final URLDrawable urlDrawable = new URLDrawable();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// get() blocks while it loads, which is why it runs off the main thread.
					final Bitmap bitmap = Picasso.with(context).load(source).get();
					handler.post(new Runnable() {
						@Override
						public void run() {
							Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
							drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
							urlDrawable.drawable = drawable;
							// The span's size comes from the placeholder's bounds, which stay
							// empty until this line.
							urlDrawable.setBounds(drawable.getBounds());
							container.setText(container.getText());
						}
					});
				} catch (Exception e) {
					// On failure the placeholder keeps no drawable and draws nothing.
					e.printStackTrace();
				}
			}
		}).start();
		return urlDrawable;
	}

	static class URLDrawable extends BitmapDrawable {
		Drawable drawable;

		@Override
		public void draw(Canvas canvas) {
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}
}
