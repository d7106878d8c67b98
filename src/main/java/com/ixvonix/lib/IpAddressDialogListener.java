package com.ixvonix.lib;

import android.content.DialogInterface;
import android.widget.EditText;

import com.norsalix.art.activity.DeveloperActivity;
import kotlin.jvm.internal.Intrinsics;

public final class IpAddressDialogListener implements DialogInterface.OnClickListener {
  public final EditText ipField;

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    EditText ipField2 = ipField;
    Intrinsics.checkNotNullParameter(ipField2, "$ipField");
    MiscPrefs sharedPrefs = MiscPrefs.instance;
    StringBuilder url = StringUtils2.newBuilder("http://").append((Object) ipField2.getText()).append(":8082/");
    sharedPrefs.putGlobalString("prefEventReport", url.toString());
    EventTracker.Companion companion = EventTracker.COMPANION;
    // Reporting is switched on only after the endpoint is saved.
    EventTracker.reportEnabled = true;
  }

  public IpAddressDialogListener(final EditText ipField2) {
    ipField = ipField2;
  }
}
