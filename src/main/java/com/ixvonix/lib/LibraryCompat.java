package com.ixvonix.lib;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Library helpers the share and finish screens use under one name: the share intent's streams as
 * ClipData (what androidx ShareCompat does for its own intents, which keeps it private).
 */
public final class LibraryCompat {
    private LibraryCompat() {
    }

    /**
     * Puts the streams into the intent's ClipData with read permission, so that the receiving app
     * may open the content URIs; the first item also carries the intent's text.
     */
    public static void migrateExtraStreamToClipData(Intent intent, ArrayList<Uri> streams) {
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        String htmlText = intent.getStringExtra(Intent.EXTRA_HTML_TEXT);
        ClipData clipData = new ClipData(null, new String[]{intent.getType()},
                new ClipData.Item(text, htmlText, null, streams.get(0)));
        for (int i = 1; i < streams.size(); i++) {
            clipData.addItem(new ClipData.Item(null, null, null, streams.get(i)));
        }
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
