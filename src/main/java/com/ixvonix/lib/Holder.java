/*
 * A process-wide static slot for one BannerListManager, null until assigned.
 */
package com.ixvonix.lib;

public final class Holder {

    public static BannerListManager instance = null;
}
