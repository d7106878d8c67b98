package com.norsalix.art;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;
import org.junit.runners.model.InitializationError;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.util.inject.Injector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command: starts the app as Android does (the application from the manifest, then the
 * manifest's launcher activity), runs the main looper and clock through each screen, prints each
 * activity that resumes with the texts it shows and writes a PNG of it under target/screens/.
 * -Dstart.activity=<activity of the manifest> -Dstart.extras=key=value,... opens another screen
 * after the launcher's.
 */
@RunWith(StartApp.ManifestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int MAX_SCREENS = 6;
    private static final long SCREEN_MILLIS = 10_000;

    /** Robolectric's runner; while the manifest's application is not in the build it starts a plain one. */
    public static class ManifestRunner extends RobolectricTestRunner {
        public ManifestRunner(Class<?> testClass) throws InitializationError {
            super(testClass, standIn(defaultInjector()).build());
        }

        private static Injector.Builder standIn(Injector.Builder injector) {
            try {
                String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("<application[^>]*?android:name=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) {
                    Class.forName(m.group(1), false, StartApp.class.getClassLoader());
                }
                return injector;
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                System.out.println("the manifest's application " + e.getMessage() + " is not in the build yet: a plain Application stands in");
                Config config = new Config.Builder().setApplication(Application.class).build();
                return injector.bind(GlobalConfigProvider.class, () -> config);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's storage: Robolectric reports an empty volume unless told, and the app downloads
        // a picture only with 10 MB or more (PaintingTaskStorage.hasEnoughStorage). 1 GB here.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 262144, 200000, 200000);
        // and its memory: Robolectric reports 0 bytes of RAM, which the app takes for a low-memory
        // device (no finished-picture replay). 4 GB here.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Frames run only as the clock moves (idleFor below): Robolectric otherwise moves the clock
        // on each frame, so a screen with an endless animation (a shine, a spinner) never goes idle.
        ShadowChoreographer.setPaused(true);
        PackageManager pm = app.getPackageManager();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", intent);
        String other = System.getProperty("start.activity", "");
        if (!other.isEmpty()) {
            ActivityInfo info = pm.getActivityInfo(new ComponentName(app, other), 0);
            intent = new Intent().setClassName(app, info.name);
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        new File("target/screens").mkdirs();
        int screen = 1;
        if (!other.isEmpty()) {
            // The app is opened from its launcher first, as its user does, so what its lists
            // loaded is known (a screen opened by an id reads the picture's brief from them).
            for (Intent launch = pm.getLaunchIntentForPackage(app.getPackageName()); launch != null && screen <= MAX_SCREENS; screen++) {
                launch = show(screen, launch);
            }
        }
        System.out.println("opening: " + intent.getComponent().getClassName() + " " + intent.getExtras());
        for (int last = screen + MAX_SCREENS; intent != null && screen < last; screen++) {
            intent = show(screen, intent);
        }
    }

    /** Starts the activity the intent names, runs it and returns the next activity it starts. */
    @SuppressWarnings("unchecked")
    private Intent show(int screen, Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            System.out.println(name + " is not in the build yet (" + e + ")");
            return null;
        }
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(cls, intent).setup();
        } catch (Throwable e) {
            System.out.println(name + " failed to start: " + e);
            e.printStackTrace(System.out);
            return null;
        }
        Activity activity = controller.get();
        System.out.println("resumed: " + name);
        Intent next = null;
        for (long t = 0; t < SCREEN_MILLIS && next == null && !activity.isFinishing(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20); // background work (downloads, unpacking) runs on real threads
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("  texts: " + texts);
        File png = new File("target/screens", screen + "-" + cls.getSimpleName() + ".png");
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screen: " + png);
        }
        if (next != null) {
            System.out.println("  starts: " + next.getComponent() + " " + next.getExtras());
        }
        controller.pause().stop();
        return next;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
