package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * An answer whose body carries nothing the app reads.
 */
@JsonObject
public final class Empty {
}
