package com.ixvonix.lib;

import java.util.ArrayList;

public class PendingListRunnable implements Runnable {
    public final ArrayList data;

    public PendingListRunnable(ArrayList arrayList) {
        this.data = arrayList;
    }

    @Override
    public void run() {
        // Passes 4, the value of View.INVISIBLE, for the stored list.
        TransitionHelper.setVisibility(data, 4);
    }
}
