/*
 * Completion listener that keeps a developer activity and uses it as the Context for looking up
 * the clipboard service once the token task finishes.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.norsalix.art.activity.DeveloperActivity;

import java.util.Objects;

/**
 * When the task succeeds, copies the instance ID token of its result to the clipboard as plain text. A failed
 * task does nothing.
 */
public final class CopyTokenListener implements OnCompleteListener {
    
    public final DeveloperActivity activity;
    
    @Override
    public final void onComplete(final Task task) {
        final Activity context = activity;
        if (task.isSuccessful()) {
            final Object result = task.getResult();
            // A successful task whose result is null throws NullPointerException here instead of
            // copying nothing.
            Objects.requireNonNull(result);
            final String token = ((InstanceIdResult)result).getToken();
            // The lookup can return null, so the clip is set only when a clipboard is available.
            final ClipboardManager clipboard = (ClipboardManager)context.getSystemService("clipboard");
            // The clip is given an empty label and carries only the token text.
            final ClipData clip = ClipData.newPlainText("", token);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        }
    }
    
    public CopyTokenListener(final DeveloperActivity activity) {
        super();
        this.activity = activity;
    }
}
