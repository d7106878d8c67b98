/*
 * Immutable value pairing a resource id with a needEmail flag; equality, hash code and string form
 * are all derived from both fields.
 */
package com.ixvonix.lib;

public final class FeedbackItem {
    public final boolean needEmail;
    public final int resId;

    public FeedbackItem(int resId, boolean needEmail) {
        this.resId = resId;
        this.needEmail = needEmail;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackItem)) {
            return false;
        }
        FeedbackItem feedbackItem = (FeedbackItem) obj;
        return this.resId == feedbackItem.resId && this.needEmail == feedbackItem.needEmail;
    }

    public int hashCode() {
        // The hash is resId times 31 plus 1 when needEmail is set, so resId 5 with needEmail gives
        // 156; equal items always hash equally.
        int result = this.resId * 31;
        boolean needEmail = this.needEmail;
        int flag = needEmail ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }
        return result + flag;
    }

    public String toString() {
        StringBuilder builder = Analytics2.newBuilder("FeedbackItem(resId=");
        builder.append(this.resId);
        builder.append(", needEmail=");
        builder.append(this.needEmail);
        builder.append(')');
        return builder.toString();
    }
}
