/*
 * Lazy initializer for a JigsawElement grid index. Kind 1 divides the parsed id by the template's
 * grid size, and kind 0 takes the remainder, e.g. id 9 with grid 4 gives 2 and 1.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JigsawIndexInitializer extends Lambda<Integer> implements Function0<Integer> {
    public final int kind;
    public final Object element;

    public JigsawIndexInitializer(int i, Object obj) {
        super(0);
        this.kind = i;
        this.element = obj;
    }

    @Override
    public final Integer invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Any other kind throws NullPointerException. element must be a JigsawElement or
                // the cast fails.
                throw null;
            }
            return Integer.valueOf(Integer.parseInt(((JigsawElement) this.element).elementId) / ((JigsawElement) this.element).template.getGridSize());
        }
        return Integer.valueOf(Integer.parseInt(((JigsawElement) this.element).elementId) % ((JigsawElement) this.element).template.getGridSize());
    }
}
