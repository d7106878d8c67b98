package com.ixvonix.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Asks the user to agree to the privacy policy. The host supplies the listener: the policy button
 * opens the policy page, the agree button records consent. Shown only while remote config
 * "enable_privacy_policy_dialog" is on and the user has not agreed yet.
 */
public final class PrivacyPolicyDialog extends DialogFragment {

    public Listener listener;

    public interface Listener {
        void onPrivacyPolicyClick();

        void onAgreed();
    }

    public static PrivacyPolicyDialog newInstance() {
        return new PrivacyPolicyDialog();
    }

    public static boolean shouldShow(Context context) {
        if (MiscPrefs.instance.getBoolean2(context, "prefPrivacyPolicyDialogAgreed", false)) {
            return false;
        }
        return RemoteConfigManager.getInstance().getBooleanValue("enable_privacy_policy_dialog", false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.privacy_policy_dialog_message)
                .setNeutralButton(R.string.privacy_policy_dialog_policy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPrivacyPolicyClick();
                        }
                    }
                })
                .setPositiveButton(R.string.privacy_policy_dialog_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onAgreed();
                        }
                    }
                })
                .create();
    }
}
