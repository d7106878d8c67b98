/*
 * Shared, stateless dialog click listener whose onClick does nothing; reuse INSTANCE rather than
 * creating new ones.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
    }
}
