/*
 * Shows a dialog for an achievement the user has not finished yet, previewing the badge of the
 * next level to collect. onCreate adjusts the hosting activity's window, and onCreateView inflates
 * the layout and styles the dialog window. onViewCreated reads the achievement id from the
 * arguments, looks it up in AchievementRegistry, binds the badge images, description and buttons,
 * and logs an event. The close and go buttons pass their clicks to AchievementCloseClickListener
 * and AchievementGoClickListener. Both receive this dialog, and the go listener also gets the
 * achievement and its id.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.Achievement;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementUnfinishedDialog extends BaseDialogFragment {
   public AppCompatTextView goButton;
   public AppCompatImageView badgeLevelImage;
   public AppCompatImageView badgeImage;
   public AppCompatImageView closeButton;
   public AchievementUnfinishedDialog.ActionListener listener;
   public AppCompatTextView descriptionText;
   public static final AchievementUnfinishedDialog companion = null;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The flags go on the hosting activity's window, not the dialog's. Mask and value are both
      // 1024, so that bit is set and no other flag changes.
      Activity activity = getActivity();
      if (activity != null) {
         Window window = activity.getWindow();
         if (window != null) {
            window.setFlags(1024, 1024);
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.dialog_achievement_unfinished, container);
      // getDialog may return null, and then the window styling is skipped.
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            StringUtils2.setWindowBackground(0, window, 1);
         }
      }

      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      FragmentActivity activity = getActivity();
      // Glide and the string lookups need a live activity; without one the view is left unbound.
      if (activity == null) {
         return;
      }

      if (activity.isDestroyed()) {
         return;
      }

      // Without arguments the id stays 0 and is looked up like any other id.
      int achievementId = 0;
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         achievementId = arguments.getInt("achievement_id");
      }

      Achievement achievement = AchievementRegistry.INSTANCE.findById(achievementId);
      // An unknown id returns before any view is bound, so the buttons get no click listeners and
      // no event is logged.
      if (achievement == null) {
         return;
      }

      View child = view.findViewById(R.id.iv_badge);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.iv_badge)");
      this.badgeImage = (AppCompatImageView) child;
      // The images show the next level, collectedLevel + 1. For example, with 2 levels collected
      // the badge for level 3 is loaded.
      RequestBuilder<Drawable> badgeRequest = Glide.with(activity)
            .load(achievement.getBadgeBitmap(activity, achievement.getCollectedLevel() + 1, false));
      AppCompatImageView badgeImage = this.badgeImage;
      if (badgeImage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ivBadge");
         throw null;
      }
      badgeRequest.into(badgeImage);
      child = view.findViewById(R.id.iv_badge_level);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.iv_badge_level)");
      this.badgeLevelImage = (AppCompatImageView) child;
      RequestBuilder<Drawable> badgeLevelRequest = Glide.with(activity)
            .load(achievement.getBadgeLevelBitmap(activity, achievement.getCollectedLevel() + 1, false));
      AppCompatImageView badgeLevelImage = this.badgeLevelImage;
      if (badgeLevelImage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ivBadgeLevel");
         throw null;
      }
      badgeLevelRequest.into(badgeLevelImage);
      child = view.findViewById(R.id.iv_close);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.iv_close)");
      (this.closeButton = (AppCompatImageView) child).setOnClickListener(new AchievementCloseClickListener(this));
      // The description uses the same next level and appends the achievement_to_get_badge text.
      child = view.findViewById(R.id.tv_description);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tv_description)");
      (this.descriptionText = (AppCompatTextView) child)
            .setText(achievement.getSubtitleWithAppend(activity, achievement.getCollectedLevel() + 1,
            R.string.achievement_to_get_badge));
      // Achievement id 1 gets the action_ok label and every other id gets label_go_key. The same
      // id is passed to the click listener below.
      child = view.findViewById(R.id.btn_confirm);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.btn_confirm)");
      (this.goButton = (AppCompatTextView) child)
            .setText(activity.getString(achievementId == 1 ? R.string.action_ok : R.string.label_go_key));
      TextView goButton = this.goButton;
      if (goButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tvGoButton");
         throw null;
      }
      goButton.setOnClickListener(new AchievementGoClickListener(this, achievement, achievementId));
      // The event is logged only after every view is bound, with the id under the badge key.
      EventTracker.Companion tracker = EventTracker.COMPANION;
      Bundle params = new Bundle();
      params.putInt("badge", achievementId);
      tracker.logEvent("Honor_GuideWindow_onCreate", params);
   }

   /**
    * Callback that receives the chosen achievement.
    */
   public interface ActionListener {
      void onAchievementSelected(Achievement achievement);
   }
}
