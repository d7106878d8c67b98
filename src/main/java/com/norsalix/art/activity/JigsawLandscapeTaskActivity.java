package com.norsalix.art.activity;

public final class JigsawLandscapeTaskActivity
  extends JigsawTaskActivity {

    @Override
    public void finish() {
        // Requests portrait orientation (1) before the screen closes.
        this.setRequestedOrientation(1);
        super.finish();
    }
}
