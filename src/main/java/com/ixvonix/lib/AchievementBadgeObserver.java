package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.model.Achievement;

import java.util.List;

/**
 * My Works' achievement strip: the loaded achievements go to the badge list, and the top badge
 * line tells how many of them are earned.
 */
public final class AchievementBadgeObserver implements Observer<Resource<List<Achievement>>> {
    public final MyWorksFragment2 fragment;

    public AchievementBadgeObserver(MyWorksFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<List<Achievement>> resource) {
        if (resource == null || !resource.isSuccess() || resource.data == null) {
            return;
        }
        fragment.badgeAdapter.setAchievements(resource.data);
        if (fragment.topViewBadgeEarned != null) {
            int earned = 0;
            for (Achievement achievement : resource.data) {
                if (achievement.getAchieveLevel() > 0) {
                    earned++;
                }
            }
            fragment.topViewBadgeEarned.setText(earned + "/" + resource.data.size());
        }
    }
}
