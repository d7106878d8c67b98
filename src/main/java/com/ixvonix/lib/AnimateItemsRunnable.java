/*
 * Fades in a batch of RecyclerView item views queued for addition, adding each holder to the
 * owner's running add animations as its fade starts. Once every animation is launched, the batch
 * is emptied and dropped from the owner's pending additions, so the same batch cannot run twice.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AnimateItemsRunnable implements Runnable {

    public final AnimatorImpl owner;
    public final ArrayList items;

    public AnimateItemsRunnable(AnimatorImpl owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        for (Object o : items) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) o;

            View view = holder.itemView;
            ViewPropertyAnimator animator = view.animate();
            owner.addAnimations.add(holder);
            animator.alpha(1.0F).setDuration(owner.addDuration)
                    .setListener(new AddAnimationListener(owner, holder, view, animator)).start();
        }

        items.clear();
        owner.additionsList.remove(items);
    }
}
