package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.JigsawTask;

/**
 * Play button of the jigsaw template chooser: the size, rotation, orientation and sections chosen
 * become the settings the next jigsaw is built with (JigsawTask.Companion); the dialog closes and
 * its listener is told the orientation.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final ChooseTemplateDialog dialog;

    public PlayClickListener(ChooseTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JigsawTask.Companion.setTemplate(dialog.mTemplate);
        JigsawTask.Companion.setRotate(dialog.mRotateState);
        JigsawTask.Companion.setScreenOrientation(dialog.mOrientation);
        JigsawTask.Companion.setSectionOn(dialog.mSectionChecked);
        dialog.dismissAllowingStateLoss();
        TemplateChooserDialog.TemplateChooserListener listener = dialog.listener;
        if (listener != null) {
            listener.onOrientationChosen(dialog.mOrientation == ScreenOrientation.LANDSCAPE);
        }
    }
}
