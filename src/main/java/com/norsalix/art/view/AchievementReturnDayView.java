/*
 * Shows the eight levels of achievement 1 as a progress bar plus one row per level. Each row shows
 * one of three sub-layouts: claimed, achieved but not yet claimed, or not achieved. The
 * constructor inflates the layout, maps level numbers to their row containers, installs a click
 * listener and calls updateLevels; callers call updateLevels again to refresh the view after the
 * achievement changes. Listener is the hook for claim and detail actions.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AchievementRegistry;
import com.ixvonix.lib.AchievementReturnDayClickListener;
import com.norsalix.art.model.Achievement;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AchievementReturnDayView extends ConstraintLayout {
	public static final int DEFAULT_INDEX;

	/**
	 * Level number (1 to 8) mapped to its row container; the LinkedHashMap keeps insertion order,
	 * so updateLevels visits levels from 1 upward.
	 */
	public final Map<Integer, ConstraintLayout> levelViews;
	public ProgressBar progressBar;
	/**
	 * Last achievement read by updateLevels, or null if the registry had none.
	 */
	public Achievement pixelUser;
	public Listener listener;

	// Bits of mask mark which of attributeSet and defStyleAttr fall back to their defaults.
	public AchievementReturnDayView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
		this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	public final void updateLevels() {
		// A null achievement makes the method return early and leaves every row as it was.
		Achievement achievement = AchievementRegistry.INSTANCE.getAchievement(1);
		pixelUser = achievement;
		if (achievement == null) {
			return;
		}

		// The bar is zero-based against the achieve level; for example, achieve level 4 shows
		// progress 3.
		progressBar.setProgress(achievement.getAchieveLevel() - 1);
		for (Map.Entry<Integer, ConstraintLayout> next : levelViews.entrySet()) {
			int level = next.getKey();
			ConstraintLayout childView = next.getValue();
			int rewardCount = achievement.getRewardCountAtLevel(level);
			// The day count shown in a row comes from the target list, looked up by the index for
			// this level.
			int targetAmount = achievement.getTargetAmount().get(achievement.getIndexByLevel(level));
			// Row state example: with collected level 2 and achieve level 4, levels 1 and 2 show
			// claimed, 3 and 4 show achieved, and 5 to 8 show not achieved.
			if (level <= achievement.getCollectedLevel()) {
				childView.findViewById(R.id.cl_claimed).setVisibility(View.VISIBLE);
				childView.findViewById(R.id.cl_achieved).setVisibility(View.GONE);
				childView.findViewById(R.id.cl_not_achieved).setVisibility(View.GONE);

				int iconId;
				// Only reward counts 2, 4, 6, 8 and 10 have drawables; any other count gets
				// resource id 0.
				switch (rewardCount) {
				case 2: {
					iconId = R.drawable.img_achievement_return_day_claimed_2;
					break;
				}

				case 4: {
					iconId = R.drawable.img_achievement_return_day_claimed_4;
					break;
				}

				case 6: {
					iconId = R.drawable.img_achievement_return_day_claimed_6;
					break;
				}

				case 8: {
					iconId = R.drawable.img_achievement_return_day_claimed_8;
					break;
				}

				case 10: {
					iconId = R.drawable.img_achievement_return_day_claimed_10;
					break;
				}

				default:
					iconId = 0;
				}

				AppCompatImageView claimedIvIcon = childView.findViewById(R.id.iv_claimed_icon);
				claimedIvIcon.setImageResource(iconId);
				AppCompatTextView claimedTvDay = childView.findViewById(R.id.tv_claimed_day);
				claimedTvDay.setText(getContext().getString(R.string.achievement_return_day_day, targetAmount));
			} else {
				// Reached but not yet collected: the row offers a claim action instead of the day
				// count.
				if (level <= achievement.getAchieveLevel()) {
					childView.findViewById(R.id.cl_claimed).setVisibility(View.GONE);
					childView.findViewById(R.id.cl_achieved).setVisibility(View.VISIBLE);
					childView.findViewById(R.id.cl_not_achieved).setVisibility(View.GONE);

					int iconId;
					switch (rewardCount) {
					case 2: {
						iconId = R.drawable.img_achievement_return_day_achieved_2;
						break;
					}

					case 4: {
						iconId = R.drawable.img_achievement_return_day_achieved_4;
						break;
					}

					case 6: {
						iconId = R.drawable.img_achievement_return_day_achieved_6;
						break;
					}

					case 8: {
						iconId = R.drawable.img_achievement_return_day_achieved_8;
						break;
					}

					case 10: {
						iconId = R.drawable.img_achievement_return_day_achieved_10;
						break;
					}

					default:
						iconId = 0;
					}

					AppCompatImageView achievedIvIcon = childView.findViewById(R.id.iv_achieved_icon);
					achievedIvIcon.setImageResource(iconId);
					AppCompatTextView achievedTvClaim = childView.findViewById(R.id.tv_achieved_claim);
					achievedTvClaim.setText(getContext().getString(R.string.achievement_return_day_claim));
				} else {
					childView.findViewById(R.id.cl_claimed).setVisibility(View.GONE);
					childView.findViewById(R.id.cl_achieved).setVisibility(View.GONE);
					childView.findViewById(R.id.cl_not_achieved).setVisibility(View.VISIBLE);

					int iconId;
					switch (rewardCount) {
					case 2: {
						iconId = R.drawable.img_achievement_return_day_not_achieved_2;
						break;
					}

					case 4: {
						iconId = R.drawable.img_achievement_return_day_not_achieved_4;
						break;
					}

					case 6: {
						iconId = R.drawable.img_achievement_return_day_not_achieved_6;
						break;
					}

					case 8: {
						iconId = R.drawable.img_achievement_return_day_not_achieved_8;
						break;
					}

					case 10: {
						iconId = R.drawable.img_achievement_return_day_not_achieved_10;
						break;
					}

					default:
						iconId = 0;
					}

					AppCompatImageView notAchievedIvIcon = childView.findViewById(R.id.iv_not_achieved_icon);
					notAchievedIvIcon.setImageResource(iconId);
					AppCompatTextView notAchievedTvDay = childView.findViewById(R.id.tv_not_achieved_day);
					notAchievedTvDay.setText(getContext().getString(R.string.achievement_return_day_day, targetAmount));
				}
			}
		}
	}

	public final void setListener(Listener listener) {
		this.listener = listener;
	}

	public final Listener getListener() {
		return listener;
	}

	public interface Listener {
		/**
		 * Called with the achievement when the user claims a reward.
		 */
		void onAchievementClaim(Achievement achievement);
		/**
		 * Called with the achievement when the user asks for its details.
		 */
		void onAchievementDetail(Achievement pixelUser);
	}

	static
	{
		DEFAULT_INDEX = 0;
	}

	public AchievementReturnDayView(Context context) {
		this(context, null, 0, 6, null);
	}

	public AchievementReturnDayView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0, 4, null);
	}

	public AchievementReturnDayView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		// The map and progress bar must be set before updateLevels runs at the end of this
		// constructor, because it reads both.
		levelViews = new LinkedHashMap<>();
		// Inflating with attachToRoot true makes the layout's children part of this
		// ConstraintLayout, so findViewById below finds them directly.
		LayoutInflater.from(context).inflate(R.layout.view_achievement_return_day, this, true);
		View findViewById = findViewById(R.id.progress);
		progressBar = (ProgressBar) findViewById;

		View findViewById2 = findViewById(R.id.cl_level_1);
		levelViews.put(1, (ConstraintLayout) findViewById2);
		View findViewById3 = findViewById(R.id.cl_level_2);
		levelViews.put(2, (ConstraintLayout) findViewById3);
		View findViewById4 = findViewById(R.id.cl_level_3);
		levelViews.put(3, (ConstraintLayout) findViewById4);
		View findViewById5 = findViewById(R.id.cl_level_4);
		levelViews.put(4, (ConstraintLayout) findViewById5);
		View findViewById6 = findViewById(R.id.cl_level_5);
		levelViews.put(5, (ConstraintLayout) findViewById6);
		View findViewById7 = findViewById(R.id.cl_level_6);
		levelViews.put(6, (ConstraintLayout) findViewById7);
		View findViewById8 = findViewById(R.id.cl_level_7);
		levelViews.put(7, (ConstraintLayout) findViewById8);
		View findViewById9 = findViewById(R.id.cl_level_8);
		levelViews.put(8, (ConstraintLayout) findViewById9);

		// The listener is given this view, so it can reach the view's fields such as pixelUser and
		// listener.
		setOnClickListener(new AchievementReturnDayClickListener(this));
		// Fills the rows at once, so the first frame already shows the stored achievement state.
		updateLevels();
	}
}
