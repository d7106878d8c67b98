/*
 * Updates a fragment's achievement header and badge list each time a loaded resource of
 * achievements arrives. It first builds a summary string of the status, message and list size,
 * then acts only on a SUCCESS result. For that result it adds up the collected levels of every
 * achievement into a badge count and notes whether any achievement has its current level achieved.
 * The count goes into a pluralised "earned" text, the award image is shown or hidden, and the list
 * goes to the badge adapter. All state lives in the fragment: its views, its adapter and its
 * achievementEnabled flag.
 */
package com.ixvonix.lib;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.Achievement;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementObserver2 implements Observer<Object> {
    /**
     * Fragment whose views, badge adapter and achievementEnabled flag this observer reads and
     * writes.
     */
    public final MyWorksFragment2 fragment;

    @Override
    public final void onChanged(Object data) {
        Object message;
        List<Achievement> list;
        final MyWorksFragment2 myWorksFragment2 = this.fragment;
        final Resource resource = (Resource) data;
        final String tag = MyWorksFragment2.TAG;
        Intrinsics.checkNotNullParameter(myWorksFragment2, "this$0");
        final StringBuilder sb = new StringBuilder();
        LoadState status = null;
        sb.append("onChange, status: ");
        Object o;
        // A null resource gives null for each summary part instead of failing.
        if (resource == null) {
            o = null;
        } else {
            o = resource.status;
        }
        sb.append(o);
        sb.append(", message: ");
        if (resource == null) {
            message = null;
        } else {
            message = resource.message;
        }
        sb.append(message);
        sb.append(", data: ");
        if (resource == null) {
            o = null;
        } else {
            // The data part is the list size, or null when the list is absent.
            list = (List<Achievement>) resource.data;
            if (list != null) {
                o = list.size();
            } else {
                o = null;
            }
        }

        sb.append(o);
        sb.toString();
        if (resource != null) {
            status = resource.status;
        }
        // A null resource or any other status leaves every view unchanged.
        if (status != null && status == LoadState.SUCCESS) {
            Iterable iterable;
            Iterator<Achievement> iterator;
            int badgeCount;
            boolean canGetAward;
            iterable = (List) resource.data;
            // Null data gives a count of 0 and no award, so the plural for zero is used.
            if (iterable == null) {
                badgeCount = 0;
                canGetAward = false;
            } else {
                iterator = ((Iterable<Achievement>) iterable).iterator();
                badgeCount = 0;
                canGetAward = false;

                while (iterator.hasNext()) {
                    final Achievement achievement = iterator.next();
                    // The count is the sum of collected levels, not the number of achievements:
                    // levels 2, 0 and 3 give 5.
                    badgeCount += achievement.getCollectedLevel();
                    achievement.getAchieveLevel();
                    // One achievement with its current level achieved is enough to show the award.
                    if (achievement.isCurrentLevelAchieved()) {
                        canGetAward = true;
                    }
                }
            }
            final String quantityString = myWorksFragment2.getResources().getQuantityString(R.plurals.badge, badgeCount);
            Intrinsics.checkNotNullExpressionValue(quantityString, "resources.getQuantityString(R.plurals.badge, collectBadgeCount)");
            // The format gets the number and its plural word, for example 5 with the plural form
            // for 5.
            final String string = myWorksFragment2.getResources().getString(R.string.achievement_badge_earned, new Object[] { badgeCount, quantityString });
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.achievement_badge_earned, collectBadgeCount, badgedCountQuantity)");
            final TextView topViewBadgeEarned2 = myWorksFragment2.topViewBadgeEarned;
            if (topViewBadgeEarned2 != null) {
                // Flag 0 is legacy mode, so markup in the string is rendered.
                topViewBadgeEarned2.setText(HtmlCompat.fromHtml(string, 0));
            }
            if (canGetAward) {
                final ImageView topViewGetAward = myWorksFragment2.topViewGetAward;
                if (topViewGetAward != null) {
                    // 0 is View.VISIBLE.
                    topViewGetAward.setVisibility(0);
                }
                final FragmentActivity activity2 = myWorksFragment2.getActivity();
                // The flag is set here and never cleared in this method, so the animation starts
                // only on the first qualifying update. An activity is needed to load the
                // animation.
                if (activity2 != null && !myWorksFragment2.achievementEnabled) {
                    myWorksFragment2.achievementEnabled = true;
                    final ImageView topViewGetAward2 = myWorksFragment2.topViewGetAward;
                    if (topViewGetAward2 != null) {
                        topViewGetAward2.startAnimation(AnimationUtils.loadAnimation(activity2, R.anim.my_work_top_view_get_award));
                    }
                }
            } else {
                final ImageView topViewGetAward3 = myWorksFragment2.topViewGetAward;
                if (topViewGetAward3 != null) {
                    // 8 is View.GONE.
                    topViewGetAward3.setVisibility(8);
                }
            }
            // Null data skips the adapter, which keeps its previous list.
            final List list2 = (List) resource.data;
            if (list2 != null) {
                final AchievementBadgeAdapter badgeAdapter = myWorksFragment2.badgeAdapter;
                if (badgeAdapter != null) {
                    Intrinsics.checkNotNullParameter(list2, "list");
                    badgeAdapter.setAchievements(list2);
                }
                final RecyclerView.Adapter badgeAdapter2 = myWorksFragment2.badgeAdapter;
                if (badgeAdapter2 != null) {
                    // Full refresh, because the whole list was replaced.
                    badgeAdapter2.notifyDataSetChanged();
                }
            }
        }
    }

    public AchievementObserver2(final MyWorksFragment2 fragment) {
        this.fragment = fragment;
    }
}
