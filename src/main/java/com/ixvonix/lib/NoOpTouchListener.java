package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

public class NoOpTouchListener implements View.OnTouchListener {

  /** One shared listener for views that only need touches to pass on (the hint store's loading overlay). */
  public static final NoOpTouchListener INSTANCE = new NoOpTouchListener(null);

  public NoOpTouchListener(RateUsDialog rateUsDialog) {
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Returning false never consumes the touch, so normal handling still runs.
    return false;
  }
}
