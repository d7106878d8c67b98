/*
 * Presents a sign-in page and reports whether sign-in succeeded. onCreate ends at once with
 * RESULT_OK when an account is already logged in; otherwise it wires the sign-in and close
 * buttons. The outcome for request code 9001 arrives in onActivityResult. If Firebase has a
 * current user, the page ends with RESULT_OK and a success event. Any other outcome leaves the
 * page open, shows a failure toast and logs the returned extras as the reason.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvonix.lib.AccountAuth;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.LogInCloseClickListener;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.GoogleSignInClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.StringUtils2;
import com.ixvonix.lib.ToastHelper;

import java.util.Iterator;

public final class LogInActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public AppCompatTextView logInAppButton;
    public AppCompatImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning early skips setContentView, so logInAppButton and closeButton stay null on
        // this path.
        if(AccountAuth.INSTANCE.isLoggedIn(this)){
            this.setResult(Activity.RESULT_OK);
            this.finish();
            return;
        }
        this.setContentView(R.layout.activity_log_in);
        View view = this.findViewById(R.id.tv_log_in_app_button);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_log_in_app_button)");
        // The cast needs the layout view to be an AppCompatTextView; any other type throws
        // ClassCastException.
        this.logInAppButton = (AppCompatTextView)view;
        this.logInAppButton.setOnClickListener(new GoogleSignInClickListener(this));
        view = this.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_close)");
        this.closeButton = (AppCompatImageView)view;
        this.closeButton.setOnClickListener(new LogInCloseClickListener(this));
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "Login_Page_onCreate", null, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the super call.
        if(requestCode == 9001){
            // signed in when Firebase holds a current user
            if(FirebaseAuth.getInstance().f != null){
                this.setResult(Activity.RESULT_OK);
                Bundle resultBundle = new Bundle();
                resultBundle.putString("result", "success");
                EventTracker.COMPANION.logEvent("Login_Page_onClick", resultBundle);
                this.finish();
            } else {
                // Collects the result extras as "key:value" pairs joined by commas. For extras a=1
                // and b=x this gives "a:1,b:x". With no intent or no extras, the reason stays
                // empty.
                StringBuilder builder = new StringBuilder();
                Bundle bundle = data != null?data.getExtras():null;
                Iterable keys;
                if(bundle != null && (keys = bundle.keySet()) != null){
                    int index = 0;
                    Iterator iterator = keys.iterator();
                    while(iterator.hasNext()){
                        Object element = iterator.next();
                        int current = index++;
                        // Guards the running index against wrapping past Integer.MAX_VALUE into
                        // negative values.
                        if(current < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        String key = (String)element;
                        // The comma goes before every pair but the first, so there is no trailing
                        // separator.
                        if(current != 0){
                            builder.append(",");
                        }

                        builder.append(key);
                        builder.append(":");
                        builder.append(bundle.get(key));
                    }
                }

                // Caps the reason at 100 characters: a 130-character string keeps only its first
                // 100.
                String info = builder.length() > 100?builder.substring(0, 100):builder.toString();
                ToastHelper.Companion toastHelper = ToastHelper.COMPANION;
                String message = this.getString(R.string.log_in_failed);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.log_in_failed)");
                // No result is set and finish is not called here, so the page stays open for
                // another attempt.
                toastHelper.makeText(this, message, Toast.LENGTH_LONG).show();
                EventTracker.COMPANION.logEvent("Login_Page_onClick", StringUtils2.bundleOf("result", "fail", "reason", info));
            }
        }
    }
}
