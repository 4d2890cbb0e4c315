/*
 * When the closing animation ends, hides closingView and starts a spring animation that moves
 * springView toward final position 0. The spring uses damping ratio 0.5 and natural frequency
 * sqrt(1500) ≈ 38.73, with value and velocity thresholds derived from the animation's
 * minVisibleChange. Starting the animation marks it running, reads its start value from its
 * property, and registers it with the shared FrameAnimationHandler, which posts a Choreographer
 * frame callback when its list was empty.
 */
package com.zoho.livechat.android.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.widget.ImageView;

import spring.FrameAnimationHandler;
import spring.SpringMotion;
import spring.SpringParams;

public final class SpringHideAnimatorListener extends AnimatorListenerAdapter {
	public final ImageView closingView;
	public final ImageView springView;

	public SpringHideAnimatorListener(ImageView closingView, ImageView springView) {
		this.closingView = closingView;
		this.springView = springView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		closingView.setVisibility(View.GONE);
		SpringMotion animation1 = new SpringMotion(springView);
		SpringParams springForce1 = new SpringParams();
		springForce1.dampingRatio = 0.5f;
		springForce1.initialized = false;
		springForce1.naturalFreq = Math.sqrt(1500);
		springForce1.initialized = false;
		springForce1.finalPosition = 0.0f;
		animation1.spring = springForce1;
		float finalPosition = 0;
		// finalPosition is fixed at 0, so these checks pass unless minValue is above 0.
		if ((double) finalPosition > Float.MAX_VALUE) {
			throw new UnsupportedOperationException(
					"Final position of the spring cannot be greater than the max value.");
		} else if (finalPosition < animation1.minValue) {
			throw new UnsupportedOperationException(
					"Final position of the spring cannot be less than the min value.");
		} else {
			// The value threshold is 0.75 times minVisibleChange, and the velocity threshold is
			// 62.5 times that; for example, a minVisibleChange of 1 gives 0.75 and 46.875.
			double minVisibleChange = Math.abs(animation1.minVisibleChange * 0.75f);
			springForce1.valueThreshold = minVisibleChange;
			double threshold = minVisibleChange * 62.5;
			springForce1.velocityThreshold = threshold;
		}
		// Force the evaluation to always be on the main thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new AndroidRuntimeException("Animations may only be started on the main thread");
		}
		if (!animation1.running && !animation1.running) {
			animation1.running = true;
			animation1.value = animation1.property.getValue(animation1.target);
			// The start value must lie between minValue and Float.MAX_VALUE, or an
			// IllegalArgumentException is thrown.
			if (animation1.value > Float.MAX_VALUE) {
				throw new IllegalArgumentException("Starting value need to be in between min value and max value");
			}
			float expectedStart = animation1.minValue;
			if (animation1.value < expectedStart) {
				throw new IllegalArgumentException("Starting value need to be in between min value and max value");
			}
			FrameAnimationHandler animationHandler = FrameAnimationHandler.getInstance();
			// The first frame callback is posted only when no animation is registered yet, so one
			// Choreographer callback drives them all; the scheduler is created on first use.
			if (animationHandler.animationCallbacks.size() == 0) {
				if (animationHandler.scheduler == null) {
					animationHandler.scheduler = new FrameAnimationHandler.FrameCallbackScheduler(animationHandler.callbackDispatcher);
				}
				FrameAnimationHandler.FrameCallbackScheduler frameCallbackScheduler = animationHandler.scheduler;
				frameCallbackScheduler.choreographer.postFrameCallback(frameCallbackScheduler.frameCallback);
			}
			// The contains check keeps an animation from being registered twice.
			if (!animationHandler.animationCallbacks.contains(animation1)) {
				animationHandler.animationCallbacks.add(animation1);
			}
		}
	}
}
