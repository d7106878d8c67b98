package com.norsalix.art.activity;

public final class JigsawLandscapeTaskActivity
  extends JigsawTaskActivity {

    /** The landscape board: its pieces are sized for it and its second tray is filled. */
    @Override
    public boolean jigsawLandscape() {
        return true;
    }

    @Override
    public void finish() {
        // Requests portrait orientation (1) before the screen closes.
        this.setRequestedOrientation(1);
        super.finish();
    }
}
