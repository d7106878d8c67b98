package com.ixvonix.lib;

/**
 * A screen whose event names end with the suffix of the share window it shows
 * ({@link TaskDetailDialogFragment}): "MyWorks" + suffix + "_onClick".
 */
public interface ShareSuffixSource {
    String getShareSuffix();
}
