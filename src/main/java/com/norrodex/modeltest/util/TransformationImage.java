package com.norrodex.modeltest.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * Scales the bitmap to the view's width, keeping its aspect ratio. Before the view is laid out
 * its width is 0 and the bitmap is kept as it is.
 */
public class TransformationImage implements Transformation {

	private final ImageView imageView;

	public TransformationImage(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		int targetWidth = imageView.getWidth();
		if (targetWidth <= 0 || source.getWidth() == targetWidth) {
			return source;
		}
		int targetHeight = Math.max(1, (int) ((double) source.getHeight() * targetWidth / source.getWidth()));
		Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
		if (result != source) {
			source.recycle();
		}
		return result;
	}

	@Override
	public String key() {
		return "fitWidth" + imageView.getWidth();
	}
}
