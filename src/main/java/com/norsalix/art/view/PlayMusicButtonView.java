/*
 * A music button that inflates an icon and a loading spinner into itself. Callers attach the click
 * handler to the icon alone and call showSuspendedState to put up the suspended icon and hide the
 * spinner.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.WrappedClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class PlayMusicButtonView extends ConstraintLayout {
    public static final int INITIAL_STATE = 0;
    @NonNull
    public final AppCompatImageView playMusicIcon;
    @NonNull
    public final ProgressBar loadingProgress;

    public PlayMusicButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.layout_play_music_button, this, true);

        View view = findViewById(R.id.iv_play_music);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_play_music)");
        playMusicIcon = (AppCompatImageView) view;

        view = findViewById(R.id.pb_loading_music);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.pb_loading_music)");
        loadingProgress = (ProgressBar) view;
    }

    public PlayMusicButtonView(Context context) {
        this(context, null, 0);
    }

    public PlayMusicButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This sets the icon and hides the spinner together, so the two never show a suspended icon
     * beside an active spinner.
     */
    public final void showSuspendedState() {
        playMusicIcon.setImageResource(R.drawable.ic_music_suspend);
        loadingProgress.setVisibility(View.GONE);
    }

    public final void setButtonOnClickListener(final OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The listener is wrapped in WrappedClickListener before it reaches the icon, so clicks
        // pass through that wrapper first.
        playMusicIcon.setOnClickListener(new WrappedClickListener(listener));
    }
}
