/*
 * An immutable pair of a time and a reward, with equality, hash code and text all built from both
 * fields.
 */
package com.ixvonix.lib;

public final class PlayingTimeTask {
   public final int reward;
   public final int time;

   public PlayingTimeTask(int time, int reward) {
      this.time = time;
      this.reward = reward;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlayingTimeTask)) {
         return false;
      } else {
         PlayingTimeTask task = (PlayingTimeTask)other;
         if (this.time != task.time) {
            return false;
         } else {
            return this.reward == task.reward;
         }
      }
   }

   public int hashCode() {
      // For example, time 10 and reward 5 hash to 315. Tasks that are equal always hash alike,
      // since both methods use the same two fields.
      return this.time * 31 + this.reward;
   }

   public String toString() {
      return StringUtils2.appendAndFinish(StringUtils2.newBuilder("PlayingTimeTask(time=").append(this.time).append(", reward="), this.reward, ')');
   }
}
