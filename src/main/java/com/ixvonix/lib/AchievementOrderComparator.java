/*
 * Orders achievements by where each one's id appears in a given list, so a sort follows that
 * list's sequence.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.Achievement;

import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;

public final class AchievementOrderComparator<T> implements Comparator<T> {
   public final List order;

   public AchievementOrderComparator(List order) {
      this.order = order;
   }

   /**
    * Both arguments are cast to Achievement, so any other element type throws ClassCastException.
    * An id missing from the list gets index -1 and sorts before every listed id.
    */
   public final int compare(T first, T second) {
      Achievement achievement = (Achievement)first;
      Integer index = this.order.indexOf(achievement.getAchievementId());
      achievement = (Achievement)second;
      return ComparisonsKt.compareValues(index, this.order.indexOf(achievement.getAchievementId()));
   }
}
