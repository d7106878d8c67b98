/*
 * Holds fixed integer view-id constants, including an srl_tag id, as static fields for lookup by
 * name.
 */
package com.ixvonix.lib;

public final class IdResources {
    public static final int FixedBehind = 2131296280;

    public static final int FixedFront = 2131296281;

    public static final int MatchLayout = 2131296288;

    public static final int Scale = 2131296296;

    public static final int Translate = 2131296301;

    public static final int srl_tag = 2131297293;
}
