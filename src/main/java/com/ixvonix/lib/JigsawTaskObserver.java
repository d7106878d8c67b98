/*
 * Reacts to each Resource emitted to a JigsawTaskActivity while that activity has no jigsaw task
 * yet. A loading state shows the loading view. An error shows a toast, logs an event and finishes
 * the activity. A successful JigsawTask is stored on the activity, laid out, and handed to a
 * JigsawPieceRenderer, which loads on a background scheduler and reports back on the main thread.
 * The activity's jigsawTask field acts as the guard, so once a task is set, later emissions are
 * ignored. On success, analytics events describing the task's template, rotation, segmentation and
 * background are logged.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class JigsawTaskObserver implements Observer {
    public final JigsawTaskActivity activity;
    public final String tag;

    public JigsawTaskObserver(JigsawTaskActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onChanged(Object value) {
        LoadState status;
        JigsawTaskActivity jigsawTaskActivity = this.activity;
        String tag = this.tag;
        Resource resource = (Resource) value;
        JigsawTaskActivity checkChangeSection = JigsawTaskActivity.checkChangeSection;
        Intrinsics.checkNotNullParameter(jigsawTaskActivity, "this$0");
        StringBuilder append = new StringBuilder().append("onChange: ");
        if (resource == null) {
            status = null;
        } else {
            status = resource.status;
        }
        // Because data is cast to PaintingTask here, any non-null data of another type throws
        // ClassCastException at this point, in every state.
        append.append(status).append(", message: ").append(resource == null ? null : resource.message).append(", data: ").append(resource == null ? null : (PaintingTask) resource.data).toString();
        // Null resources are ignored, and so is any emission after a task is already set. Only the
        // first successful task sets up the screen.
        if (resource != null && jigsawTaskActivity.jigsawTask == null) {
            if (resource.isLoading()) {
                jigsawTaskActivity.showLoadingView();
            } else if (resource.isError()) {
                if (jigsawTaskActivity.jigsawTask == null) {
                    ToastHelper.Toaster toaster = ToastHelper.INSTANCE;
                    // The resource message is put into the error text, and the activity finishes
                    // right after the event is logged. An error while no task exists therefore
                    // ends the screen.
                    String string = jigsawTaskActivity.getString(R.string.toast_message_setup_painting_error, resource.message);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast_message_setup_painting_error, it.message)");
                    toaster.makeText(jigsawTaskActivity, string, 0).show();
                    EventTracker.Companion companion = EventTracker.COMPANION;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", Intrinsics.stringPlus("Setup painting fail: ", resource.message));
                    companion.logEvent("ErrorMessage_onCreate", bundle);
                    jigsawTaskActivity.finish();
                }
            } else {
                Object data = resource.data;
                // Data that is null or not a JigsawTask falls through and has no effect at all.
                JigsawTask jigsawTask = data instanceof JigsawTask ? (JigsawTask) data : null;
                if (jigsawTask != null) {
                    // Storing the task first also closes the guard above for every later emission.
                    jigsawTaskActivity.jigsawTask = jigsawTask;
                    jigsawTaskActivity.initLayout();
                    jigsawTaskActivity.updateTaskViews();
                    // On small screens the parent of the second waiting area is hidden (8 is
                    // View.GONE). If that view field was never bound, an uninitialized-property
                    // exception is thrown instead.
                    if (jigsawTaskActivity.isSmallScreen()) {
                        LinearLayout linearLayout = jigsawTaskActivity.llWaitingArea2;
                        if (linearLayout != null) {
                            ViewParent parent = linearLayout.getParent();
                            ViewGroup viewGroup;
                            if (parent instanceof ViewGroup) {
                                viewGroup = (ViewGroup) parent;
                            } else {
                                viewGroup = null;
                            }
                            if (viewGroup != null) {
                                viewGroup.setVisibility(8);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("llWaitingArea2");
                            throw null;
                        }
                    }
                    // The renderer gets the task and the source resolved from tag. It is also kept
                    // on the activity as paintingTaskData.
                    JigsawPieceRenderer jigsawPieceRenderer = new JigsawPieceRenderer(jigsawTask, jigsawTaskActivity.resolveSource(tag));
                    jigsawTaskActivity.paintingTaskData = jigsawPieceRenderer;
                    Context applicationContext = jigsawTaskActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    PaintingCallback2 callback = new PaintingCallback2(jigsawTaskActivity, jigsawPieceRenderer, jigsawTask, tag);
                    Intrinsics.checkNotNullParameter(applicationContext, "context");
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    // The state is set to PREPARING before the load starts. JigsawRenderTask runs
                    // on SchedulerHolder.singleScheduler, and its completion is observed on the
                    // Android main thread by a LoaderObserver that holds the renderer and the
                    // callback.
                    jigsawPieceRenderer.state = JigsawPieceRenderer.RenderState.PREPARING;
                    Completable.create(new JigsawRenderTask(jigsawPieceRenderer, applicationContext)).subscribeOn(SchedulerHolder.singleScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoaderObserver(jigsawPieceRenderer, callback));
                    // The segmented hint appears only when the element list reports that sections
                    // are available for this activity.
                    if (jigsawTask.getJigsawElementList().isSectionAvailable(jigsawTaskActivity)) {
                        jigsawTaskActivity.showSegmentedHint();
                    }
                    String stringExtra = jigsawTaskActivity.getIntent().getStringExtra("extra_id");
                    String from = jigsawTaskActivity.getIntent().getStringExtra("from");
                    // A missing from extra becomes an empty string before it is stored in
                    // fromSource.
                    if (from == null) {
                        from = "";
                    }
                    jigsawTaskActivity.fromSource = from;
                    EventTracker.Companion companion = EventTracker.COMPANION;
                    Bundle bundle = new Bundle();
                    String segmented = "on";
                    // button holds the template enum's ordinal, for example 0 for its first
                    // constant. segmented is on or off, from the same section check the hint uses.
                    bundle.putString("button", String.valueOf(jigsawTask.getJigsawElementList().template.ordinal()));
                    bundle.putString("rotate", jigsawTask.getJigsawElementList().rotate.toStateString());
                    bundle.putString("segmented", jigsawTask.getJigsawElementList().isSectionAvailable(jigsawTaskActivity) ? segmented : "off");
                    bundle.putString("mode", jigsawTask.getJigsawElementList().background.name());
                    // cardName joins extra_id and the current source type with an underscore, for
                    // example id 12 and type daily give 12_daily. A missing extra_id shows as
                    // null.
                    bundle.putString("cardName", stringExtra + "_" + EventTracker.sourceType);
                    String fromSource = jigsawTaskActivity.fromSource;
                    if (fromSource != null) {
                        bundle.putString("from", fromSource);
                        companion.logEvent("PaintingTaskActivity_onCreate", bundle);
                        // The task timers start only after the create event has been logged.
                        jigsawTaskActivity.startTaskTimers();
                        // The size-window event is logged only when the task has no pinned and no
                        // floating elements. The cast assumes floatingElements returns an
                        // ArrayList.
                        if (jigsawTask.getJigsawElementList().pinnedElements().isEmpty() && ((ArrayList) jigsawTask.getJigsawElementList().floatingElements()).isEmpty()) {
                            Bundle sizeWindowBundle = new Bundle();
                            sizeWindowBundle.putString("button", String.valueOf(jigsawTask.getJigsawElementList().template.ordinal()));
                            sizeWindowBundle.putString("rotate", jigsawTask.getJigsawElementList().rotate.toStateString());
                            if (!jigsawTask.getJigsawElementList().isSectionAvailable(jigsawTaskActivity)) {
                                // segmented still holds on unless the section check fails, so this
                                // bundle mirrors the first one.
                                segmented = "off";
                            }
                            sizeWindowBundle.putString("segmented", segmented);
                            sizeWindowBundle.putString("mode", jigsawTask.getJigsawElementList().background.name());
                            companion.logEvent("Puzzle_SizeWindow_onClick", sizeWindowBundle);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("from");
                        throw null;
                    }
                }
            }
        }
    }
}
