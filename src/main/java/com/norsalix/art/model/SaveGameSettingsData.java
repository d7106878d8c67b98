/*
 * Carries five user settings for a save game and syncs them with the MiscPrefs preferences store.
 * getLocalData reads the preferences into a new instance. applyToLocal writes back each value that
 * differs from what is stored. mergeLocalData overwrites the fields with stored values only when
 * useLocal is true. The preference defaults used on reads (3 and true) match the defaults of the
 * mask constructor.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.Constants;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.NoOp;

@JsonObject
public final class SaveGameSettingsData extends SaveGameBaseData {
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		private Companion() {
		}

		public Companion(NoOp kDefaultConstructorMarker) {
			this();
		}

		public final SaveGameSettingsData getLocalData(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			MiscPrefs p = MiscPrefs.instance;
			// The arguments follow the constructor's order, and each preference key maps to the
			// same field that applyToLocal writes it from.
			return new SaveGameSettingsData(
					p.getIntWithDefault(context, "prefHighlightAreaPattern", 3),
					p.getBoolean2(context, "prefFinishedVibration", true),
					p.getBoolean2(context, "prefAnimEffectThumbnail", true),
					p.getBoolean2(context, "prefShowDoubleHints", true),
					p.getBoolean2(context, "prefShowCompleteInLibrary", true)
			);
		}

		/**
		 * Only checks that the context is non-null and clears no preferences.
		 */
		public final void clearLocalData(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
		}
	}

	@JsonField(name = { "highlight_area" })
	private int highlightArea;

	@JsonField(name = { "finish_vibration" })
	private boolean finishVibration;

	@JsonField(name = { "fill_animation" })
	private boolean fillAnimation;

	@JsonField(name = { "show_double_hints_gift" })
	private boolean showDoubleHintsGift;

	@JsonField(name = { "show_complete_in_library" })
	private boolean showCompleteInLibrary;

	public final int getHighlightArea() {
		return this.highlightArea;
	}

	public final void setHighlightArea(int highlightArea) {
		this.highlightArea = highlightArea;
	}

	public final boolean getFinishVibration() {
		return this.finishVibration;
	}

	public final void setFinishVibration(boolean finishVibration) {
		this.finishVibration = finishVibration;
	}

	public final boolean getFillAnimation() {
		return this.fillAnimation;
	}

	public final void setFillAnimation(boolean fillAnimation) {
		this.fillAnimation = fillAnimation;
	}

	public final boolean getShowDoubleHintsGift() {
		return this.showDoubleHintsGift;
	}

	public final void setShowDoubleHintsGift(boolean showDoubleHintsGift) {
		this.showDoubleHintsGift = showDoubleHintsGift;
	}

	public final boolean getShowCompleteInLibrary() {
		return this.showCompleteInLibrary;
	}

	public final void setShowCompleteInLibrary(boolean showCompleteInLibrary) {
		this.showCompleteInLibrary = showCompleteInLibrary;
	}

	/**
	 * Constructs a new instance. No parameters specified.
	 */
	public SaveGameSettingsData() {
		// Mask 31 sets all five bits, so the 0 and false arguments are replaced by defaults:
		// highlightArea 3 and every flag true.
		this(0, false, false, false, false, 31, null);
	}

	/**
	 * Constructs a new instance. All parameters specified.
	 */
	public SaveGameSettingsData(int highlightArea, boolean finishVibration, boolean fillAnimation, boolean showDoubleHintsGift, boolean showCompleteInLibrary) {
		this.highlightArea = highlightArea;
		this.finishVibration = finishVibration;
		this.fillAnimation = fillAnimation;
		this.showDoubleHintsGift = showDoubleHintsGift;
		this.showCompleteInLibrary = showCompleteInLibrary;
	}

	@Override
	public void applyToLocal(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		MiscPrefs p = MiscPrefs.instance;
		// A missing preference reads as 3, so a highlightArea of 3 writes nothing and the key
		// stays absent. Any other value is stored.
		if (p.getIntWithDefault(context, "prefHighlightAreaPattern", 3) != this.highlightArea) {
			p.putInt2(context, "prefHighlightAreaPattern", this.highlightArea);
		}
		int constantsValue = Constants.NONE;
		Boolean b = Boolean.TRUE;
		Intrinsics.checkNotNullExpressionValue(b, "vibrateDefaultValue");
		// A missing key reads as true, so only a false value or a change from the stored value
		// causes a write. The same holds for the other flags below.
		if (p.getBoolean2(context, "prefFinishedVibration", true) != this.finishVibration) {
			p.putBoolean2(context, "prefFinishedVibration", this.finishVibration);
		}
		Intrinsics.checkNotNullExpressionValue(b, "paintAnimEffect");
		if (p.getBoolean2(context, "prefAnimEffectThumbnail", true) != this.fillAnimation) {
			p.putBoolean2(context, "prefAnimEffectThumbnail", this.fillAnimation);
		}
		if (p.getBoolean2(context, "prefShowDoubleHints", true) != this.showDoubleHintsGift) {
			p.putBoolean2(context, "prefShowDoubleHints", this.showDoubleHintsGift);
		}
		if (p.getBoolean2(context, "prefShowCompleteInLibrary", true) != this.showCompleteInLibrary) {
			p.putBoolean2(context, "prefShowCompleteInLibrary", this.showCompleteInLibrary);
		}
	}

	@Override
	public void mergeLocalData(Context context, boolean useLocal, boolean flag) {
		Intrinsics.checkNotNullParameter(context, "context");
		// With useLocal false nothing changes and the incoming save's values stand, unlike the
		// list classes, which still merge database rows. With useLocal true each stored preference
		// wins, and the current field value is used only when the key is missing.
		if (useLocal) {
			MiscPrefs p = MiscPrefs.instance;
			this.highlightArea = p.getIntWithDefault(context, "prefHighlightAreaPattern", this.highlightArea);
			this.finishVibration = p.getBoolean2(context, "prefFinishedVibration", this.finishVibration);
			this.fillAnimation = p.getBoolean2(context, "prefAnimEffectThumbnail", this.fillAnimation);
			this.showDoubleHintsGift = p.getBoolean2(context, "prefShowDoubleHints", this.showDoubleHintsGift);
			this.showCompleteInLibrary = p.getBoolean2(context, "prefShowCompleteInLibrary", this.showCompleteInLibrary);
		}
	}

	public SaveGameSettingsData(int highlightArea,  boolean finishVibration,  boolean fillAnimation,  boolean showDoubleHintsGift, 
			boolean showCompleteInLibrary,  int mask,  NoOp kDefaultConstructorMarker) {
		// Each set mask bit swaps its argument for the default. For example, mask 1 forces
		// highlightArea to 3 and keeps the four flags as passed.
		this((mask & 1) != 0 ? 3 : highlightArea,
				(mask & 2) != 0 ? true : finishVibration,
				(mask & 4) != 0 ? true : fillAnimation,
				(mask & 8) != 0 ? true : showDoubleHintsGift,
				(mask & 16) != 0 ? true : showCompleteInLibrary);
	}
}
