/*
 * Click handler that moves a MaterialCalendar to the page after its current one, taking the target
 * month from MonthsPagerAdapter.
 */
package com.ixvonix.lib;

import android.view.View;
import com.google.android.material.datepicker.MonthsPagerAdapter;
import com.google.android.material.datepicker.MaterialCalendar;

public class NextItemClickListener implements View.OnClickListener {
    public final MaterialCalendar pager;
    public final MonthsPagerAdapter source;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int nextPosition = this.pager.getLayoutManager().getCurrentPosition() + 1;
        // Stops at the last page: with 12 items and current position 11, the next position 12 is
        // not below 12, so nothing changes.
        if (nextPosition < this.pager.recyclerView.getAdapter().getItemCount()) {
            this.pager.setCurrentPage(this.source.getPageItem(nextPosition));
        }
    }

    public NextItemClickListener(MaterialCalendar monthCalendar, MonthsPagerAdapter itemSource) {
        this.pager = monthCalendar;
        this.source = itemSource;
    }
}
