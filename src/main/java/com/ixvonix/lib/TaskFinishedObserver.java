package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.activity.TaskFinishedActivity;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;

/**
 * Logs the page's "_onCreate" analytics event once the first-picture flag arrives.
 */
public final class TaskFinishedObserver implements SingleObserver2 {
  public final TaskFinishedActivity activity;
  public final PaintingTask task;
  public final String cardName;
  public final String from;

  public TaskFinishedObserver(TaskFinishedActivity activity, PaintingTask paintingTask, String cardName, String str) {
    this.activity = activity;
    this.task = paintingTask;
    this.cardName = cardName;
    this.from = str;
  }

  @Override
  public void onSubscribe(RxDisposable disposable) {
    KotlinIntrinsics.checkNotNullParameter(disposable, "d");
  }

  @Override
  public void onSuccess(Object result) {
    // The result must be a Boolean; it is logged as "firstpic".
    boolean boolValue = (Boolean) result;
    int flag = BillingFeatureFlags.flag;
    KotlinIntrinsics.checkNotNullExpressionValue(Boolean.FALSE, "iabDiamond");
    Analytics.Companion analytics = Analytics.COMPANION;
    TaskFinishedActivity.Companion companion = TaskFinishedActivity.COMPANION;
    // The event name is the page name plus "_onCreate".
    String eventName = KotlinIntrinsics.stringPlus(activity.getPageName(), "_onCreate");
    Bundle bundle = new Bundle();
    // cardName is suffixed with "_" and the current Analytics.sourceType.
    bundle.putString("cardName", cardName + "_" + Analytics.sourceType);
    bundle.putString("from", from);
    bundle.putBoolean("firstpic", boolValue);
    KotlinIntrinsics.checkNotNullParameter(task, "task");
    // The task must be a JigsawTask, or this cast throws ClassCastException.
    JigsawTask jigsawTask = (JigsawTask) task;
    bundle.putString("rotate", jigsawTask.getJigsawElementList().rotation.getRotateLabel());
    KotlinIntrinsics.checkNotNullParameter(activity, "context");
    KotlinIntrinsics.checkNotNullParameter(task, "task");
    // Logs "on" or "off" depending on whether the jigsaw list is segmented for this activity.
    bundle.putString("segmented", jigsawTask.getJigsawElementList().isSegmented(activity) ? "on" : "off");
    KotlinIntrinsics.checkNotNullParameter(task, "task");
    bundle.putString("mode", jigsawTask.getJigsawElementList().mode.getModeName());
    analytics.logEvent(eventName, bundle);
  }

  @Override
  public void onError(Throwable th) {
    KotlinIntrinsics.checkNotNullParameter(th, "e");
  }
}
