/*
 * Handles the rating dialog's submit button: five stars open the store page, any other star count
 * opens the feedback screen, and the dialog is then dismissed. Afterwards it logs an event
 * carrying the show reason, mapped to a short label, and the selected star index.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.FeedbackActivity;

public class RatingDialogClickListener implements View.OnClickListener {

    public final RateUsDialog dialogModel;

    public RatingDialogClickListener(RateUsDialog dialogModel) {
        this.dialogModel = dialogModel;
    }

    @Override
    public void onClick(View view) {
        // Only exactly 5 goes to the store; 0 through 4, or any other value, go to feedback.
        if(dialogModel.selectedStarIndex == 5) {
            Context context = view.getContext();
            if (context != null) {
                RateUsManager.openStorePage(context);
            }
        } else {
            Context context = view.getContext();
            if (context != null) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
        // Clearing the field after dismiss makes a repeated click skip the dismissal.
        if (dialogModel.dialog != null) {
            dialogModel.dialog.dismiss();
            dialogModel.dialog = null;
        }
        String reason = dialogModel.showReason;
        String from = "";
        // A String switch throws NullPointerException when showReason is null; an unknown reason
        // leaves from as the empty string.
        switch (reason) {
            case "extra_show_reason_open_app_second_time":
                from = "open app";
                break;
            case "extra_show_reason_finish_painting_and_continue":
                from = "continue";
                break;
            case "extra_show_reason_click_settings":
                from = "settings";
                break;
            default:
                break;
        }

        Bundle bundle = Analytics2.bundleOf( "from", from );
        // The star index is logged as text, e.g. 3 becomes "3".
        bundle.putString("type", String.valueOf(dialogModel.selectedStarIndex));
        EventTracker.COMPANION.logEvent( "RatingDialog_Submit_onClick", bundle);
    }
}
