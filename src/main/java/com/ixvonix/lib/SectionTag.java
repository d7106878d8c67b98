package com.ixvonix.lib;

/**
 * Tag of one rating star in RateUsDialog: its 1-based index and the title and description shown
 * when it is picked.
 */
public final class SectionTag {
    public int index;
    public String title;
    public String description;
}
