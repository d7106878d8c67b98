/*
 * Started service that takes a saved-games operation type from the "extra_type" intent extra. It
 * builds a SavedGamesTask for that type with a SavedGamesCallback and passes the task to
 * AccountAuth.notifyLoginState. It does not support binding.
 */
package com.norsalix.art.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixvonix.lib.AccountAuth;
import com.ixvonix.lib.SavedGamesCallback;
import com.ixvonix.lib.SavedGamesTask;

public final class SavedGamesService extends Service {
	public static final String TAG = SavedGamesService.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, which the system may pass when it restarts the service, and a missing
		// extra are treated the same way: no task is started.
		String type = intent == null ? null : intent.getStringExtra("extra_type");
		if (type == null) {
			return super.onStartCommand(intent, flags, startId);
		}

		Context applicationContext = getApplicationContext();
		SavedGamesCallback callback = new SavedGamesCallback(applicationContext);
		Context appContext = getApplicationContext();
		// Both the task and its callback get the application context, not the service, so they do
		// not hold a reference to this service instance.
		SavedGamesTask runnable = new SavedGamesTask(appContext, type, callback);
		AccountAuth.INSTANCE.notifyLoginState(appContext, runnable);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service can only be started.
		return null;
	}
}
