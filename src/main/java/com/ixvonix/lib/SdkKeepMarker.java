/*
 * Empty final class marked KeepForSdk, with no members or behavior.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class SdkKeepMarker {
}
