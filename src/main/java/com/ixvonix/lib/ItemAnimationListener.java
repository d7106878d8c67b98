/*
 * Listens to one RecyclerView item move animation: a cancel snaps the view's translation back to
 * zero on the axes that moved, and the end detaches the listener and reports the move finished to
 * the item animator.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ItemAnimationListener extends AnimatorListenerAdapter {
	public final AnimatorImpl itemAnimator;
	public final RecyclerView.ViewHolder holder;
	public final int deltaX;
	public final View view;
	public final int deltaY;
	public final ViewPropertyAnimator viewAnimator;

	public ItemAnimationListener(AnimatorImpl itemAnimator, RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator viewAnimator) {
		super();
		this.itemAnimator = itemAnimator;
		this.holder = holder;
		this.deltaX = deltaX;
		this.view = view;
		this.deltaY = deltaY;
		this.viewAnimator = viewAnimator;
	}

		@Override
		public void onAnimationStart(Animator animator) {
			Objects.requireNonNull(this.itemAnimator);
		}

		@Override
		public void onAnimationCancel(Animator animator) {
			// A zero delta means that axis was not animated, so its translation is left alone.
			if (this.deltaX != 0) {
				this.view.setTranslationX(0.0F);
			}

			if (this.deltaY != 0) {
				this.view.setTranslationY(0.0F);
			}

		}

		@Override
		public void onAnimationEnd(Animator animator) {
			this.viewAnimator.setListener(null);
			this.itemAnimator.dispatchMoveFinished(this.holder);
			// Removed before dispatchFinishedWhenDone is called, so that call no longer counts
			// this holder as moving.
			this.itemAnimator.moveAnimations.remove(this.holder);
			this.itemAnimator.dispatchFinishedWhenDone();
		}
	}
