/*
 * Shows daily paintings as a calendar-like grid in a RecyclerView. setItems keeps only items whose
 * beforeOrToday() is true and inserts null padding cells so each new month starts a fresh row.
 * getItemViewType turns position 0 into a today cell when its date equals the device date, real
 * items into dated cells and nulls into empty cells. onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills in the day and, on a month's first cell, the month name. All
 * of these read the shared list items3.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class DailyDetailAdapter extends PaintingTaskAdapter2 {
    public final Context context3;
    /**
     * Kept items plus null padding cells, in display order. getItemCount and getItem read only
     * this list, not the superclass's copy.
     */
    public final List<PaintingTaskBrief> items3;
    public final int spanCount;

    /**
     * spanCount is the grid span count. setItems divides by it, so it must be positive.
     */
    public DailyDetailAdapter(Context context, int spanCount) {
        super(context, false, false, false, true, 0, false, 0, false, null, false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context3 = context;
        this.spanCount = spanCount;
        this.items3 = new ArrayList();
    }

    @Override
    public int getItemCount() {
        // Padding cells count too, because they are stored in items3 as nulls.
        return this.items3.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The base class binds first. This override only adds the date labels, and only for dated
        // cells.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof TodayViewHolder) {
            return;
        }
        if (!(viewHolder instanceof DayViewHolder)) {
            return;
        }
        // The month label is shown on the first item of each month
        boolean isFirstOfMonth = position < 2 || !Intrinsics.areEqual(getItem(position) == null ? null : getItem(position).getDateMonth(), getItem(position + -1) == null ? null : getItem(position - 1).getDateMonth());
        DayViewHolder dayViewHolder = (DayViewHolder) viewHolder;
        String dateMonth = getItem(position) == null ? null : getItem(position).getDateMonth();
        String dateDay = getItem(position) == null ? null : getItem(position).getDateDay();
        // Without both a month and a day, both labels are hidden.
        if (dateMonth == null || dateDay == null) {
            dayViewHolder.dateLabel.setVisibility(View.GONE);
            dayViewHolder.monthView.setVisibility(View.GONE);
            return;
        }
        // A blank day hides only the day label, while the month label can still be shown below.
        if (StringsKt.isBlank(dateDay)) {
            dayViewHolder.dateLabel.setVisibility(View.GONE);
        } else {
            dayViewHolder.dateLabel.setText(dateDay);
            dayViewHolder.dateLabel.setVisibility(View.VISIBLE);
        }
        if (!isFirstOfMonth) {
            dayViewHolder.monthView.setVisibility(View.GONE);
            return;
        }
        try {
            int month = Integer.parseInt(dateMonth);
            String[] stringArray = dayViewHolder.itemView.getContext().getResources().getStringArray(R.array.month);
            // dateMonth is 1-based, so month 3 reads index 2 of the month array. A non-numeric or
            // out-of-range month falls into the catch and hides the label instead of failing the
            // bind.
            dayViewHolder.monthView.setText(stringArray[month - 1]);
            dayViewHolder.monthView.setVisibility(View.VISIBLE);
        } catch (Exception unused) {
            dayViewHolder.monthView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 is the today cell and type 2 a dated cell, as returned by getItemViewType. Any
        // other type, including 0 for padding, gets an EmptyViewHolder.
        if (viewType == 1) {
            // The today cell has its own layout, while dated and empty cells share the item
            // layout.
            View itemView = LayoutInflater.from(this.context3).inflate(R.layout.layout_module_daily_detail_today, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ItemActionListener itemListener = getItemListener();
            return new TodayViewHolder(itemView, itemListener, 0);
        }
        if (viewType != 2) {
            View itemView = LayoutInflater.from(this.context3).inflate(R.layout.layout_module_daily_detail_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ItemActionListener itemListener = getItemListener();
            return new EmptyViewHolder(itemView, itemListener, 0);
        }
        View itemView = LayoutInflater.from(this.context3).inflate(R.layout.layout_module_daily_detail_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ItemActionListener itemListener = getItemListener();
        return new DayViewHolder(itemView, itemListener, 0);
    }

    @Override
    public int getItemViewType(int index) {
        boolean isToday;
        // Only position 0 can become the today cell, and only when its year, month and day strings
        // are all non-null and equal the current date. A null string skips the check and falls
        // through to the dated or empty type.
        if (index == 0) {
            PaintingTaskBrief item = getItem(0);
            isToday = false;
            if (item != null) {
                String dateYear = item.getDateYear();
                Integer intOrNull = dateYear == null ? null : Integer.valueOf(Integer.parseInt(dateYear));
                if (intOrNull != null) {
                    int year = intOrNull.intValue();
                    String dateMonth = item.getDateMonth();
                    Integer intOrNull2 = dateMonth == null ? null : Integer.valueOf(Integer.parseInt(dateMonth));
                    if (intOrNull2 != null) {
                        int month = intOrNull2.intValue();
                        String dateDay = item.getDateDay();
                        Integer intOrNull3 = dateDay == null ? null : Integer.valueOf(Integer.parseInt(dateDay));
                        if (intOrNull3 != null) {
                            int day = intOrNull3.intValue();
                            Calendar today = Calendar.getInstance();
                            // Calendar.MONTH counts from 0, hence the + 1. A month string of 3
                            // matches Calendar.MONTH 2.
                            if (year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1 && day == today.get(Calendar.DAY_OF_MONTH)) {
                                isToday = true;
                            }
                        }
                    }
                }
            }
            if (isToday) {
                return 1;
            }
        }
        // Null covers padding cells and any index outside items3, because getItem returns null
        // there.
        return getItem(index) == null ? 0 : 2;
    }

    @Override
    public PaintingTaskBrief getItem(int index) {
        // Out-of-range indexes, including position - 1 at position 0, return null instead of
        // throwing. The bind and view-type code rely on this.
        try {
            return this.items3.get(index);
        } catch (IndexOutOfBoundsException unused) {
            return null;
        }
    }

    @Override
    public void setItems(List<PaintingTaskBrief> originList) {
        Intrinsics.checkNotNullParameter(originList, "originList");
        // The superclass receives the unfiltered list, but counts and bindings here use items3
        // only.
        super.setItems(originList);
        // items3 is rebuilt from scratch on every call, so earlier padding never carries over.
        this.items3.clear();
        int index = 0;
        for (Object obj : originList) {
            int nextIndex = index + 1;
            // Trips only if the index counter wraps past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) obj;
            // Items after today are dropped entirely.
            if (paintingTaskBrief.beforeOrToday()) {
                // Fill the rest of the row with empty cells before a new month starts
                if (!this.items3.isEmpty() && !Intrinsics.areEqual(originList.get(index + -1).getDateMonth(), paintingTaskBrief.getDateMonth())) {
                    // Pads until size - 1 is a multiple of spanCount, so rows are counted from
                    // index 1. Example with spanCount 7 and 10 entries: (10 - 1) % 7 = 2, padding
                    // = (7 - 2) % 7 = 5, giving 15 entries, and 14 is divisible by 7. When size -
                    // 1 is already a multiple, padding is (7 - 0) % 7 = 0.
                    int size = (this.items3.size() - 1) % this.spanCount;
                    int padding = (this.spanCount - size) % this.spanCount;
                    if (padding > 0) {
                        int added = 0;
                        do {
                            added++;
                            this.items3.add(null);
                        } while (added < padding);
                    }
                }
                this.items3.add(paintingTaskBrief);
            }
            index = nextIndex;
        }
        // The whole list can change shape, so every cell is rebound.
        notifyDataSetChanged();
    }

    /**
     * Today cell: the today label is always shown on the daily card color, and with a skin on (ThemeConfig) both
     * countdown texts use the item text color.
     */
    public static final class TodayViewHolder extends PaintingViewHolder {
        public final CardView previewCard;
        public final AppCompatImageView todayLabel;
        public final AppCompatTextView countdownNameView;
        public final AppCompatTextView countdownValueView;

        public TodayViewHolder(View itemView, ItemActionListener listener, int viewType) {
            super(itemView, listener, viewType);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            View findViewById = itemView.findViewById(R.id.preview_card);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.preview_card)");
            this.previewCard = (CardView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.iv_today_label);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.iv_today_label)");
            this.todayLabel = (AppCompatImageView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.tv_countdown_time_name);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_countdown_time_name)");
            this.countdownNameView = (AppCompatTextView) findViewById3;

            View findViewById4 = itemView.findViewById(R.id.tv_countdown_time_value);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.tv_countdown_time_value)");
            this.countdownValueView = (AppCompatTextView) findViewById4;

            this.todayLabel.setVisibility(0);
            this.previewCard.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.module_daily_color));

            ThemeConfig nightModeHelper = ThemeConfig.INSTANCE;
            if (ThemeConfig.getEnabled()) {
                Context context = itemView.getContext();
                ThemeConfig.currentTheme();
                this.countdownNameView.setTextColor(ContextCompat.getColor(context, R.color.module_fragment_item_text_color));
                Context context1 = itemView.getContext();
                ThemeConfig.currentTheme();
                this.countdownValueView.setTextColor(ContextCompat.getColor(context1, R.color.module_fragment_item_text_color));
            }
        }

        /**
         * Progress updates from the base holder are ignored for this cell.
         */
        @Override
        public void updateProgress(int index, int total, boolean show) {
        }
    }

    /**
     * Dated day cell. With a skin on (ThemeConfig), only the month text is recolored.
     */
    public static final class DayViewHolder extends PaintingViewHolder {
        public final AppCompatTextView dateLabel;
        public final AppCompatTextView monthView;

        public DayViewHolder(View itemView, ItemActionListener listener, int viewType) {
            super(itemView, listener, viewType);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            View findViewById = itemView.findViewById(R.id.tv_date_label);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_date_label)");
            this.dateLabel = (AppCompatTextView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.tv_month);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_month)");
            this.monthView = (AppCompatTextView) findViewById2;

            ThemeConfig nightModeHelper = ThemeConfig.INSTANCE;
            if (ThemeConfig.getEnabled()) {
                Context context = itemView.getContext();
                ThemeConfig.currentTheme();
                this.monthView.setTextColor(ContextCompat.getColor(context, R.color.module_fragment_item_text_color));
            }
        }

        /**
         * Progress updates from the base holder are ignored for dated cells as well.
         */
        @Override
        public void updateProgress(int index, int total, boolean show) {
        }
    }

    /**
     * Padding cell. Its view is set to GONE (8) when created, and binding never makes it visible,
     * while its slot in items3 still counts toward the row.
     */
    public static final class EmptyViewHolder extends PaintingViewHolder {
        public EmptyViewHolder(View itemView, ItemActionListener listener, int viewType) {
            super(itemView, listener, viewType);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            itemView.setVisibility(8);
        }
    }
}
