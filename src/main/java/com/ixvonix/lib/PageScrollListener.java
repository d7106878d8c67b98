/*
 * Keeps a calendar month pager's header button in step with scrolling: each scroll picks a
 * position from the host's b(), stores adapter.i of it in host.k and sets the button text from it.
 * When scrolling stops, the current button text is announced for accessibility.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MonthsPagerAdapter;
import com.google.android.material.datepicker.MaterialCalendar;

public class PageScrollListener extends RecyclerView.OnScrollListener {

  public final MaterialButton button;
  public final MonthsPagerAdapter adapter;
  public final MaterialCalendar host;

  public PageScrollListener(MaterialCalendar host, MonthsPagerAdapter adapter, MaterialButton button) {
    this.host = host;
    this.adapter = adapter;
    this.button = button;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // Announcing only on idle gives one announcement per settled page rather than one per scroll
    // frame.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      recyclerView.announceForAccessibility(button.getText());
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int month;
    // Leftward scrolls (negative dx) read k1(); all others, dx of 0 included, read m1().
    if (dx < 0) {
      month = host.b().k1();
    } else {
      month = host.b().m1();
    }
    host.k = adapter.i(month);
    button.setText(adapter.e.f.h(month).g(adapter.d));
  }
}
