package com.ixvonix.lib;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * In-painting settings: tells the painting screen what changed.
 * The animation-effect switch writes prefAnimEffectThumbnail (misc_prefs); the landscape switch
 * (painting only: a jigsaw keeps the orientation it was started in) chooses the requested
 * orientation. When the dialog goes away the listener hears both.
 */
public class SettingsDialog extends PaintingTaskDialog {
    public static final Companion COMPANION = new Companion();
    /** type: 0 the painting screen, 1 the jigsaw screen. */
    public static final int TYPE_JIGSAW = 1;

    public interface Listener {
        /**
         * animEffectChanged: the animation-effect setting changed; orientation: the requested
         * screen orientation now chosen.
         */
        void onSettingsChanged(boolean animEffectChanged, int orientation);
    }

    public static final class Companion {
        /** orientation: the screen's requested orientation now (its settingsConfig). */
        public SettingsDialog newInstance(int orientation, int type) {
            SettingsDialog dialog = new SettingsDialog();
            Bundle args = new Bundle();
            args.putInt("orientation", orientation);
            args.putInt("type", type);
            dialog.setArguments(args);
            return dialog;
        }
    }

    public Listener listener;
    public boolean animEffectChanged;
    public int orientation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orientation = requireArguments().getInt("orientation");
        SharedPreferences preferences = requireContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        CompoundButton effect = view.findViewById(R.id.sw_anim_effect);
        effect.setChecked(preferences.getBoolean("prefAnimEffectThumbnail", true));
        effect.setOnCheckedChangeListener((button, checked) -> {
            preferences.edit().putBoolean("prefAnimEffectThumbnail", checked).apply();
            animEffectChanged = !animEffectChanged;
        });
        CompoundButton landscape = view.findViewById(R.id.sw_landscape);
        landscape.setVisibility(requireArguments().getInt("type") == TYPE_JIGSAW ? View.GONE : View.VISIBLE);
        landscape.setChecked(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        landscape.setOnCheckedChangeListener((button, checked) -> orientation = checked
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        if (requireArguments().getInt("type") != TYPE_JIGSAW && savedInstanceState == null) {
            // The painting dialog holds the settings window (highlight pattern, vibration) inline (a recreated dialog gets it back).
            int showGray = ((PaintingTaskActivity) requireActivity()).showGray;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_set_window, SetWindowFragment.Companion.newInstance(showGray), "set_window").commit();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // An embedded window hears no dismissal of its own: its close-time work runs now.
        SetWindowFragment window = (SetWindowFragment) getChildFragmentManager().findFragmentByTag("set_window");
        if (window != null) {
            window.onDismiss(dialog);
        }
        if (listener != null) {
            listener.onSettingsChanged(animEffectChanged, orientation);
        }
    }
}
