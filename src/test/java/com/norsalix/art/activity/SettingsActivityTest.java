/*
 * Robolectric tests of the settings screen. A confirmed "Clear cache" deletes content.zip files
 * under the painting storage root and every file in the app cache dir, keeps other stored files
 * and toasts the kilobytes freed. The effect row's dialog stores the "don't show" choice in
 * misc_prefs and moves the check mark. The screen shows its version and exactly one title bar.
 * setUp prepares the shared application reference and the storage permission before each test. The
 * helpers write sized files and walk the file and view trees.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.ConfirmDialogFragment;
import com.ixvonix.lib.SettingsFillAnimationDialog;
import com.ixvonix.lib.PaintingTaskStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Settings screen: the "Clear cache" row and the painting-effect dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsActivityTest {
    /**
     * Runs before each test, because Robolectric gives every test a new application.
     */
    @Before
    public void setUp() {
        // Points the static AppContextProvider.application at the current test's application.
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        // Grants WRITE_EXTERNAL_STORAGE up front, so the screen does not find it denied when it
        // touches storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Test
    public void confirmedClearCacheDeletesContentZipsAndCacheAndToastsTheKbFreed() throws Exception {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        File root = new File(PaintingTaskStorage.getRootPath(screen));
        // A 2048-byte content.zip that must be deleted, beside a 100-byte thumbnail in the same
        // folder that must survive.
        File zip = write(new File(root, "task1/content.zip"), 2048);
        File kept = write(new File(root, "task1/thumbnail.png"), 100);
        File cached = write(new File(screen.getCacheDir(), "img/tile.bin"), 3072);
        // Sums every file already in the cache tree, including any the screen wrote itself, not
        // just tile.bin.
        long cacheBytes = 0;
        for (File f : tree(screen.getCacheDir())) {
            cacheBytes += f.length();
        }
        // Each part is floor-divided to whole KB on its own: with only tile.bin in the cache this
        // is 2048/1024 + 3072/1024 = 2 + 3 = 5.
        int expectedKb = 2048 / 1024 + (int) (cacheBytes / 1024);

        screen.tvClearCache.performClick();
        // Idling lets the confirm dialog, tagged "clear_cache", be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("clear_cache");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();

        // The deletion runs on the IO dispatcher, the toast is posted back to the main thread.
        for (int i = 0; i < 3000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Polls up to 3000 times at 10 ms each, about 30 s, idling the main looper on each
            // pass so the toast posted back from the IO work runs.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(screen.getString(R.string.settings_clear_cache_message, expectedKb), ShadowToast.getTextOfLatestToast());
        assertFalse(zip.exists());
        assertFalse(cached.exists());
        assertTrue(kept.exists());
    }

    /** The effect row opens the fill-animation dialog; picking "don't show" stores it and checks that item. */
    @Test
    public void effectRowOpensFillAnimationDialogAndStoresTheChoice() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        screen.tvEffect.performClick();
        // Idling adds the dialog fragment tagged "settings_dialog" so it can be found.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFillAnimationDialog dialog = (SettingsFillAnimationDialog) screen.getSupportFragmentManager().findFragmentByTag("settings_dialog");
        // Nothing stored yet: the effect is shown by default.
        assertEquals(View.VISIBLE, dialog.effectItemShow.checkedIcon.getVisibility());
        assertEquals(View.GONE, dialog.effectItemNotShow.checkedIcon.getVisibility());

        dialog.effectItemNotShow.performClick();
        // The read defaults to true, so false proves a value was actually written.
        assertFalse(screen.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("prefAnimEffectThumbnail", true));
        assertEquals(View.VISIBLE, dialog.effectItemNotShow.checkedIcon.getVisibility());
        assertEquals(View.GONE, dialog.effectItemShow.checkedIcon.getVisibility());

        dialog.closeView.performClick();
        // Idling lets the dismissal finish, so the fragment is removed before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.changed);
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("settings_dialog"));
    }

    /**
     * SE1: the version row shows the manifest's version, and the screen's own toolbar is its one title bar,
     * with one back control and one title.
     */
    @Test
    public void showsTheVersionAndOneTitleBar() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertEquals("v1", screen.tvVersion.getText().toString());
        // Counts every shown Toolbar in the whole window, which catches a second bar from the
        // theme's action bar.
        assertEquals(1, toolbars(screen.getWindow().getDecorView()));
        int backs = 0;
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Sorts the toolbar's visible children: each ImageView is counted as a back control (the
        // navigation ImageButton extends ImageView), and each TextView adds its text as a title.
        for (int i = 0; i < screen.toolbar.getChildCount(); i++) {
            View child = screen.toolbar.getChildAt(i);
            if (child.isShown() && child instanceof android.widget.ImageView) {
                backs++;
            } else if (child.isShown() && child instanceof android.widget.TextView) {
                titles.add(((android.widget.TextView) child).getText().toString());
            }
        }
        assertEquals(1, backs);
        assertEquals(java.util.Arrays.asList(screen.getString(R.string.settings_title)), titles);
    }

    /**
     * Counts shown Toolbars in the view and all its descendants, including inside a Toolbar's own
     * children. isShown() is false if the view or any ancestor is not visible.
     */
    private static int toolbars(View view) {
        int count = view instanceof androidx.appcompat.widget.Toolbar && view.isShown() ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                count += toolbars(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /**
     * Creates the parent folders as needed and fills the file with size zero bytes, so its length
     * is exactly size.
     */
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Lists the regular files under dir at any depth. listFiles() gives null for a missing folder
     * or a non-folder, which yields an empty list.
     */
    private static java.util.List<File> tree(File dir) {
        java.util.List<File> files = new java.util.ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    files.addAll(tree(child));
                } else {
                    files.add(child);
                }
            }
        }
        return files;
    }
}
