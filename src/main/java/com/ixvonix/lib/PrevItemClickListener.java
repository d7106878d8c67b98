/*
 * Click handler for a calendar's previous-month button. It takes the layout manager's last visible
 * position minus one and asks the calendar to show the month the pager adapter returns there.
 */
package com.ixvonix.lib;

import android.view.View;
import com.google.android.material.datepicker.MonthsPagerAdapter;
import com.google.android.material.datepicker.MaterialCalendar;

/**
 * A {@link View.OnClickListener} that moves one page back from the last visible
 * position when clicked.
 */
public class PrevItemClickListener implements View.OnClickListener {

    public final MonthsPagerAdapter itemSource;
    public final MaterialCalendar presenter;

    public PrevItemClickListener(MaterialCalendar monthCalendar, MonthsPagerAdapter itemSource) {
        this.presenter = monthCalendar;
        this.itemSource = itemSource;
    }

    @Override
    public void onClick(View v) {
        int position = presenter.getLayoutManager().findLastVisibleItemPosition() - 1;
        // When position 0 is the last visible item, the result is -1 and the click does nothing.
        if (position >= 0) {
            presenter.setCurrentItem(itemSource.getItem(position));
        }
    }
}
