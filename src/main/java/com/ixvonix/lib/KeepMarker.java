/*
 * Empty marker interface annotated with KeepForSdk; it declares no members.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface KeepMarker {
}
