/*
 * Declares an AutoValue result of a fetch: its owning platform config, result kind, items, code,
 * message, and long start and end values.
 */
package com.ixvonix.lib;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class FetchResult {
    public abstract PlatformConfig getOwner();
    public abstract ResultKind getKind();
    public abstract List<ResultItem> getItems();
    public abstract Integer getCode();
    public abstract String getMessage();
    public abstract long getStart();
    public abstract long getEnd();
}
