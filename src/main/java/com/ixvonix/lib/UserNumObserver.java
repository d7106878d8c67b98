/*
 * LiveData observer that writes each new user count into the activity's user-number text view as a
 * decimal string.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import com.norsalix.art.activity.ModuleEventDetailActivity;

public final class UserNumObserver implements Observer<Integer> {
    public final ModuleEventDetailActivity activity;

    public UserNumObserver(ModuleEventDetailActivity moduleEventDetailActivity) {
        this.activity = moduleEventDetailActivity;
    }

    @Override
    public final void onChanged(Integer obj) {
        ModuleEventDetailActivity moduleEventDetailActivity = this.activity;
        Integer num = (Integer) obj;
        ModuleEventDetailActivity companion = ModuleEventDetailActivity.COMPANION;
        Intrinsics.checkNotNullParameter(moduleEventDetailActivity, "this$0");
        TextView textView = moduleEventDetailActivity.tvUserNum;
        // An unset text view throws the uninitialized-property exception instead of being skipped;
        // the throw null is never reached.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvUserNum");
            throw null;
        }
        // String.valueOf turns a null count into the text "null".
        textView.setText(String.valueOf(num));
    }
}
