/*
 * Supplies the idle push manager with one fixed test notification: the same item is built for
 * every index, and opening it launches SplashActivity with EXTRA_LOCAL_PUSH_INFO set to a fixed
 * value.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.SplashActivity;
import com.smartcross.app.pushmsg.IdlePushMsgManager;

public final class LocalPushItemProvider implements IdlePushMsgManager.OnGetItemListener {

  public static final LocalPushItemProvider INSTANCE = new LocalPushItemProvider();

  @Override
  public final IdlePushMsgManager.ItemData onGetItem(int index) {
    DeveloperActivity.Companion companion = DeveloperActivity.Companion;
    IdlePushMsgManager.ItemData itemData = new IdlePushMsgManager.ItemData("Local push test\ufe0f", "", "", "");
    itemData.activityToLaunch = SplashActivity.class.getName();
    itemData.activityIntentExtraKey = "EXTRA_LOCAL_PUSH_INFO";
    itemData.activityIntentExtraValue = "5 PushTypeAllUserTest";
    return itemData;
  }
}
