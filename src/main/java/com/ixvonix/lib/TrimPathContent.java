/*
 * Lottie trim-path content that builds start, end and offset animations from a trim path shape,
 * registers them on the layer and listens to each. Any change in one of the three is passed on to
 * every listener in its own list; it takes no part in content wiring, since setContents does
 * nothing.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.content.Content;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener
{
    public final BaseKeyframeAnimation<?, Float> endAnimation;
    public final boolean hidden;
    public final String name;
    public final List<BaseKeyframeAnimation.AnimationListener> listeners;
    public final BaseKeyframeAnimation<?, Float> offsetAnimation;
    public final BaseKeyframeAnimation<?, Float> startAnimation;
    public final ShapeTrimPath.Type type;
    
    public TrimPathContent(final BaseLayer baseLayer, final ShapeTrimPath shapeTrimPath) {
        super();
        // Listeners to notify when any of the three values changes; starts empty.
        this.listeners = new ArrayList<BaseKeyframeAnimation.AnimationListener>();
        this.name = shapeTrimPath.getName();
        this.hidden = shapeTrimPath.isHidden();
        this.type = shapeTrimPath.getType();
        this.startAnimation = shapeTrimPath.getStart().createAnimation();
        this.endAnimation = shapeTrimPath.getEnd().createAnimation();
        this.offsetAnimation = shapeTrimPath.getOffset().createAnimation();
        // Adding them to the layer lets the layer drive their progress; this object then hears
        // each update through the listener calls below.
        baseLayer.addAnimation(this.startAnimation);
        baseLayer.addAnimation(this.endAnimation);
        baseLayer.addAnimation(this.offsetAnimation);
        this.startAnimation.addUpdateListener(this);
        this.endAnimation.addUpdateListener(this);
        this.offsetAnimation.addUpdateListener(this);
    }
    
    @Override
    public void onValueChanged() {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onValueChanged();
        }
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public void setContents(final List<Content> list, final List<Content> list2) {
    }
}
