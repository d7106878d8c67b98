/*
 * Abstract achievement for painting a number of pictures; subclasses supply only the task list
 * name. getIndexByLevel turns a level into an index, and that index selects both the picture count
 * and the reward count. The two eight-entry lists must therefore stay the same length and order.
 * Each subtitle formats the count, the list name and the plural of picture into a string resource.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.text.Spanned;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.Achievement;

import androidx.core.text.HtmlCompat;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

public abstract class PaintAchievement extends Achievement {

  public PaintAchievement(int id) {
    super(id);
  }

  @Override
  public Spanned getSubtitleHighlight(Context context, int level) {
    Objects.requireNonNull(context, "context");
    // For example, index 4 gives 15 pictures here, and getTargetRewardCount gives 8 at the same
    // index.
    int count = getTargetAmount().get(getIndexByLevel(level));
    String sPictures = context.getResources().getQuantityString(R.plurals.picture, count);
    // Flags 0 selects HtmlCompat's legacy parsing mode.
    return HtmlCompat.fromHtml(context.getResources()
        .getString(R.string.achievement_task_paint_description_highlight, count, getTaskListName(context), sPictures), 0);
  }

  @Override
  public String getSubtitleWithAppend(Context context, int level, int resId) {
    Objects.requireNonNull(context, "context");
    int count = getTargetAmount().get(getIndexByLevel(level));
    String sPictures = context.getResources().getQuantityString(R.plurals.picture, count);
    String sAppend = context.getResources().getString(resId);
    return context.getResources().getString(R.string.achievement_task_paint_description, count, getTaskListName(context), sPictures, sAppend);
  }

  @Override
  public List<Integer> getTargetAmount() {
    return CollectionsKt.listOf(new Integer[]{3, 6, 9, 12, 15, 20, 25, 30});
  }

  @Override
  public List<Integer> getTargetRewardCount() {
    return CollectionsKt.listOf(new Integer[]{4, 6, 6, 8, 8, 12, 12, 12});
  }

  @Override
  public int getTargetRewardType() {
    return 1;
  }

  @Override
  public List<Integer> getBadgeLevelResIds() {
    AchievementBadges badges = AchievementBadges.INSTANCE;
    return AchievementBadges.paintBadgeLevelResIds;
  }

  public abstract String getTaskListName(Context context);
}
