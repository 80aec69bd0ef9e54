/*
 * Implements Picasso's Target callbacks so the image view and its progress bar change together:
 * the placeholder arrives with the bar shown, and the loaded bitmap or the error drawable arrives
 * with the bar hidden.
 */
package com.norrodex.modeltest.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Shows Picasso's placeholder, bitmap or error image in the view, with the progress bar up only
 * while the load runs.
 */
public class ImageViewTarget implements Target {

	/**
	 * Picasso keeps a Target only weakly, so the caller must hold this object until a callback
	 * runs.
	 */
	private final ImageView imageView;
	private final ProgressBar progressBar;

	public ImageViewTarget(ImageView imageView, ProgressBar progressBar) {
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		imageView.setImageBitmap(bitmap);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		imageView.setImageDrawable(errorDrawable);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
		imageView.setImageDrawable(placeHolderDrawable);
		progressBar.setVisibility(View.VISIBLE);
	}
}
