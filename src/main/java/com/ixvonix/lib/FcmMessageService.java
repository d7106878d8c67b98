/*
 * Receives refreshed tokens and incoming messages from Firebase Cloud Messaging and declares
 * string constants for payload keys and values. Both callbacks only check their argument for null
 * and keep nothing from it.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import kotlin.jvm.internal.Intrinsics;

public final class FcmMessageService extends FirebaseMessagingService {

    public static final FcmMessageService INSTANCE = null;
    /**
     * Resolved once, when the class is loaded, to the simple class name through a Kotlin KClass.
     */
    public static final String TAG = ReflectionHelper.createKClass(FcmMessageService.class).getSimpleName();
    public static final String TYPE_PAINTING = "Painting";
    public static final String KEY_TYPE = "type";
    public static final String KEY_VIBRATE = "vibrate";
    public static final String KEY_TARGET = "target";
    public static final String KEY_TARGET_ID = "target_id";
    public static final String KEY_TASK_ID = "task_id";
    public static final String VALUE_BANNER = "banner";
    public static final String VALUE_TRUE = "true";

    @Override
    public void onNewToken(@NonNull String token) {
        // A null token is rejected with an exception before anything else runs.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.stringPlus("Refreshed token: ", token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // The message is null-checked and otherwise left unread.
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
    }
}
