/*
 * Waits for a single Boolean result, then logs the finished page's "_onCreate" analytics event for
 * a jigsaw task. The event records the card, its origin, the first-picture flag and the puzzle's
 * rotate, segmented and mode settings. Subscription and errors get only a null check, so a failed
 * source logs nothing.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.activity.TaskFinishedActivity;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class TaskFinishedObserver implements SingleObserver<Object> {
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
  public void onSubscribe(Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "d");
  }

  @Override
  public void onSuccess(Object result) {
    // The result must be a non-null Boolean. Anything else fails here with ClassCastException or
    // NullPointerException before any event is logged.
    boolean boolValue = (Boolean) result;
    int flag = BillingFeatureFlags.flag;
    Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "iabDiamond");
    EventTracker.Companion analytics = Analytics.COMPANION;
    TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
    // The event name is the page name followed by "_onCreate", so a page named Finish logs
    // Finish_onCreate.
    String eventName = Intrinsics.stringPlus(activity.getPageName(), "_onCreate");
    Bundle bundle = new Bundle();
    // Card name and source type are joined by an underscore, so card "daily" with source type
    // "home" gives "daily_home".
    bundle.putString("cardName", cardName + "_" + EventTracker.sourceType);
    bundle.putString("from", from);
    bundle.putBoolean("firstpic", boolValue);
    Intrinsics.checkNotNullParameter(task, "task");
    // The task must actually be a JigsawTask; any other PaintingTask type throws
    // ClassCastException here.
    JigsawTask jigsawTask = (JigsawTask) task;
    bundle.putString("rotate", jigsawTask.getJigsawElementList().rotate.toStateString());
    Intrinsics.checkNotNullParameter(activity, "context");
    Intrinsics.checkNotNullParameter(task, "task");
    // sectionOn true becomes "on" and false becomes "off". The mode below is the background enum
    // constant's name.
    bundle.putString("segmented", jigsawTask.getJigsawElementList().sectionOn ? "on" : "off");
    Intrinsics.checkNotNullParameter(task, "task");
    bundle.putString("mode", jigsawTask.getJigsawElementList().background.name());
    analytics.logEvent(eventName, bundle);
  }

  @Override
  public void onError(Throwable th) {
    Intrinsics.checkNotNullParameter(th, "e");
  }
}
