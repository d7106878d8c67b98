/*
 * Feeds a RecyclerView of square badge images built in code, with no layout file. setAchievements
 * replaces the list and redraws every row, onCreateViewHolder makes one 48 dp image view per row,
 * and onBindViewHolder picks each achievement's drawable from its current level. The click
 * listener is read at tap time, so it can be set or changed after rows are bound.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.Achievement;

import java.util.ArrayList;
import java.util.List;

/**
 * The badges of My Works' achievement strip, one image each (the level's badge once earned); a
 * tap goes to onBadgeClickListener.
 */
public final class AchievementBadgeAdapter extends RecyclerView.Adapter<AchievementBadgeAdapter.BadgeViewHolder> {
    public interface OnBadgeClickListener {
        void onBadgeClick(Achievement achievement);
    }

    public final Context context;
    public final List<Achievement> achievements = new ArrayList<>();
    public OnBadgeClickListener onBadgeClickListener;

    public AchievementBadgeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list show only after
     * the next call.
     */
    public final void setAchievements(List<Achievement> list) {
        achievements.clear();
        achievements.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppCompatImageView badge = new AppCompatImageView(context);
        int size = (int) PreferenceUtils.dpToPx(48.0f);
        badge.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new BadgeViewHolder(badge);
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {
        final Achievement achievement = achievements.get(position);
        int level = achievement.getAchieveLevel();
        List<Integer> levelBadges = achievement.getBadgeLevelResIds();
        // A level from 1 to the list's size takes that level's badge: level 3 with eight level
        // badges reads index 2. Level 0, or a level past the list, falls back to the achievement's
        // base badge.
        int badgeRes = level > 0 && level <= levelBadges.size() ? levelBadges.get(level - 1) : achievement.getBadgeResId();
        ((AppCompatImageView) holder.itemView).setImageResource(badgeRes);
        // The listener field is read when the tap happens, not when the row is bound.
        holder.itemView.setOnClickListener(view -> {
            if (onBadgeClickListener != null) {
                onBadgeClickListener.onBadgeClick(achievement);
            }
        });
    }

    public static final class BadgeViewHolder extends RecyclerView.ViewHolder {
        public BadgeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
