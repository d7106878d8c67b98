/*
 * An ImageView drawn on an oval ShapeDrawable background, colored from the theme's swipe-refresh
 * progress spinner background attribute and raised by elevation. It passes its own animation start
 * and end on to an optional listener.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicInteger;

public class CircleImageView extends ImageView {
   public Animation.AnimationListener animationListener;
   public int backgroundColor;
   public int shadowWidth;

   public CircleImageView(Context context) {
      super(context);
      float density = this.getContext().getResources().getDisplayMetrics().density;
      this.shadowWidth = (int)(3.5F * density);
      TypedArray attributes = this.getContext().obtainStyledAttributes(SwipeRefreshStyleable.SwipeRefreshLayout);
      // The literal fallback color is used when the theme leaves the attribute unset, and recycle
      // hands the TypedArray back, so it must not be read after that call.
      this.backgroundColor = attributes.getColor(SwipeRefreshStyleable.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor, -328966);
      attributes.recycle();
      ShapeDrawable background = new ShapeDrawable(new OvalShape());
      AtomicInteger generatedIds = qb.a_3;
      // Elevation is 4 dp converted to pixels; for example, density 2.0 gives 8 px.
      this.setElevation(density * 4.0F);
      background.getPaint().setColor(this.backgroundColor);
      this.setBackground(background);
   }

   public void onAnimationEnd() {
      super.onAnimationEnd();
      Animation.AnimationListener listener = this.animationListener;
      if (listener != null) {
         // The listener receives whatever animation is attached at that moment, which may be null.
         listener.onAnimationEnd(this.getAnimation());
      }

   }

   public void onAnimationStart() {
      super.onAnimationStart();
      Animation.AnimationListener listener = this.animationListener;
      if (listener != null) {
         listener.onAnimationStart(this.getAnimation());
      }

   }

   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public void setBackgroundColor(int color) {
      // The color only changes while the background is still a ShapeDrawable; otherwise the call
      // does nothing and backgroundColor keeps its old value. super is not called, so the view's
      // background is never replaced here.
      if (this.getBackground() instanceof ShapeDrawable) {
         ((ShapeDrawable)this.getBackground()).getPaint().setColor(color);
         this.backgroundColor = color;
      }

   }
}
