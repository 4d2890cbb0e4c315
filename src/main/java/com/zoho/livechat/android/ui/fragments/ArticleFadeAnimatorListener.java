/*
 * When an animation ends, writes count into one of two count views of an article fragment. After a
 * one-second delay it fades out the category and count views while fading in the rating container.
 * The three 200 ms linear fades run together in one AnimatorSet. Each faded-out view is set GONE
 * when its fade ends, and the rating container is made visible at alpha 0 when its fade starts.
 */
package com.zoho.livechat.android.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class ArticleFadeAnimatorListener extends AnimatorListenerAdapter {
	/**
	 * Chooses which view receives count: firstCountText when true, secondCountText when false.
	 */
	public final boolean showFirst;
	public final int count;
	public final ArticleInfoFragment fragment;

	public ArticleFadeAnimatorListener(ArticleInfoFragment fragment, boolean showFirst, int count) {
		this.fragment = fragment;
		this.showFirst = showFirst;
		this.count = count;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		if (showFirst) {
			fragment.firstCountText.setText(String.valueOf(count));
		} else {
			fragment.secondCountText.setText(String.valueOf(count));
		}

		// Each fade ends by setting its view GONE, so the hidden views also stop taking part in
		// layout.
		ObjectAnimator fadeOutCategoryTextView = ObjectAnimator.ofFloat(fragment.categoryTextView, "alpha", 0f);
		fadeOutCategoryTextView.setDuration(200L);
		fadeOutCategoryTextView.setInterpolator(new LinearInterpolator());
		fadeOutCategoryTextView.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				fragment.categoryTextView.setVisibility(View.GONE);
			}
		});

		ObjectAnimator fadeOutCountTextView = ObjectAnimator.ofFloat(fragment.countTextView, "alpha", 0f);
		fadeOutCountTextView.setDuration(200L);
		fadeOutCountTextView.setInterpolator(new LinearInterpolator());
		fadeOutCountTextView.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				fragment.countTextView.setVisibility(View.GONE);
			}
		});

		ObjectAnimator fadeInRatingContainerTextView = ObjectAnimator.ofFloat(fragment.ratingContainer, "alpha", 1f);
		fadeInRatingContainerTextView.setDuration(200L);
		fadeInRatingContainerTextView.setInterpolator(new LinearInterpolator());
		// The start listener makes the container visible and fully transparent, so it appears by
		// fading in rather than popping in.
		fadeInRatingContainerTextView.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				fragment.ratingContainer.setVisibility(View.VISIBLE);
				fragment.ratingContainer.setAlpha(0);
			}
		});

		AnimatorSet animatorSet = new AnimatorSet();
		// with() starts the three fades together, and after(1000L) delays the whole group by one
		// second.
		animatorSet.play(fadeOutCategoryTextView).with(fadeOutCountTextView).with(fadeInRatingContainerTextView).after(1000L);
		animatorSet.start();
	}
}
