package com.ixvonix.lib;

/**
 * Helper held by the painting screen for its guide animations (the guides themselves run through
 * StartGuideRunnable, IdleHintRunnable and PaintGuideRunnable).
 */
public final class GuideAnimationHelper {
}
