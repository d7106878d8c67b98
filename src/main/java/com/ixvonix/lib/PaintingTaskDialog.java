package com.ixvonix.lib;

/**
 * Type of the popup a painting screen holds open (its dialog field), dismissed when the screen
 * stops or shows another one.
 */
public abstract class PaintingTaskDialog extends BaseDialogFragment {
}
