/*
 * Static holder for hot words: a fixed list of six built-in words and a mutable current list that
 * starts empty.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.HotWord;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HotWordConfig {

    public static final String TAG = "wj2";
    /**
     * Read-only list from listOf; each HotWord receives the same text for both arguments.
     */
    public static final List<HotWord> HOT_WORDS = CollectionsKt.listOf(new HotWord[]{new HotWord("Dark", "Dark"),
            new HotWord("Fairy", "Fairy"), new HotWord("Wolf", "Wolf"), new HotWord("Cute", "Cute"),
            new HotWord("Friend", "Friend"), new HotWord("Princess", "Princess")});
    public static final Companion COMPANION = new Companion(null);

    /**
     * Not final, so any code can assign a new list; it starts as Kotlin's shared EmptyList.
     */
    public static List<HotWord> currentHotWords = EmptyList.INSTANCE;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
