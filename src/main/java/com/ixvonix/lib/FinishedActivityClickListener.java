/*
 * A click listener that sends every click on its view to onContinueClick of the
 * TaskFinishedWithRecommendListActivity it was built with; the clicked view itself is ignored.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

public final class FinishedActivityClickListener implements View.OnClickListener {
   public final TaskFinishedWithRecommendListActivity activity;

   public FinishedActivityClickListener(TaskFinishedWithRecommendListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      TaskFinishedWithRecommendListActivity activity = this.activity;
      String tag = TaskFinishedWithRecommendListActivity.TAG;
      activity.onContinueClick();
   }
}
