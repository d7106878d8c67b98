/*
 * Feeds a paged RecyclerView of daily picture groups, with a date header fixed at adapter position
 * 0 and each DailyItem shown one row below its list index. Each item's getLayout value picks a
 * holder with one, three or four cards. onBindViewHolder sets the shared title, tag label, title
 * color and count, then hands the item's task list to the holder's bindTasks, which loads each
 * card's image, finished badge and collect button. Card images come from the first local file
 * found among the finished, preview and contour paths, else from the task's own preview reference.
 * submitList keeps its own copy of the items and a map of image file times per task id, and uses
 * them to ask for rebinds of rows whose file changed while the item itself compared equal.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemLoadingView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The paging base class works on list indices while RecyclerView works on adapter positions; this
 * class bridges them by reading getItem at position minus one and by notifying at index plus one,
 * so the two numbering schemes must stay one apart everywhere.
 */
public final class DailyListAdapter2 extends PagedListAdapter<DailyItem, RecyclerView.ViewHolder> {

    /**
     * Holds only a static method, so callers reach it through the class or through the static
     * helper field without needing an instance.
     */
    public static final class CollectButtonHelper {
        /**
         * Sets the collect icon from item.isCollect(): 0 shows the inactive drawable and any other
         * value shows the active one. It then attaches a new CollectTouchListener built from the
         * same view, item, listener and tag type. The listener may be null here and is passed on
         * unchanged, so any null handling happens inside that touch listener.
         */
        public static void bindCollectButton(AppCompatImageView ivCollect, PaintingTaskBrief item, DailyItemListener listener, int tagType) {
            Intrinsics.checkNotNullParameter(ivCollect, "ivCollect");
            Intrinsics.checkNotNullParameter(item, "item");
            // Finished tasks cannot be collected
            if (item.getExecuteStatus() == ExecuteStatus.Done) {
                ivCollect.setVisibility(View.GONE);
                return;
            }
            // Visibility is reset to VISIBLE because a recycled view may still be GONE from a
            // finished task it showed before.
            ivCollect.setVisibility(View.VISIBLE);
            if (item.isCollect() == 0) {
                ivCollect.setImageResource(R.drawable.ic_collect_inactivated);
            } else {
                ivCollect.setImageResource(R.drawable.ic_collect_activated);
            }
            ivCollect.setVisibility(View.VISIBLE);
            ivCollect.setOnTouchListener(new CollectTouchListener(ivCollect, item, listener, tagType));
        }
    }

    /**
     * Callbacks raised for the rows. onTaskClicked and onMoreClicked are fired from the per-row
     * TaskClickListener built in onBindViewHolder, always together with that row's DailyItem; the
     * listener object itself is also handed to CollectTouchListener for each collect button.
     */
    public interface DailyItemListener {
        void onTaskClicked(PaintingTaskBrief taskBrief, DailyItem item);
        void onMoreClicked(DailyItem item);
        void onCollectToggled(PaintingTaskBrief task, boolean collect);
        void onDragScroll(float dx, float dy);
    }

    /**
     * Base holder for every task row. It finds the title, subtitle, tag image and count views that
     * each row layout must provide, and carries tagType and clickListener, which onBindViewHolder
     * sets before and after bindTasks respectively.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        public interface TaskClickListener {
            void onTaskClick(PaintingTaskBrief task);
            void onListClick();
        }

        public final AppCompatTextView titleView;
        public final AppCompatTextView subtitleView;
        public final AppCompatTextView sizeView;
        public final AppCompatImageView tagView;
        /**
         * Copied from DailyItem.getTag during bind, before bindTasks runs, so the collect buttons
         * receive the current row's tag and not the one from the holder's previous row.
         */
        public int tagType;
        /**
         * Replaced on every bind with one that closes over that bind's DailyItem and reads the
         * adapter's listener only when a click arrives.
         */
        public TaskViewHolder.TaskClickListener clickListener;
        /**
         * Captured right after the title view is found, before any bind has changed its color, so
         * tags outside 1 to 4 can restore the layout's original title colors on a recycled holder.
         */
        private final ColorStateList defaultTitleColors;

        public TaskViewHolder(View view) {
            super(view);
            // Each lookup is checked at once, so a layout that lacks one of these ids fails when
            // the holder is created rather than on its first bind.
            View findViewById = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.item_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.item_title)");
            this.titleView = (AppCompatTextView) findViewById;
            this.defaultTitleColors = this.titleView.getTextColors();
            View findViewById2 = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.item_subtitle);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.item_subtitle)");
            this.subtitleView = (AppCompatTextView) findViewById2;
            View findViewById3 = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.item_tag_label);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.item_tag_label)");
            this.tagView = (AppCompatImageView) findViewById3;
            View findViewById4 = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.item_list_size);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.item_list_size)");
            this.sizeView = (AppCompatTextView) findViewById4;
            // The row click listener is built once per holder and given the holder itself, while
            // clickListener is replaced on every bind.
            view.setOnClickListener(new ShopDialogClickListener(this));
        }

        /**
         * Records one view per task id through Analytics.instance under a single fixed event name.
         * Subclasses call this first and then bind their cards; an empty list records nothing.
         */
        public void bindTasks(List<PaintingTaskBrief> taskBriefs) {
            for (PaintingTaskBrief taskBrief : taskBriefs) {
                Analytics.instance.incrementView("LibraryExplore_Image_onCreate", taskBrief.getId());
            }
        }

        /**
         * Chooses an image for one card and loads it into iv, showing ivLoading while Glide works;
         * LoadingHideListener is given ivLoading for the end of the load. The three candidate
         * paths are built from the task id and the holder's context, and a path counts only if it
         * is non-empty and Analytics2.fileExists accepts it.
         */
        public final void loadPreview(PaintingTaskBrief taskBrief, AppCompatImageView iv, ItemLoadingView ivLoading) {
            Intrinsics.checkNotNullParameter(taskBrief, "taskBrief");
            Intrinsics.checkNotNullParameter(iv, "iv");
            Intrinsics.checkNotNullParameter(ivLoading, "ivLoading");
            String finishedImagePath = PaintingTask.Companion.getFinishedImagePath(this.itemView.getContext(), taskBrief.getId());
            String previewPath = PaintingTask.Companion.getPreviewPath(this.itemView.getContext(), taskBrief.getId());
            String imgPath = PaintingTask.Companion.getContourImagePath(this.itemView.getContext(), taskBrief.getId());
            // Prefer the finished image, then the saved preview, then the contour image
            if (taskBrief.getExecuteStatus() != ExecuteStatus.Done || TextUtils.isEmpty(finishedImagePath) || !Analytics2.fileExists(finishedImagePath)) {
                if (!TextUtils.isEmpty(previewPath) && Analytics2.fileExists(previewPath)) {
                    finishedImagePath = previewPath;
                } else {
                    if (!TextUtils.isEmpty(imgPath) && Analytics2.fileExists(imgPath)) {
                        finishedImagePath = imgPath;
                    } else {
                        // Null marks that no local file qualified and sends control to the blind
                        // or preview-reference branches below.
                        finishedImagePath = null;
                    }
                }
            }
            if (finishedImagePath != null) {
                ivLoading.setVisibility(View.VISIBLE);
                // Local files skip Glide's memory and disk caches, so a file rewritten at the same
                // path is decoded again on the next bind instead of showing the earlier picture.
                Glide.with(iv.getContext()).load(finishedImagePath).addListener(new LoadingHideListener(ivLoading)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
            } else if (taskBrief.getBlind() == 1) {
                iv.setImageResource(R.drawable.img_blind_preview);
            } else {
                // The task brief supplies its own preview reference here, and this load keeps
                // Glide's default caching, unlike the local-file branch above.
                String preview = taskBrief.getPreview(false);
                ivLoading.setVisibility(View.VISIBLE);
                Glide.with(iv.getContext()).load(preview).addListener(new LoadingHideListener(ivLoading)).into(iv);
            }
        }
    }

    /**
     * Holder for layout type 1 and the fallback for every other view type except 2, 3 and 4. It
     * binds only the first task of the list; any further tasks are ignored.
     */
    public static final class SingleTaskViewHolder extends TaskViewHolder {
        public final CardView cardView;
        public final AppCompatImageView finishedLabel;
        public final ItemLoadingView loadingView;
        /**
         * Fixed at creation from the adapter's listener at that moment; assigning the adapter's
         * listener later does not reach holders already made.
         */
        public final DailyItemListener listener;
        public final AppCompatImageView previewView;
        public final AppCompatImageView collectView;

        /**
         * All card views are looked up inside the cv_task_1 card rather than in the whole row,
         * because the same child ids repeat in each card of the multi-card layouts.
         */
        public SingleTaskViewHolder(View view, DailyItemListener listener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_1);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cv_task_1)");
            CardView card = (CardView) findViewById;
            this.cardView = card;
            View findViewById2 = card.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "cvItem1.findViewById(R.id.animation_view)");
            this.loadingView = (ItemLoadingView) findViewById2;
            View findViewById3 = card.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "cvItem1.findViewById(R.id.iv_task_preview)");
            this.previewView = (AppCompatImageView) findViewById3;
            View findViewById4 = card.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "cvItem1.findViewById(R.id.iv_finished_label)");
            this.finishedLabel = (AppCompatImageView) findViewById4;
            View findViewById5 = card.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "cvItem1.findViewById(R.id.iv_collect)");
            this.collectView = (AppCompatImageView) findViewById5;
            this.listener = listener;
        }

        @Override
        public void bindTasks(List<PaintingTaskBrief> taskBriefs) {
            Intrinsics.checkNotNullParameter(taskBriefs, "taskBriefs");
            super.bindTasks(taskBriefs);
            // An empty task list binds nothing here, so the card keeps what the holder showed
            // before.
            if (!taskBriefs.isEmpty()) {
                PaintingTaskBrief paintingTaskBrief = taskBriefs.get(0);
                loadPreview(paintingTaskBrief, previewView, loadingView);
                previewView.setOnClickListener(new TaskBriefClickListener(this, paintingTaskBrief));
                // The finished badge follows ExecuteStatus.Done on each bind, so a recycled card
                // loses it when the new task is not done.
                finishedLabel.setVisibility(paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                CollectButtonHelper collectButtonHelper = helper;
                // tagType was set by onBindViewHolder just before bindTasks, so the collect button
                // gets this row's tag.
                collectButtonHelper.bindCollectButton(this.collectView, taskBriefs.get(0), this.listener, this.tagType);
            }
        }
    }

    /**
     * Header for adapter position 0. Its text is computed once when the holder is built, since
     * onBindViewHolder returns early for the header type; a header holder that stays alive across
     * a day boundary keeps the day it was created with.
     */
    public static final class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView dateView;

        public DateHeaderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.tv_today_date);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_today_date)");
            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById;
            this.dateView = appCompatTextView;
            // The pattern gives the full weekday name, the day of month without padding and the
            // full month name, in English because of Locale.US.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, d MMMM", Locale.US);
            // The current instant is formatted in UTC, so near midnight the day shown can differ
            // from the device's local day.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date time = Calendar.getInstance().getTime();
            Intrinsics.checkNotNullExpressionValue(time, "getInstance().time");
            String format = simpleDateFormat.format(time);
            Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(today)");
            appCompatTextView.setText(format);
        }
    }

    /**
     * Holder for layout type 2 with three cards, each bound from the task at the same list index.
     */
    public static final class TripleTaskViewHolder extends TaskViewHolder {
        public final CardView cardView1;
        public final CardView cardView2;
        public final CardView cardView3;
        public final ItemLoadingView loadingView1;
        public final ItemLoadingView loadingView2;
        public final ItemLoadingView loadingView3;
        public final AppCompatImageView collectView1;
        public final AppCompatImageView collectView2;
        public final AppCompatImageView collectView3;
        public final AppCompatImageView finishedLabel1;
        public final AppCompatImageView finishedLabel2;
        public final AppCompatImageView finishedLabel3;
        public final DailyItemListener listener;
        public final AppCompatImageView previewView1;
        public final AppCompatImageView previewView2;
        public final AppCompatImageView previewView3;

        /**
         * The three cards are found on the row by cv_task_1 to cv_task_3, and each card's loading,
         * preview, badge and collect views are looked up inside that card, because their ids are
         * the same in every card.
         */
        public TripleTaskViewHolder(View view, DailyItemListener listener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_1);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cv_task_1)");
            CardView card1 = (CardView) findViewById;
            this.cardView1 = card1;
            View findViewById2 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "cvItem1.findViewById(R.id.animation_view)");
            this.loadingView1 = (ItemLoadingView) findViewById2;
            View findViewById3 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "cvItem1.findViewById(R.id.iv_task_preview)");
            this.previewView1 = (AppCompatImageView) findViewById3;
            View findViewById4 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "cvItem1.findViewById(R.id.iv_finished_label)");
            this.finishedLabel1 = (AppCompatImageView) findViewById4;
            View findViewById5 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "cvItem1.findViewById(R.id.iv_collect)");
            this.collectView1 = (AppCompatImageView) findViewById5;
            View findViewById6 = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_2);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.cv_task_2)");
            CardView card2 = (CardView) findViewById6;
            this.cardView2 = card2;
            View findViewById7 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "cvItem2.findViewById(R.id.animation_view)");
            this.loadingView2 = (ItemLoadingView) findViewById7;
            View findViewById8 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "cvItem2.findViewById(R.id.iv_task_preview)");
            this.previewView2 = (AppCompatImageView) findViewById8;
            View findViewById9 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "cvItem2.findViewById(R.id.iv_finished_label)");
            this.finishedLabel2 = (AppCompatImageView) findViewById9;
            View findViewById10 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "cvItem2.findViewById(R.id.iv_collect)");
            this.collectView2 = (AppCompatImageView) findViewById10;
            View findViewById11 = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_3);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.cv_task_3)");
            CardView card3 = (CardView) findViewById11;
            this.cardView3 = card3;
            View findViewById12 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "cvItem3.findViewById(R.id.animation_view)");
            this.loadingView3 = (ItemLoadingView) findViewById12;
            View findViewById13 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "cvItem3.findViewById(R.id.iv_task_preview)");
            this.previewView3 = (AppCompatImageView) findViewById13;
            View findViewById14 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "cvItem3.findViewById(R.id.iv_finished_label)");
            this.finishedLabel3 = (AppCompatImageView) findViewById14;
            View findViewById15 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById15, "cvItem3.findViewById(R.id.iv_collect)");
            this.collectView3 = (AppCompatImageView) findViewById15;
            this.listener = listener;
        }

        @Override
        public void bindTasks(List<PaintingTaskBrief> taskBriefs) {
            Intrinsics.checkNotNullParameter(taskBriefs, "taskBriefs");
            super.bindTasks(taskBriefs);
            // Cards are filled in list order; tasks past the third are not shown by this holder.
            if (!taskBriefs.isEmpty()) {
                PaintingTaskBrief paintingTaskBrief = taskBriefs.get(0);
                loadPreview(paintingTaskBrief, previewView1, loadingView1);
                previewView1.setOnClickListener(new TaskBriefClickListener(this, paintingTaskBrief));
                finishedLabel1.setVisibility(paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                DailyListAdapter2.helper.bindCollectButton(this.collectView1, taskBriefs.get(0), this.listener, this.tagType);
            }
            // Each later card is bound only when the list reaches its index. With two tasks, cards
            // one and two are bound and card three keeps what it showed before.
            if (taskBriefs.size() > 1) {
                PaintingTaskBrief paintingTaskBrief2 = taskBriefs.get(1);
                loadPreview(paintingTaskBrief2, previewView2, loadingView2);
                previewView2.setOnClickListener(new TaskBriefClickListener(this, paintingTaskBrief2));
                finishedLabel2.setVisibility(paintingTaskBrief2.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                DailyListAdapter2.helper.bindCollectButton(this.collectView2, taskBriefs.get(1), this.listener, this.tagType);
            }
            if (taskBriefs.size() > 2) {
                PaintingTaskBrief paintingTaskBrief3 = taskBriefs.get(2);
                loadPreview(paintingTaskBrief3, previewView3, loadingView3);
                previewView3.setOnClickListener(new TaskBriefClickListener(this, paintingTaskBrief3));
                finishedLabel3.setVisibility(paintingTaskBrief3.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                DailyListAdapter2.helper.bindCollectButton(this.collectView3, taskBriefs.get(2), this.listener, this.tagType);
            }
        }
    }

    /**
     * Holder for layout type 3, wired like the type 2 holder except for the click listener class
     * on the third card's preview.
     */
    public static final class TripleTaskViewHolderAlt extends TaskViewHolder {
        public final CardView cardView1;
        public final CardView cardView2;
        public final CardView cardView3;
        public final ItemLoadingView loadingView1;
        public final ItemLoadingView loadingView2;
        public final ItemLoadingView loadingView3;
        public final AppCompatImageView collectView1;
        public final AppCompatImageView collectView2;
        public final AppCompatImageView collectView3;
        public final AppCompatImageView finishedLabel1;
        public final AppCompatImageView finishedLabel2;
        public final AppCompatImageView finishedLabel3;
        public final DailyItemListener listener;
        public final AppCompatImageView previewView1;
        public final AppCompatImageView previewView2;
        public final AppCompatImageView previewView3;

        /**
         * Card lookups follow the same per-card pattern as the type 2 holder, with all child views
         * searched inside their own card.
         */
        public TripleTaskViewHolderAlt(View view, DailyItemListener listener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_1);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cv_task_1)");
            CardView card1 = (CardView) findViewById;
            this.cardView1 = card1;
            View findViewById2 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "cvItem1.findViewById(R.id.animation_view)");
            this.loadingView1 = (ItemLoadingView) findViewById2;
            View findViewById3 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "cvItem1.findViewById(R.id.iv_task_preview)");
            this.previewView1 = (AppCompatImageView) findViewById3;
            View findViewById4 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "cvItem1.findViewById(R.id.iv_finished_label)");
            this.finishedLabel1 = (AppCompatImageView) findViewById4;
            View findViewById5 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "cvItem1.findViewById(R.id.iv_collect)");
            this.collectView1 = (AppCompatImageView) findViewById5;
            View findViewById6 = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_2);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.cv_task_2)");
            CardView card2 = (CardView) findViewById6;
            this.cardView2 = card2;
            View findViewById7 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "cvItem2.findViewById(R.id.animation_view)");
            this.loadingView2 = (ItemLoadingView) findViewById7;
            View findViewById8 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "cvItem2.findViewById(R.id.iv_task_preview)");
            this.previewView2 = (AppCompatImageView) findViewById8;
            View findViewById9 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "cvItem2.findViewById(R.id.iv_finished_label)");
            this.finishedLabel2 = (AppCompatImageView) findViewById9;
            View findViewById10 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "cvItem2.findViewById(R.id.iv_collect)");
            this.collectView2 = (AppCompatImageView) findViewById10;
            View findViewById11 = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_3);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.cv_task_3)");
            CardView card3 = (CardView) findViewById11;
            this.cardView3 = card3;
            View findViewById12 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "cvItem3.findViewById(R.id.animation_view)");
            this.loadingView3 = (ItemLoadingView) findViewById12;
            View findViewById13 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "cvItem3.findViewById(R.id.iv_task_preview)");
            this.previewView3 = (AppCompatImageView) findViewById13;
            View findViewById14 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "cvItem3.findViewById(R.id.iv_finished_label)");
            this.finishedLabel3 = (AppCompatImageView) findViewById14;
            View findViewById15 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById15, "cvItem3.findViewById(R.id.iv_collect)");
            this.collectView3 = (AppCompatImageView) findViewById15;
            this.listener = listener;
        }

        @Override
        public void bindTasks(List<PaintingTaskBrief> taskBriefs) {
            Intrinsics.checkNotNullParameter(taskBriefs, "taskBriefs");
            super.bindTasks(taskBriefs);
            if (!taskBriefs.isEmpty()) {
                PaintingTaskBrief paintingTaskBrief = taskBriefs.get(0);
                loadPreview(paintingTaskBrief, previewView1, loadingView1);
                previewView1.setOnClickListener(new TaskBriefClickListener(this, paintingTaskBrief));
                finishedLabel1.setVisibility(paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                DailyListAdapter2.helper.bindCollectButton(this.collectView1, taskBriefs.get(0), this.listener, this.tagType);
            }
            if (taskBriefs.size() > 1) {
                PaintingTaskBrief paintingTaskBrief2 = taskBriefs.get(1);
                loadPreview(paintingTaskBrief2, previewView2, loadingView2);
                previewView2.setOnClickListener(new TaskBriefClickListener(this, paintingTaskBrief2));
                finishedLabel2.setVisibility(paintingTaskBrief2.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                DailyListAdapter2.helper.bindCollectButton(this.collectView2, taskBriefs.get(1), this.listener, this.tagType);
            }
            if (taskBriefs.size() > 2) {
                PaintingTaskBrief paintingTaskBrief3 = taskBriefs.get(2);
                loadPreview(paintingTaskBrief3, previewView3, loadingView3);
                // Only this card uses TaskBriefClickListener2; the first two cards use
                // TaskBriefClickListener, as in the type 2 holder.
                previewView3.setOnClickListener(new TaskBriefClickListener2(this, paintingTaskBrief3));
                finishedLabel3.setVisibility(paintingTaskBrief3.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                DailyListAdapter2.helper.bindCollectButton(this.collectView3, taskBriefs.get(2), this.listener, this.tagType);
            }
        }
    }

    /**
     * Holder for layout type 4 with four cards, bound from the first four tasks in order.
     */
    public static final class QuadTaskViewHolder extends TaskViewHolder {
        public final CardView cardView1;
        public final CardView cardView2;
        public final CardView cardView3;
        public final CardView cardView4;
        public final ItemLoadingView loadingView1;
        public final ItemLoadingView loadingView2;
        public final ItemLoadingView loadingView3;
        public final ItemLoadingView loadingView4;
        public final AppCompatImageView collectView1;
        public final AppCompatImageView collectView2;
        public final AppCompatImageView collectView3;
        public final AppCompatImageView collectView4;
        public final AppCompatImageView finishedLabel1;
        public final AppCompatImageView finishedLabel2;
        public final AppCompatImageView finishedLabel3;
        public final AppCompatImageView finishedLabel4;
        public final DailyItemListener listener;
        public final AppCompatImageView previewView1;
        public final AppCompatImageView previewView2;
        public final AppCompatImageView previewView3;
        public final AppCompatImageView previewView4;

        /**
         * The fourth card comes from cv_task_4; its child views are looked up inside it in the
         * same way as the first three.
         */
        public QuadTaskViewHolder(View view, DailyItemListener listener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_1);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cv_task_1)");
            CardView card1 = (CardView) findViewById;
            this.cardView1 = card1;
            View findViewById2 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "cvItem1.findViewById(R.id.animation_view)");
            this.loadingView1 = (ItemLoadingView) findViewById2;
            View findViewById3 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "cvItem1.findViewById(R.id.iv_task_preview)");
            this.previewView1 = (AppCompatImageView) findViewById3;
            View findViewById4 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "cvItem1.findViewById(R.id.iv_finished_label)");
            this.finishedLabel1 = (AppCompatImageView) findViewById4;
            View findViewById5 = card1.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "cvItem1.findViewById(R.id.iv_collect)");
            this.collectView1 = (AppCompatImageView) findViewById5;
            View findViewById6 = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_2);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.cv_task_2)");
            CardView card2 = (CardView) findViewById6;
            this.cardView2 = card2;
            View findViewById7 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "cvItem2.findViewById(R.id.animation_view)");
            this.loadingView2 = (ItemLoadingView) findViewById7;
            View findViewById8 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "cvItem2.findViewById(R.id.iv_task_preview)");
            this.previewView2 = (AppCompatImageView) findViewById8;
            View findViewById9 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "cvItem2.findViewById(R.id.iv_finished_label)");
            this.finishedLabel2 = (AppCompatImageView) findViewById9;
            View findViewById10 = card2.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "cvItem2.findViewById(R.id.iv_collect)");
            this.collectView2 = (AppCompatImageView) findViewById10;
            View findViewById11 = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_3);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.cv_task_3)");
            CardView card3 = (CardView) findViewById11;
            this.cardView3 = card3;
            View findViewById12 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "cvItem3.findViewById(R.id.animation_view)");
            this.loadingView3 = (ItemLoadingView) findViewById12;
            View findViewById13 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "cvItem3.findViewById(R.id.iv_task_preview)");
            this.previewView3 = (AppCompatImageView) findViewById13;
            View findViewById14 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "cvItem3.findViewById(R.id.iv_finished_label)");
            this.finishedLabel3 = (AppCompatImageView) findViewById14;
            View findViewById15 = card3.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById15, "cvItem3.findViewById(R.id.iv_collect)");
            this.collectView3 = (AppCompatImageView) findViewById15;
            View findViewById16 = view.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.cv_task_4);
            Intrinsics.checkNotNullExpressionValue(findViewById16, "itemView.findViewById(R.id.cv_task_4)");
            CardView card4 = (CardView) findViewById16;
            this.cardView4 = card4;
            View findViewById17 = card4.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.animation_view);
            Intrinsics.checkNotNullExpressionValue(findViewById17, "cvItem4.findViewById(R.id.animation_view)");
            this.loadingView4 = (ItemLoadingView) findViewById17;
            View findViewById18 = card4.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_task_preview);
            Intrinsics.checkNotNullExpressionValue(findViewById18, "cvItem4.findViewById(R.id.iv_task_preview)");
            this.previewView4 = (AppCompatImageView) findViewById18;
            View findViewById19 = card4.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_finished_label);
            Intrinsics.checkNotNullExpressionValue(findViewById19, "cvItem4.findViewById(R.id.iv_finished_label)");
            this.finishedLabel4 = (AppCompatImageView) findViewById19;
            View findViewById20 = card4.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_collect);
            Intrinsics.checkNotNullExpressionValue(findViewById20, "cvItem4.findViewById(R.id.iv_collect)");
            this.collectView4 = (AppCompatImageView) findViewById20;
            this.listener = listener;
        }

        @Override
        public void bindTasks(List<PaintingTaskBrief> taskBriefs) {
            Intrinsics.checkNotNullParameter(taskBriefs, "taskBriefs");
            super.bindTasks(taskBriefs);
            if (!taskBriefs.isEmpty()) {
                PaintingTaskBrief paintingTaskBrief = taskBriefs.get(0);
                loadPreview(paintingTaskBrief, previewView1, loadingView1);
                // Each of the four cards gets a different click listener class:
                // TaskBriefClickListener4, TaskClickListener2, TaskBriefClickListener3 and
                // TaskBriefClickListener, in card order.
                previewView1.setOnClickListener(new TaskBriefClickListener4(this, paintingTaskBrief));
                finishedLabel1.setVisibility(paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                DailyListAdapter2.helper.bindCollectButton(this.collectView1, taskBriefs.get(0), this.listener, this.tagType);
            }
            if (taskBriefs.size() > 1) {
                PaintingTaskBrief paintingTaskBrief2 = taskBriefs.get(1);
                loadPreview(paintingTaskBrief2, previewView2, loadingView2);
                previewView2.setOnClickListener(new TaskClickListener2(this, paintingTaskBrief2));
                finishedLabel2.setVisibility(paintingTaskBrief2.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                DailyListAdapter2.helper.bindCollectButton(this.collectView2, taskBriefs.get(1), this.listener, this.tagType);
            }
            if (taskBriefs.size() > 2) {
                PaintingTaskBrief paintingTaskBrief3 = taskBriefs.get(2);
                loadPreview(paintingTaskBrief3, previewView3, loadingView3);
                previewView3.setOnClickListener(new TaskBriefClickListener3(this, paintingTaskBrief3));
                finishedLabel3.setVisibility(paintingTaskBrief3.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                DailyListAdapter2.helper.bindCollectButton(this.collectView3, taskBriefs.get(2), this.listener, this.tagType);
            }
            // A fourth task is bound only when the list has at least four entries; with exactly
            // three, card four keeps its earlier content.
            if (taskBriefs.size() > 3) {
                PaintingTaskBrief paintingTaskBrief4 = taskBriefs.get(3);
                loadPreview(paintingTaskBrief4, previewView4, loadingView4);
                previewView4.setOnClickListener(new TaskBriefClickListener(this, paintingTaskBrief4));
                finishedLabel4.setVisibility(paintingTaskBrief4.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                DailyListAdapter2.helper.bindCollectButton(this.collectView4, taskBriefs.get(3), this.listener, this.tagType);
            }
        }
    }

    /**
     * Used by the paging base class to compare successive paged lists. Rows match by key, and
     * matched rows count as unchanged only when the items are equal and every task keeps the same
     * ExecuteStatus at the same index.
     */
    public static final DiffUtil.ItemCallback<DailyItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<DailyItem>() {
        @Override
        public boolean areContentsTheSame(DailyItem oldItem, DailyItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Unequal items or different task counts end the check at once. Equal counts also
            // guarantee that newItem has an entry at every index the loop reads.
            boolean areEqual = Intrinsics.areEqual(oldItem, newItem) && oldItem.getTaskList().size() == newItem.getTaskList().size();
            if (!areEqual) {
                return areEqual;
            }
            // Same item: contents differ when any task's status changed
            int i2 = 0;
            // Example: two equal items with three tasks each, where only the second task moved to
            // Done, return false at index 1, so that row is rebound.
            for (Object obj : oldItem.getTaskList()) {
                int i3 = i2 + 1;
                // The counter becomes negative only after int overflow, which the Kotlin helper
                // reports by throwing.
                if (i2 >= 0) {
                    PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) obj;
                    if (paintingTaskBrief.getExecuteStatus() != newItem.getTaskList().get(i2).getExecuteStatus()) {
                        areEqual = false;
                        if (!areEqual) {
                            return areEqual;
                        }
                    }
                    i2 = i3;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            // Reaching here means every status matched, so areEqual is still true.
            return areEqual;
        }

        @Override
        public boolean areItemsTheSame(DailyItem oldItem, DailyItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getKey(), newItem.getKey());
        }
    };
    public static final String TAG = "ys2";
    /**
     * Always null. bindCollectButton is static, so calls written through this field are resolved
     * on the class and do not touch the null value.
     */
    public static final CollectButtonHelper helper = null;
    public final Context context;
    /**
     * Mirror of the last list given to submitList, indexed like the paged list without the header,
     * and used only to find which rows changed between submits.
     */
    public List<DailyItem> items;
    public DailyItemListener listener;
    /**
     * Maps a task id to the modification time last seen for that task's chosen image file, with 0
     * when there is no file. Entries are only added or overwritten in the shown code, and the
     * full-refresh branch of submitList does not fill it.
     */
    public final Map<String, Long> lastModifiedMap;

    /**
     * The listener field starts null and is set from outside; holders created before it is set
     * keep null.
     */
    public DailyListAdapter2(Context context) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new ArrayList();
        this.lastModifiedMap = new LinkedHashMap();
    }

    /**
     * Applies the same order as loadPreview but with the adapter's context: the finished image for
     * Done tasks, then the preview, then the contour, each only if non-empty and accepted by
     * Analytics2.fileExists, else null. submitList reads the modification time of whatever this
     * returns.
     */
    public final String resolvePreviewPath(PaintingTaskBrief taskBrief) {
        PaintingTask.Companion companion = PaintingTask.Companion;
        String id = taskBrief.getId();
        String finishedImagePath = companion.getFinishedImagePath(this.context, id);
        String previewPath = companion.getPreviewPath(this.context, id);
        String contourImagePath = companion.getContourImagePath(this.context, id);
        if (taskBrief.getExecuteStatus() == ExecuteStatus.Done && !TextUtils.isEmpty(finishedImagePath) && Analytics2.fileExists(finishedImagePath)) {
            return finishedImagePath;
        }
        if (!TextUtils.isEmpty(previewPath) && Analytics2.fileExists(previewPath)) {
            return previewPath;
        }
        if (!TextUtils.isEmpty(contourImagePath) && Analytics2.fileExists(contourImagePath)) {
            return contourImagePath;
        }
        return null;
    }

    /**
     * With an empty paged list the count is 1, so the header still shows.
     */
    @Override
    public int getItemCount() {
        // One extra row for the date header
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0xFFFFFFFF is -1 as an int; this is the header type that onCreateViewHolder and
        // onBindViewHolder test for.
        if (position == 0) {
            return 0xFFFFFFFF;
        }
        // Positions shift by one, so position 3 reads list index 2. A null result means the paged
        // list holds a placeholder there; it gets type 0, which onCreateViewHolder maps to the
        // single-card layout.
        DailyItem dailyItem = this.getItem(position - 1);
        if (dailyItem == null) {
            return 0;
        }
        // The item's own layout value is the view type; values 1 to 4 choose distinct holders in
        // onCreateViewHolder.
        return dailyItem.getLayout();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The header's text is set once in its constructor, so binding it does nothing.
        if (this.getItemViewType(position) == 0xFFFFFFFF) {
            return;
        }
        DailyItem dailyItem = this.getItem(position - 1);
        // Placeholders are left unbound; the row keeps whatever it last showed.
        if (dailyItem == null) {
            return;
        }
        // Only task holders are bound; any other holder type stops here.
        Object holder = viewHolder instanceof TaskViewHolder ? ((TaskViewHolder)viewHolder) : null;
        if (holder == null) {
            return;
        }
        String title = dailyItem.getBrief();
        // The check throws when the item's brief is null, and the one below throws when its
        // description is null, so both must be set on every loaded item.
        Intrinsics.checkNotNullParameter(title, "title");
        ((TaskViewHolder)holder).titleView.setText(title);
        String description = dailyItem.getDescription();
        Intrinsics.checkNotNullParameter(description, "subtitle");
        ((TaskViewHolder)holder).subtitleView.setText(description);
        int tag = dailyItem.getTag();
        // 0 means no label. Resource ids are never 0, so the check below can tell a match from no
        // match.
        int tagRes = 0;
        // Tags 1 to 4 pick a label image. Any other tag clears the image.
        switch (tag) {
            case 1: {
                tagRes = R.drawable.daily_tag_bonus;
                break;
            }
            case 2: {
                tagRes = R.drawable.daily_tag_new;
                break;
            }
            case 3: {
                tagRes = R.drawable.daily_tag_vip;
                break;
            }
            case 4: {
                tagRes = R.drawable.daily_tag_popular;
                break;
            }
        }

        // Clearing with null matters for recycled rows, which would otherwise keep the previous
        // row's label.
        if (tagRes != 0) {
            ((TaskViewHolder)holder).tagView.setImageResource(tagRes);
        } else {
            ((TaskViewHolder)holder).tagView.setImageDrawable(null);
        }

        // Like tagRes, 0 here means no color resource was chosen.
        int titleColor = 0;
        // The same tags pick the title color. Any other tag restores the layout's title color.
        switch (tag) {
            case 1: {
                titleColor = R.color.daily_bonus_title_text_color;
                break;
            }
            case 2: {
                titleColor = R.color.daily_new_title_text_color;
                break;
            }
            case 3: {
                titleColor = R.color.daily_vip_title_text_color;
                break;
            }
            case 4: {
                titleColor = R.color.daily_popular_title_text_color;
                break;
            }
        }

        // The color resource is resolved with the row's context. For example, tag 3 gives
        // daily_vip_title_text_color, while tag 0 or 7 restores defaultTitleColors.
        if (titleColor != 0) {
            ((TaskViewHolder)holder).titleView.setTextColor(ContextCompat.getColor(((TaskViewHolder)holder).itemView.getContext(), titleColor));
        } else {
            ((TaskViewHolder)holder).titleView.setTextColor(((TaskViewHolder)holder).defaultTitleColors);
        }

        ((TaskViewHolder)holder).tagType = tag;
        // The total is read from the item itself, not from the size of its task list. With 12 the
        // daily_pics text is formatted with 12 and shown; with 1 or 0 the label is emptied and
        // made INVISIBLE, which keeps its space in the layout.
        int itemCount = dailyItem.getItemTotal();
        if (itemCount > 1) {
            AppCompatTextView tvListSize = ((TaskViewHolder)holder).sizeView;
            String format = tvListSize.getResources().getString(R.string.daily_pics);
            Intrinsics.checkNotNullExpressionValue(format, "tvListSize.resources.getString(R.string.daily_pics)");
            // Arrays.copyOf wraps the single count in a new one-element array for String.format;
            // the format string comes from resources, so its placeholder decides how the number
            // appears.
            String countLabel = String.format(format, Arrays.copyOf(new Object[]{itemCount}, 1));
            Intrinsics.checkNotNullExpressionValue(countLabel, "java.lang.String.format(format, *args)");
            tvListSize.setText(countLabel);
            ((TaskViewHolder)holder).sizeView.setVisibility(View.VISIBLE);
        } else {
            ((TaskViewHolder)holder).sizeView.setText("");
            ((TaskViewHolder)holder).sizeView.setVisibility(View.INVISIBLE);
        }

        ((TaskViewHolder)holder).bindTasks(dailyItem.getTaskList());

        ((TaskViewHolder)holder).clickListener = new TaskViewHolder.TaskClickListener() {
            @Override
            public void onListClick() {
                // The adapter's listener is read at click time and may be null, in which case the
                // click is dropped.
                DailyItemListener dailyItemListener = DailyListAdapter2.this.listener;
                if (dailyItemListener != null) {
                    // dailyItem is the item from this bind, so a click reports the row content
                    // that was current when this listener was built.
                    dailyItemListener.onMoreClicked(dailyItem);
                }
            }

            @Override
            public void onTaskClick(PaintingTaskBrief task) {
                Intrinsics.checkNotNullParameter(task, "taskBrief");
                DailyItemListener dailyItemListener = DailyListAdapter2.this.listener;
                if (dailyItemListener != null) {
                    // Passes the clicked task together with the row item it belongs to.
                    dailyItemListener.onTaskClicked(task, dailyItem);
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Matches the header type that getItemViewType returns for position 0.
        if (viewType == 0xFFFFFFFF) {
            return new DateHeaderViewHolder(Analytics2.inflate(this.context, com.free.jigsaw.puzzles.games.halloween.R.layout.layout_daily_fragment_header, parent, false, "from(context).inflate(R.layout.layout_daily_fragment_header, parent, false)"));
        }
        // Types 1 to 3 pick their layouts here. Type 4 picks the four-card layout below, and any
        // other type, including the placeholder type 0, falls back to the single-card layout.
        switch (viewType) {
            case 1:
                // Each holder receives the adapter's listener as it is at creation; it is not
                // updated afterwards.
                return new SingleTaskViewHolder(Analytics2.inflate(this.context, com.free.jigsaw.puzzles.games.halloween.R.layout.layout_daily_list_item_type_1, parent, false, "from(context).inflate(R.layout.layout_daily_list_item_type_1, parent, false)"), this.listener);
            case 2:
                return new TripleTaskViewHolder(Analytics2.inflate(this.context, com.free.jigsaw.puzzles.games.halloween.R.layout.layout_daily_list_item_type_2, parent, false, "from(context).inflate(R.layout.layout_daily_list_item_type_2, parent, false)"), this.listener);
            case 3:
                return new TripleTaskViewHolderAlt(Analytics2.inflate(this.context, com.free.jigsaw.puzzles.games.halloween.R.layout.layout_daily_list_item_type_3, parent, false, "from(context).inflate(R.layout.layout_daily_list_item_type_3, parent, false)"), this.listener);
        }
        return (viewType != 4) ? new SingleTaskViewHolder(Analytics2.inflate(this.context, com.free.jigsaw.puzzles.games.halloween.R.layout.layout_daily_list_item_type_1, parent, false, "from(context).inflate(R.layout.layout_daily_list_item_type_1, parent, false)"), this.listener) : new QuadTaskViewHolder(Analytics2.inflate(this.context, com.free.jigsaw.puzzles.games.halloween.R.layout.layout_daily_list_item_type_4, parent, false, "from(context).inflate(R.layout.layout_daily_list_item_type_4, parent, false)"), this.listener);
    }

    @Override
    public void submitList(PagedList<DailyItem> pagedList) {
        Intrinsics.checkNotNullParameter(pagedList, "pagedList");
        super.submitList(pagedList);
        boolean empty = pagedList.isEmpty();
        // A size change or an empty list replaces the mirror wholesale and redraws everything. For
        // example, going from 10 items to 12 copies all 12 and skips the per-file checks, so
        // lastModifiedMap is not updated on this pass.
        if (pagedList.size() != this.items.size() || empty) {
            this.items.clear();
            for (DailyItem dailyItem : pagedList) {
                this.items.add(dailyItem);
            }
            notifyDataSetChanged();
            return;
        }
        // Same size: refresh only rows whose item or saved image file changed
        Set changedPositions = new LinkedHashSet();
        // Counts list positions; the header offset is added only when notifying.
        int index = 0;
        for (DailyItem dailyItem : pagedList) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // An item that no longer compares equal is marked without checking its files.
            if (!Intrinsics.areEqual(dailyItem, this.items.get(index))) {
                changedPositions.add(index);
            } else {
                // For equal items each task's chosen file is checked. Example: the cached time for
                // a task is 1000 and the file now reports 2000, so the map is set to 2000 and the
                // row is marked. A task id seen for the first time has no entry and is marked
                // once.
                for (PaintingTaskBrief taskBrief : dailyItem.getTaskList()) {
                    try {
                        String path = this.resolvePreviewPath(taskBrief);
                        // A null path records 0, and File.lastModified also returns 0 when the
                        // file is missing, so a file that disappears and one that never existed
                        // give the same value.
                        long lastModified = path == null ? 0L : new File(path).lastModified();
                        Long cached = this.lastModifiedMap.get(taskBrief.getId());
                        if (cached == null || cached.longValue() != lastModified) {
                            this.lastModifiedMap.put(taskBrief.getId(), lastModified);
                            changedPositions.add(index);
                        }
                    } catch (SecurityException securityException) {
                        Intrinsics.stringPlus("SecurityException ", securityException.getMessage());
                        changedPositions.add(index);
                    }
                }
            }
            // The mirror takes the new instance at this index even when it compared equal.
            this.items.set(index, dailyItem);
            index = nextIndex;
        }
        // changedPositions is a LinkedHashSet, so a row with several changed tasks is notified
        // once, in the order rows were first marked.
        for (Object position : ((Iterable)changedPositions)) {
            int idx = ((Number)position).intValue();
            Intrinsics.stringPlus("notifyItemChanged ", idx);
            // Row 0 is the date header
            this.notifyItemChanged(idx + 1);
        }
    }
}
