package com.ixvonix.lib;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.view.SettingsHighlightAreaItem;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The painting screen's settings window (its gear): the highlight pattern of the regions of the
 * chosen number (gray, blue grid, pink grid; gray hidden for a picture whose show_gray is 1) and
 * the vibration when a picture is finished. Closed after a change, the painting screen draws the
 * new pattern and the settings are synced.
 */
public final class SetWindowFragment extends PaintingTaskDialog {
    public static final Companion Companion = new Companion();
    public final SelectionList highlightSelector = new SelectionList();
    /** A highlight pattern was chosen in this window. */
    public boolean settingsChanged;

    public static final class Companion {
        public SetWindowFragment newInstance(int showGray) {
            SetWindowFragment fragment = new SetWindowFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("show_gray", showGray);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_set_window, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity parentActivity = requireActivity();
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // Held inside the settings dialog, the dialog's close button closes both.
        view.findViewById(R.id.iv_close).setVisibility(getShowsDialog() ? View.VISIBLE : View.GONE);
        SettingsHighlightAreaItem gray = view.findViewById(R.id.highlight_area_gray);
        SettingsHighlightAreaItem blue = view.findViewById(R.id.highlight_area_grid_blue);
        SettingsHighlightAreaItem pink = view.findViewById(R.id.highlight_area_grid_pink);
        highlightSelector.items.add(gray);
        highlightSelector.items.add(blue);
        highlightSelector.items.add(pink);
        boolean hideGray = requireArguments().getInt("show_gray") == 1;
        gray.setVisibility(hideGray ? View.GONE : View.VISIBLE);
        // The stored pattern (default 3, the blue grid) is shown chosen; gray hidden shows blue.
        int pattern = MiscPrefs.instance.getIntWithDefault(parentActivity, "prefHighlightAreaPattern", 3);
        highlightSelector.select(pattern == 1 && !hideGray ? gray : pattern == 4 ? pink : blue);
        HighlightPatternClickListener2 patternListener = new HighlightPatternClickListener2(this, parentActivity);
        for (SettingsHighlightAreaItem item : highlightSelector.items) {
            item.setOnClickListener(patternListener);
        }
        CompoundButton vibration = view.findViewById(R.id.vibration_switch);
        vibration.setChecked(MiscPrefs.instance.getBoolean2(parentActivity, "prefFinishedVibration", false));
        vibration.setOnCheckedChangeListener(new VibrationPrefListener(parentActivity, (PaintingTaskActivity) parentActivity));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        PaintingTaskActivity activity = (PaintingTaskActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (settingsChanged) {
            // The renderer takes the pattern off the main thread; the picture is redrawn after.
            Completable.create(new TaskCompleteListener(activity)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new PaintingTaskObserver3(activity));
        }
        if (settingsChanged || activity.settingChanged) {
            activity.settingChanged = false;
            AppStats.INSTANCE.signInAndRecord(activity, "type_settings");
        }
    }
}
