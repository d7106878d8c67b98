/*
 * Completion handler passed to JigsawPieceRenderer. It keeps the screen, renderer, task and tag it
 * was built with; onComplete passes only the renderer on, and onError uses only the screen.
 */
package com.ixvonix.lib;

import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.model.JigsawTask;

/** The jigsaw renderer's load (JigsawTaskObserver): when the board picture is ready the screen lays out the pieces; on error it closes. */
public final class PaintingCallback2 implements JigsawPieceRenderer.CompletionCallback {
    public final JigsawTaskActivity activity;
    public final JigsawPieceRenderer renderer;
    public final JigsawTask task;
    public final String tag;

    public PaintingCallback2(JigsawTaskActivity activity, JigsawPieceRenderer renderer, JigsawTask task, String tag) {
        this.activity = activity;
        this.renderer = renderer;
        this.task = task;
        this.tag = tag;
    }

    @Override
    public void onComplete() {
        activity.onBoardReady(renderer);
    }

    @Override
    public void onError(Throwable throwable) {
        // The failure is recorded with Crashlytics first; then a short toast shows and the screen
        // closes, so the screen never stays open on a board that did not load.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable);
        Toast.makeText(activity, R.string.toast_message_setup_painting_error, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
