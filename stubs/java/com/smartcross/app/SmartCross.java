// Stand-in for SmartCross's com.smartcross.app.SmartCross (SmartCross push SDK, not served): keeps the application
// context and the configuration the app sets; IdlePushMsgManager posts its local notifications with them.
package com.smartcross.app;

import android.content.Context;

public final class SmartCross {
    private static Context context;
    private static final Config CONFIG = new Config();

    private SmartCross() {
    }

    public static void init(Context context) {
        SmartCross.context = context.getApplicationContext();
    }

    public static Config getConfigInstance() {
        return CONFIG;
    }

    /** The context init was given, or null before init. */
    public static Context getContext() {
        return context;
    }

    /** What the app configures: its key, notification icons and colour, and the activities a push opens. */
    public static final class Config {
        public String appKey;
        public int smallIcon;
        public int iconColor;
        public int largeIcon;
        public Class<?> activityClass;
        public Class<?> clickTargetClass;
    }
}
