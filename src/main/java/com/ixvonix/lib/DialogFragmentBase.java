package com.ixvonix.lib;

/**
 * The app's dialog base under the name DeleteDialogFragment, CoinStoreDialog and UgcPreviewDialog
 * extend.
 */
public abstract class DialogFragmentBase extends BaseDialogFragment {
}
