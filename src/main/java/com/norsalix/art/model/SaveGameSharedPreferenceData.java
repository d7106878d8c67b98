package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.MiscPrefs;

/**
 * Save-game section of the plain preferences whose change asks for a "type_shared_preference"
 * sync: the first showing of the hint loading dialog and the last launch time, in MiscPrefs.
 */
@JsonObject
public final class SaveGameSharedPreferenceData extends SaveGameBaseData {
	public static final Companion Companion = new Companion();

	public static final class Companion {
		private Companion() {
		}

		public final SaveGameSharedPreferenceData getLocalData(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			MiscPrefs p = MiscPrefs.instance;
			return new SaveGameSharedPreferenceData(
					p.getBoolean2(context, "prefRewardLoadingDialogWhenPaintingShown", false),
					p.getLong2(context, "prefAppLastLaunchTimestamp"));
		}

		/**
		 * The dialog shows again for the next account; the launch time stays.
		 */
		public final void clearLocalData(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			MiscPrefs.instance.remove2(context, "prefRewardLoadingDialogWhenPaintingShown");
		}
	}

	@JsonField(name = { "reward_loading_dialog_when_painting_shown" })
	private boolean rewardLoadingDialogWhenPaintingShown;

	@JsonField(name = { "app_last_launch_timestamp" })
	private long appLastLaunchTimestamp;

	public final boolean getRewardLoadingDialogWhenPaintingShown() {
		return this.rewardLoadingDialogWhenPaintingShown;
	}

	public final void setRewardLoadingDialogWhenPaintingShown(boolean rewardLoadingDialogWhenPaintingShown) {
		this.rewardLoadingDialogWhenPaintingShown = rewardLoadingDialogWhenPaintingShown;
	}

	public final long getAppLastLaunchTimestamp() {
		return this.appLastLaunchTimestamp;
	}

	public final void setAppLastLaunchTimestamp(long appLastLaunchTimestamp) {
		this.appLastLaunchTimestamp = appLastLaunchTimestamp;
	}

	public SaveGameSharedPreferenceData() {
	}

	public SaveGameSharedPreferenceData(boolean rewardLoadingDialogWhenPaintingShown, long appLastLaunchTimestamp) {
		this.rewardLoadingDialogWhenPaintingShown = rewardLoadingDialogWhenPaintingShown;
		this.appLastLaunchTimestamp = appLastLaunchTimestamp;
	}

	@Override
	public void applyToLocal(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		MiscPrefs p = MiscPrefs.instance;
		// A dialog seen on any device counts as seen; the launch time keeps the later one.
		if (this.rewardLoadingDialogWhenPaintingShown && !p.getBoolean2(context, "prefRewardLoadingDialogWhenPaintingShown", false)) {
			p.putBoolean2(context, "prefRewardLoadingDialogWhenPaintingShown", true);
		}
		if (p.getLong2(context, "prefAppLastLaunchTimestamp") < this.appLastLaunchTimestamp) {
			p.putLong2(context, "prefAppLastLaunchTimestamp", this.appLastLaunchTimestamp);
		}
	}

	@Override
	public void mergeLocalData(Context context, boolean useLocal, boolean flag) {
		Intrinsics.checkNotNullParameter(context, "context");
		if (useLocal) {
			MiscPrefs p = MiscPrefs.instance;
			this.rewardLoadingDialogWhenPaintingShown = this.rewardLoadingDialogWhenPaintingShown
					|| p.getBoolean2(context, "prefRewardLoadingDialogWhenPaintingShown", false);
			this.appLastLaunchTimestamp = Math.max(this.appLastLaunchTimestamp, p.getLong2(context, "prefAppLastLaunchTimestamp"));
		}
	}
}
