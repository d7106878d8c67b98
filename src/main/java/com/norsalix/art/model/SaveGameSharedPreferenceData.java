/*
 * Bridges eleven MiscPrefs entries and a save game, with each nullable field mirroring one
 * preference key. getLocalData builds an object from whichever keys exist, applyToLocal writes the
 * non-null fields back into MiscPrefs, and clearLocalData removes the six guide and dialog flags.
 * All preference access goes through the shared MiscPrefs.instance with the caller's context.
 * mergeLocalData is the single read path, reused by getLocalData. A key added here must be handled
 * in its field, mergeLocalData, applyToLocal and the JSON mapper alike, or it is lost on one side
 * of the sync.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.MiscPrefs;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Save-game section of the plain MiscPrefs values whose change asks for a "type_shared_preference"
 * sync: guide and dialog flags, the tasks whose enter ad was shown, launch, push and promotion
 * times, and the install channel. A field is null when its key is absent, so absent keys stay
 * absent and each key keeps the default its readers give it. The unlimited-hints grant is a
 * purchase and is not carried here.
 */
@JsonObject
public final class SaveGameSharedPreferenceData extends SaveGameBaseData {
	public static final Companion Companion = new Companion();

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Starts with every field null and lets mergeLocalData, with useLocal true, fill only the
		 * keys MiscPrefs contains. A key never stored locally stays null and is left out of the
		 * JSON.
		 */
		public final SaveGameSharedPreferenceData getLocalData(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			SaveGameSharedPreferenceData data = new SaveGameSharedPreferenceData();
			data.mergeLocalData(context, true, false);
			return data;
		}

		/**
		 * The guides and dialogs show again for the next account; times, channel and shown ads stay.
		 */
		public final void clearLocalData(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			MiscPrefs p = MiscPrefs.instance;
			// Only these six flags are passed to remove2; the three timestamps, the install
			// channel and the shown-ad set are left as stored.
			p.remove2(context, "prefPrivacyPolicyDialogAgreed");
			p.remove2(context, "prefPaintGuideShown");
			p.remove2(context, "prefStartPaintGuideShown");
			p.remove2(context, "prefHintGuideShown");
			p.remove2(context, "prefLongPressGuideShown");
			p.remove2(context, "prefRewardLoadingDialogWhenPaintingShown");
		}
	}

	/**
	 * Each field is boxed so that null, meaning the key was absent in MiscPrefs or in the JSON,
	 * stays distinct from false, 0 or an empty list.
	 */
	@JsonField(name = { "privacy_policy_dialog_agreed" })
	private Boolean privacyPolicyDialogAgreed;

	@JsonField(name = { "paint_guide_shown" })
	private Boolean paintGuideShown;

	@JsonField(name = { "start_paint_guide_shown" })
	private Boolean startPaintGuideShown;

	@JsonField(name = { "hint_guide_shown" })
	private Boolean hintGuideShown;

	@JsonField(name = { "long_press_guide_shown" })
	private Boolean longPressGuideShown;

	@JsonField(name = { "reward_loading_dialog_when_painting_shown" })
	private Boolean rewardLoadingDialogWhenPaintingShown;

	/**
	 * Read from JSON with getValueAsLong and kept locally through putLong2 and getLong2.
	 */
	@JsonField(name = { "app_last_launch_timestamp" })
	private Long appLastLaunchTimestamp;

	@JsonField(name = { "app_last_local_push_timestamp" })
	private Long appLastLocalPushTimestamp;

	@JsonField(name = { "last_christmas_promotion_timestamp" })
	private Long lastChristmasPromotionTimestamp;

	/**
	 * Stored under the pref key pref_install_channel, named differently from the other keys.
	 * applyToLocal and mergeLocalData both spell it out, so a rename must change both.
	 */
	@JsonField(name = { "install_channel" })
	private String installChannel;

	/**
	 * A list in the object and the JSON but a string set in MiscPrefs. Writing it locally
	 * collapses duplicates, e.g. ["a","a","b"] stores {a, b}, and reading it back gives the set's
	 * iteration order.
	 */
	@JsonField(name = { "task_id_set_shown_enter_ad" })
	private ArrayList<String> taskIdSetShownEnterAd;

	/**
	 * The mapper reads and writes every field only through these accessors.
	 */
	public final Boolean getPrivacyPolicyDialogAgreed() {
		return this.privacyPolicyDialogAgreed;
	}

	public final void setPrivacyPolicyDialogAgreed(Boolean privacyPolicyDialogAgreed) {
		this.privacyPolicyDialogAgreed = privacyPolicyDialogAgreed;
	}

	public final Boolean getPaintGuideShown() {
		return this.paintGuideShown;
	}

	public final void setPaintGuideShown(Boolean paintGuideShown) {
		this.paintGuideShown = paintGuideShown;
	}

	public final Boolean getStartPaintGuideShown() {
		return this.startPaintGuideShown;
	}

	public final void setStartPaintGuideShown(Boolean startPaintGuideShown) {
		this.startPaintGuideShown = startPaintGuideShown;
	}

	public final Boolean getHintGuideShown() {
		return this.hintGuideShown;
	}

	public final void setHintGuideShown(Boolean hintGuideShown) {
		this.hintGuideShown = hintGuideShown;
	}

	public final Boolean getLongPressGuideShown() {
		return this.longPressGuideShown;
	}

	public final void setLongPressGuideShown(Boolean longPressGuideShown) {
		this.longPressGuideShown = longPressGuideShown;
	}

	public final Boolean getRewardLoadingDialogWhenPaintingShown() {
		return this.rewardLoadingDialogWhenPaintingShown;
	}

	public final void setRewardLoadingDialogWhenPaintingShown(Boolean rewardLoadingDialogWhenPaintingShown) {
		this.rewardLoadingDialogWhenPaintingShown = rewardLoadingDialogWhenPaintingShown;
	}

	public final Long getAppLastLaunchTimestamp() {
		return this.appLastLaunchTimestamp;
	}

	public final void setAppLastLaunchTimestamp(Long appLastLaunchTimestamp) {
		this.appLastLaunchTimestamp = appLastLaunchTimestamp;
	}

	public final Long getAppLastLocalPushTimestamp() {
		return this.appLastLocalPushTimestamp;
	}

	public final void setAppLastLocalPushTimestamp(Long appLastLocalPushTimestamp) {
		this.appLastLocalPushTimestamp = appLastLocalPushTimestamp;
	}

	public final Long getLastChristmasPromotionTimestamp() {
		return this.lastChristmasPromotionTimestamp;
	}

	public final void setLastChristmasPromotionTimestamp(Long lastChristmasPromotionTimestamp) {
		this.lastChristmasPromotionTimestamp = lastChristmasPromotionTimestamp;
	}

	public final String getInstallChannel() {
		return this.installChannel;
	}

	public final void setInstallChannel(String installChannel) {
		this.installChannel = installChannel;
	}

	public final ArrayList<String> getTaskIdSetShownEnterAd() {
		return this.taskIdSetShownEnterAd;
	}

	public final void setTaskIdSetShownEnterAd(ArrayList<String> taskIdSetShownEnterAd) {
		this.taskIdSetShownEnterAd = taskIdSetShownEnterAd;
	}

	@Override
	public void applyToLocal(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// A null field leaves its local key untouched, so a save without hint_guide_shown never
		// clears prefHintGuideShown. For a flag, a saved true is written when the key is absent or
		// holds false, and skipped when the key already holds true.
		MiscPrefs p = MiscPrefs.instance;
		// Each saved value is written when its key is absent or holds another value.
		if (this.privacyPolicyDialogAgreed != null && (!p.containsKey(context, "prefPrivacyPolicyDialogAgreed") || p.getBoolean2(context, "prefPrivacyPolicyDialogAgreed", false) != this.privacyPolicyDialogAgreed)) {
			p.putBoolean2(context, "prefPrivacyPolicyDialogAgreed", this.privacyPolicyDialogAgreed);
		}
		if (this.paintGuideShown != null && (!p.containsKey(context, "prefPaintGuideShown") || p.getBoolean2(context, "prefPaintGuideShown", false) != this.paintGuideShown)) {
			p.putBoolean2(context, "prefPaintGuideShown", this.paintGuideShown);
		}
		if (this.startPaintGuideShown != null && (!p.containsKey(context, "prefStartPaintGuideShown") || p.getBoolean2(context, "prefStartPaintGuideShown", false) != this.startPaintGuideShown)) {
			p.putBoolean2(context, "prefStartPaintGuideShown", this.startPaintGuideShown);
		}
		if (this.hintGuideShown != null && (!p.containsKey(context, "prefHintGuideShown") || p.getBoolean2(context, "prefHintGuideShown", false) != this.hintGuideShown)) {
			p.putBoolean2(context, "prefHintGuideShown", this.hintGuideShown);
		}
		if (this.longPressGuideShown != null && (!p.containsKey(context, "prefLongPressGuideShown") || p.getBoolean2(context, "prefLongPressGuideShown", false) != this.longPressGuideShown)) {
			p.putBoolean2(context, "prefLongPressGuideShown", this.longPressGuideShown);
		}
		if (this.rewardLoadingDialogWhenPaintingShown != null && (!p.containsKey(context, "prefRewardLoadingDialogWhenPaintingShown") || p.getBoolean2(context, "prefRewardLoadingDialogWhenPaintingShown", false) != this.rewardLoadingDialogWhenPaintingShown)) {
			p.putBoolean2(context, "prefRewardLoadingDialogWhenPaintingShown", this.rewardLoadingDialogWhenPaintingShown);
		}
		if (this.appLastLaunchTimestamp != null && (!p.containsKey(context, "prefAppLastLaunchTimestamp") || p.getLong2(context, "prefAppLastLaunchTimestamp") != this.appLastLaunchTimestamp)) {
			p.putLong2(context, "prefAppLastLaunchTimestamp", this.appLastLaunchTimestamp);
		}
		if (this.appLastLocalPushTimestamp != null && (!p.containsKey(context, "prefAppLastLocalPushTimestamp") || p.getLong2(context, "prefAppLastLocalPushTimestamp") != this.appLastLocalPushTimestamp)) {
			p.putLong2(context, "prefAppLastLocalPushTimestamp", this.appLastLocalPushTimestamp);
		}
		if (this.lastChristmasPromotionTimestamp != null && (!p.containsKey(context, "prefLastChristmasPromotionTimestamp") || p.getLong2(context, "prefLastChristmasPromotionTimestamp") != this.lastChristmasPromotionTimestamp)) {
			p.putLong2(context, "prefLastChristmasPromotionTimestamp", this.lastChristmasPromotionTimestamp);
		}
		// Unlike the other fields, there is no containsKey test here. The saved channel, non-null
		// at this point, is compared by equals with whatever getString2 returns; equals(null) is
		// false, so a null result leads to a write.
		if (this.installChannel != null && !this.installChannel.equals(p.getString2(context, "pref_install_channel"))) {
			p.putString2(context, "pref_install_channel", this.installChannel);
		}
		// Both sides are compared as sets, so order and duplicates don't matter: a saved
		// ["b","a","a"] against a stored {a, b} causes no write. getStringSet2 is read only once
		// containsKey is true.
		if (this.taskIdSetShownEnterAd != null && (!p.containsKey(context, "prefTaskIdSetShownEnterAd") || !p.getStringSet2(context, "prefTaskIdSetShownEnterAd").equals(new HashSet<>(this.taskIdSetShownEnterAd)))) {
			p.putStringSet2(context, "prefTaskIdSetShownEnterAd", new HashSet<>(this.taskIdSetShownEnterAd));
		}
	}

	/**
	 * With useLocal, every key present in MiscPrefs replaces the saved value.
	 */
	@Override
	public void mergeLocalData(Context context, boolean useLocal, boolean flag) {
		Intrinsics.checkNotNullParameter(context, "context");
		// With useLocal false, nothing changes and the values taken from the save stay. Keys
		// missing from MiscPrefs also keep the object's current value, e.g. a JSON
		// hint_guide_shown of true survives when prefHintGuideShown is absent. Each read happens
		// only after containsKey is true, so the false default given to getBoolean2 never fills a
		// missing key.
		if (useLocal) {
			MiscPrefs p = MiscPrefs.instance;
			if (p.containsKey(context, "prefPrivacyPolicyDialogAgreed")) {
				this.privacyPolicyDialogAgreed = p.getBoolean2(context, "prefPrivacyPolicyDialogAgreed", false);
			}
			if (p.containsKey(context, "prefPaintGuideShown")) {
				this.paintGuideShown = p.getBoolean2(context, "prefPaintGuideShown", false);
			}
			if (p.containsKey(context, "prefStartPaintGuideShown")) {
				this.startPaintGuideShown = p.getBoolean2(context, "prefStartPaintGuideShown", false);
			}
			if (p.containsKey(context, "prefHintGuideShown")) {
				this.hintGuideShown = p.getBoolean2(context, "prefHintGuideShown", false);
			}
			if (p.containsKey(context, "prefLongPressGuideShown")) {
				this.longPressGuideShown = p.getBoolean2(context, "prefLongPressGuideShown", false);
			}
			if (p.containsKey(context, "prefRewardLoadingDialogWhenPaintingShown")) {
				this.rewardLoadingDialogWhenPaintingShown = p.getBoolean2(context, "prefRewardLoadingDialogWhenPaintingShown", false);
			}
			if (p.containsKey(context, "prefAppLastLaunchTimestamp")) {
				this.appLastLaunchTimestamp = p.getLong2(context, "prefAppLastLaunchTimestamp");
			}
			if (p.containsKey(context, "prefAppLastLocalPushTimestamp")) {
				this.appLastLocalPushTimestamp = p.getLong2(context, "prefAppLastLocalPushTimestamp");
			}
			if (p.containsKey(context, "prefLastChristmasPromotionTimestamp")) {
				this.lastChristmasPromotionTimestamp = p.getLong2(context, "prefLastChristmasPromotionTimestamp");
			}
			if (p.containsKey(context, "pref_install_channel")) {
				this.installChannel = p.getString2(context, "pref_install_channel");
			}
			if (p.containsKey(context, "prefTaskIdSetShownEnterAd")) {
				// The stored set is copied into a new ArrayList, whose order is the set's
				// iteration order.
				this.taskIdSetShownEnterAd = new ArrayList<>(p.getStringSet2(context, "prefTaskIdSetShownEnterAd"));
			}
		}
	}
}
