/*
 * Holds a Handler on the main looper whose callback consumes messages with what set to 0 and
 * declines all others.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import java.util.Objects;

public class MainThreadHandler {
    @Nullable public static MainThreadHandler instance;

    public final Object lock = new Object();
    public final Handler handler =
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    if (message.what == 0) {
                        // obj must be a Request2 or null, and null makes requireNonNull throw
                        // inside the lock.
                        Request2 response = (Request2) message.obj;

                        synchronized (lock) {
                            Objects.requireNonNull(response);
                        }
                        return true;

                    } else {
                        // Returning false lets the Handler fall back to its own handleMessage for
                        // other codes.
                        return false;
                    }
                }
            });

    public static class Request2 {
    }
}
