package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The player's diamond balance for the screens that show it. The balance itself lives in the
 * "misc_prefs" preferences under "prefDiamondCount"; whoever changes it there calls refresh() so
 * that the observers of diamondCount see the new value.
 */
public final class DiamondViewModel extends AndroidViewModel {

    public final MutableLiveData<Integer> diamondCount = new MutableLiveData<>();

    public DiamondViewModel(Application application) {
        super(application);
        refresh();
    }

    /**
     * The stored balance, read again on each call; 0 when none is stored.
     */
    public final int getDiamondCount() {
        return getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getInt("prefDiamondCount", 0);
    }

    /**
     * Adds count diamonds to the stored balance and hands the new balance to the observers.
     */
    public final void addDiamonds(int count) {
        getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putInt("prefDiamondCount", getDiamondCount() + count).apply();
        refresh();
    }

    /**
     * Re-reads the stored balance and hands it to the observers of diamondCount.
     */
    public final void refresh() {
        diamondCount.setValue(getDiamondCount());
    }
}
