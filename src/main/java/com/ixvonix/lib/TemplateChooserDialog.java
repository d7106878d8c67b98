package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Base of the jigsaw template chooser (ChooseTemplateDialog): holds the listener that the opener
 * sets before showing it.
 */
public abstract class TemplateChooserDialog extends BaseDialogFragment {
    /** Told of the chooser's outcomes; null when the opener sets none. */
    public TemplateChooserListener listener;

    public interface TemplateChooserListener {
        /** The picture was collected (true) or uncollected (false) from the chooser. */
        default void onCollectChanged(PaintingTaskBrief task, boolean collected) {
            onTemplateSelected(task, collected);
        }

        /** The same call under the name the module detail and daily screens implement. */
        default void onTemplateSelected(PaintingTaskBrief task, boolean collected) {
        }

        /** Play was tapped: the jigsaw is to open in landscape (true) or portrait (false). */
        void onOrientationChosen(boolean isLandscape);
    }
}
