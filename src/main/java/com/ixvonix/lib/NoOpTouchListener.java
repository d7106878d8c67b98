package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

public class NoOpTouchListener implements View.OnTouchListener {

  public NoOpTouchListener(RateUsDialog rateUsDialog) {
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Returning false never consumes the touch, so normal handling still runs.
    return false;
  }
}
