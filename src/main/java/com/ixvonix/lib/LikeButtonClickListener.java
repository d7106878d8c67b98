/*
 * Handles a tap on the like button of a UgcPreviewDialog. It flips the liked state of the dialog's
 * task, sends the new state in a coroutine, then updates the like icon and the shown count and
 * reports the click. Nothing happens when the dialog has no task.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class LikeButtonClickListener implements View.OnClickListener {
    public final UgcPreviewDialog owner;

    @Override
    public final void onClick(View view) {
        UgcPreviewDialog owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        PaintingTaskBrief task = owner.task;
        if (task != null) {
            // The new state is computed once and passed to LikeUgcCoroutine, so launching before
            // setUgcLiked still sends the flipped value. The request runs on the IO dispatcher in
            // GlobalScope, so it is not tied to the dialog's lifetime.
            boolean liked = !task.getUgcLiked();
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new LikeUgcCoroutine(task, liked, null));
            task.setUgcLiked(liked);
            if (task.getUgcLiked()) {
                AppCompatImageView likeIcon = owner.ivLike;
                if (likeIcon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivLike");
                    throw null;
                }
                likeIcon.setImageResource(R.drawable.ic_like_liked);
            } else {
                AppCompatImageView likeIcon = owner.ivLike;
                if (likeIcon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivLike");
                    throw null;
                }
                likeIcon.setImageResource(R.drawable.ic_like_normal);
            }
            // The shown count is getLikes plus one for the user's own like. With 10 likes, liking
            // shows 11 and unliking shows 10.
            boolean ugcLiked = task.getUgcLiked();
            int likes = task.getLikes();
            if (ugcLiked) {
                likes++;
            }
            TextView likeCount = owner.tvLikeCount;
            if (likeCount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvLikeCount");
                throw null;
            }
            likeCount.setText(String.valueOf(likes));
            // The click is reported after the views update, and only when a task exists.
            owner.reportButtonClick("like");
        }
    }

    public LikeButtonClickListener(UgcPreviewDialog owner) {
        this.owner = owner;
    }
}
