/*
 * Static lists of fixed string literals: two AdMob ad type names, three ad network keys, and the
 * pairs true/false and on/off, each kept in the order written.
 */
package com.ixvonix.lib;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class LiteralLists {
   public static final List<String> ADMOB_AD_TYPES = CollectionsKt.listOf(new String[]{"admob_ins_ad", "admob_native_ad"});
   public static final List<String> AD_NETWORKS = CollectionsKt.listOf(new String[]{"ads", "max", "ob"});
   public static final List<String> BOOLEAN_VALUES = CollectionsKt.listOf(new String[]{"true", "false"});
   public static final LiteralLists INSTANCE = null;
   public static final List<String> ON_OFF_VALUES = CollectionsKt.listOf(new String[]{"on", "off"});
}
