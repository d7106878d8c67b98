/*
 * Turns a tap on a text span into an accessibility action. onClick ignores the clicked view, puts
 * accessibilityId into a Bundle under "ACCESSIBILITY_CLICKABLE_SPAN_ID" and asks the stored node
 * to perform the stored action with that Bundle.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int accessibilityId;
    public final AccessibilityNodeInfoCompat provider;
    public final int action;

    public AccessibilityClickableSpan(int accessibilityId, AccessibilityNodeInfoCompat provider, int action) {
        this.accessibilityId = accessibilityId;
        this.provider = provider;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.accessibilityId);
        // The node and the action are fixed at construction, so every click on one span sends the
        // same request.
        AccessibilityNodeInfoCompat provider = this.provider;
        int action = this.action;
        provider.performAction(action, bundle);
    }
}
