/*
 * Animatable float property named childrenAlpha on a ViewGroup: setting it records the value as a
 * view tag and copies it onto the alpha of each current child, leaving the group's own alpha
 * alone.
 */
package com.ixvonix.lib;

import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String str) {
        super(Float.class, str);
    }

    @Override
    public Object get(Object obj) {
        Float f = (Float) ((ViewGroup) obj).getTag(vk0.mtrl_internal_children_alpha_tag);
        // A group never set through this property reads as 1.0, fully opaque.
        return f == null ? Float.valueOf(1.0f) : f;
    }

    @Override
    public void set(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        float floatValue = ((Float) obj2).floatValue();
        viewGroup.setTag(vk0.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        // Only children present at this call are updated; a child added afterwards keeps its own
        // alpha until the next set.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
