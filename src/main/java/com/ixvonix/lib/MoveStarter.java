/*
 * For each queued move, it adds the holder to the owner's moveAnimations and animates the item
 * view's translation back to zero using the owner's move duration. It attaches an
 * ItemAnimationListener that receives both deltas and the animator. The list is shared with
 * owner.movesList, so it is cleared and unregistered only after every move has started.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Starts the move animations of one batch of pending moves, then clears the batch and
 * removes it from the animator's list of batches.
 */
public class MoveStarter implements Runnable {

    public final ArrayList<AnimatorImpl.MoveInfo> moves;
    public final AnimatorImpl owner;

    public MoveStarter(AnimatorImpl the, ArrayList<AnimatorImpl.MoveInfo> arrayList) {
        this.owner = the;
        this.moves = arrayList;
    }

    @Override
    public void run() {
        for (AnimatorImpl.MoveInfo mi : moves) {
            AnimatorImpl the = this.owner;
            RecyclerView.ViewHolder holder = mi.holder;
            View view = holder.itemView;
            int deltaX = mi.toX - mi.fromX;
            int deltaY = mi.toY - mi.fromY;

            // An axis with a zero delta is not animated; for example, a move from (10, 40) to (10,
            // 0) animates only translationY.
            if (deltaX != 0) {
                view.animate().translationX(0);
            }
            if (deltaY != 0) {
                view.animate().translationY(0);
            }
            // view.animate() returns the view's one ViewPropertyAnimator, so the translations
            // queued above run on this animator.
            ViewPropertyAnimator animate = view.animate();

            the.moveAnimations.add(holder);
            animate.setDuration(the.mMoveDuration).setListener(new
                    ItemAnimationListener(the, holder, deltaX, view, deltaY, animate))
                    .start();
        }
        moves.clear();
        this.owner.movesList.remove(moves);
    }
}
