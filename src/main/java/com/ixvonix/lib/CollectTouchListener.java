package com.ixvonix.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

/**
 * The collect button of a daily card's picture: a tap toggles the picture's collect state (saved
 * to the database, then synced), the icon shows the new state at once, the adapter's listener
 * hears of it and, on collecting, gets the icon's window position for the collect animation.
 */
public final class CollectTouchListener implements View.OnTouchListener {
    public final AppCompatImageView ivCollect;
    public final PaintingTaskBrief item;
    public final DailyListAdapter2.DailyItemListener listener;
    public final int tagType;

    public CollectTouchListener(AppCompatImageView ivCollect, PaintingTaskBrief item, DailyListAdapter2.DailyItemListener listener, int tagType) {
        this.ivCollect = ivCollect;
        this.item = item;
        this.listener = listener;
        this.tagType = tagType;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int[] location = {0, 0};
        ivCollect.getLocationInWindow(location);
        int isCollect = (item.isCollect() + 1) % 2;
        final Context appContext = ivCollect.getContext().getApplicationContext();
        Completable.fromAction(new UpdateCollectAction(item, isCollect)).subscribeOn(SchedulerHolder.singleScheduler).observeOn(Schedulers2.getMainScheduler())
                .subscribe(() -> AppStats.INSTANCE.signInAndRecord(appContext, "type_resource"),
                        error -> Intrinsics.stringPlus("Save CollectStatus to db failed: ", error.getMessage()));
        item.setCollect(isCollect);
        if (isCollect == 0) {
            ivCollect.setImageResource(R.drawable.ic_collect_inactivated);
        } else {
            ivCollect.setImageResource(R.drawable.ic_collect_activated);
            if (listener != null) {
                listener.onDragScroll(location[0], location[1]);
            }
        }
        if (listener != null) {
            listener.onCollectToggled(item, isCollect == 1);
        }
        EventTracker.COMPANION.logEvent("Collect_Button_onClick", StringUtils2.bundleOf("page", "daily", "type", isCollect == 0 ? "cancel" : "collect"));
        return true;
    }
}
