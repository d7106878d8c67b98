/*
 * Builds and updates a MaterialButton's background: a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable. That LayerDrawable holds a ripple outline shape
 * with no fill and the filled, stroked button shape. The fields hold style values that
 * updateBackground reads. The later helpers, such as updateShapeAppearance and updateTint, find
 * the shapes again by unwrapping the inset and layer drawables, and they change no drawable while
 * layerDrawable is still null, that is before updateBackground has run.
 */
package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import java.util.concurrent.atomic.AtomicInteger;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.R;

public class MaterialButtonHelper {

  public final MaterialButton button;

  public ShapeAppearanceModel shapeAppearance;

  /**
   * Insets in pixels placed around the shapes inside the ripple; updatePadding replaces the top
   * and bottom values.
   */
  public int insetLeft;
  public int insetTop;
  public int insetRight;
  public int insetBottom;
  public int cornerSize;
  public int elevation;
  public int strokeWidth;
  public PorterDuff.Mode tintMode;
  public ColorStateList tintList;
  public ColorStateList strokeColor;
  public ColorStateList rippleColor;
  public Drawable maskDrawable;
  public LayerDrawable layerDrawable;

  public boolean isCheckable;

  /**
   * When true, the stroke of the ripple shape uses the theme's colorSurface instead of
   * transparent.
   */
  public boolean hasCompatRipple = false;
  /**
   * While this is false, updatePadding rebuilds the whole background to apply the new insets.
   */
  public boolean backgroundApplied = false;
  public boolean isPressedState = false;

  public MaterialButtonHelper(
      MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
    this.button = button;
    shapeAppearance = shapeAppearanceModel;
  }

  /**
   * Uses layer 2 when there are three or more layers, otherwise layer 1. With fewer than two
   * layers, or before any background exists, it returns null.
   */
  public ShapeAppearanceTarget getStrokeDrawable() {
    if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
      return layerDrawable.getNumberOfLayers() > 2
          ? (ShapeAppearanceTarget) layerDrawable.getDrawable(2)
          : (ShapeAppearanceTarget) layerDrawable.getDrawable(1);
    } else {
      return null;
    }
  }

  public MaterialShapeDrawable getMaterialShape() {
    return getShapeDrawable(false);
  }

  public final MaterialShapeDrawable getShapeDrawable(boolean getRippleDrawable) {
    // Null until updateBackground has built the drawables.
    if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
      return null;
    }

    // All the layers are wrapped in an InsetDrawable, which we need to bypass to get the desired
    // drawable. The ripple shape is the first layer, the button shape the second.
    InsetDrawable insetDrawable = (InsetDrawable) layerDrawable.getDrawable(0);
    LayerDrawable rippleDrawable = (LayerDrawable) insetDrawable.getDrawable();

    return (MaterialShapeDrawable) rippleDrawable.getDrawable(getRippleDrawable ? 0 : 1);
  }

  public final MaterialShapeDrawable getRippleShape() {
    return getShapeDrawable(true);
  }

  /**
   * Stores the model for future rebuilds and pushes it into the shapes that already exist.
   */
  public void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
    this.shapeAppearance = shapeAppearance;

    if (getMaterialShape() != null) {
      MaterialShapeDrawable materialShape = getMaterialShape();
      // The model is written straight into drawableState, so invalidateSelf is needed to schedule
      // a redraw with it.
      materialShape.drawableState.shapeAppearanceModel = shapeAppearance;
      materialShape.invalidateSelf();
    }

    if (getRippleShape() != null) {
      MaterialShapeDrawable rippleShape = getRippleShape();
      rippleShape.drawableState.shapeAppearanceModel = shapeAppearance;
      rippleShape.invalidateSelf();
    }

    if (getStrokeDrawable() != null) {
      getStrokeDrawable().setShapeAppearanceModel(shapeAppearance);
    }
  }

  public final void updatePadding(int paddingTop, int paddingBottom) {
    // Replaces the top and bottom insets and shifts the button's padding by the same difference.
    AtomicInteger idCounter = ViewCompatHelper.idCounter;
    int paddingStart = button.getPaddingStart();
    int paddingTopRelative = button.getPaddingTop();
    int paddingEnd = button.getPaddingEnd();
    int paddingBottomRelative = button.getPaddingBottom();
    // The old insets are kept so the padding can be shifted by the difference.
    int initialInsetTop = insetTop;
    int initialInsetBottom = insetBottom;
    insetBottom = paddingBottom;
    insetTop = paddingTop;
    if (!backgroundApplied) {
      updateBackground();
    }
    // Example: insetTop goes from 4 to 10 and the top padding is 12, so the new top padding is 18.
    // The content moves down by the same 6 pixels as the background edge.
    button.setPaddingRelative(
        paddingStart, paddingTopRelative + paddingTop - initialInsetTop, paddingEnd,
        paddingBottomRelative + paddingBottom - initialInsetBottom);
  }

  /**
   * Makes new drawables from the current fields on every call and installs them in place of any
   * earlier background, so changes made earlier through the shape getters are lost.
   */
  public final void updateBackground() {
    MaterialShapeDrawable btnShape;

    btnShape = new MaterialShapeDrawable(shapeAppearance);
    btnShape.initializeFromContext(button.getContext());
    btnShape.setTintList(tintList);
    if (tintMode != null) {
      btnShape.setTintMode(tintMode);
    }
    btnShape.setStroke(strokeWidth, strokeColor);

    MaterialShapeDrawable rippleShape = new MaterialShapeDrawable(shapeAppearance);
    // The ripple shape has no fill; only its stroke, the same width as the button's, can show.
    rippleShape.setTint(Color.TRANSPARENT);

    rippleShape.setStrokeColor(strokeWidth,
            hasCompatRipple ? StringUtils.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);

    Drawable rippleDrawable;
    // The mask limits the ripple to the button's shape; its opaque white area is where the ripple
    // is drawn.
    maskDrawable = new MaterialShapeDrawable(shapeAppearance);

    maskDrawable.setTint(Color.WHITE);

    ColorStateList rippleColor = RippleColors.sanitize(this.rippleColor);

    LayerDrawable rippleLayerDrawable =
        new LayerDrawable(new Drawable[] {rippleShape, btnShape});
    // The insets shrink both shapes inside the view bounds by the inset fields, which must be set
    // before this call.
    InsetDrawable insetLayerDrawable =
        new InsetDrawable(rippleLayerDrawable, insetLeft, insetTop, insetRight, insetBottom);

    this.layerDrawable =
        new RippleDrawable(rippleColor, insetLayerDrawable, maskDrawable);

    rippleDrawable = layerDrawable;

    // Elevation is applied after the new background is installed, to the button shape found again
    // through getMaterialShape.
    button.setInternalBackground(rippleDrawable);
    MaterialShapeDrawable shape = getMaterialShape();
    if (shape != null) {
      shape.setElevation(elevation);
    }
  }

  /**
   * Refreshes only the strokes of shapes that already exist. The ripple stroke is updated only
   * when the button shape exists as well.
   */
  public final void updateTint() {
    MaterialShapeDrawable materialShapeDrawable = getMaterialShape();
    MaterialShapeDrawable rippleShapeDrawable = getRippleShape();
    if (materialShapeDrawable != null) {
      materialShapeDrawable.setStroke(strokeWidth, strokeColor);

      if (rippleShapeDrawable != null) {
        rippleShapeDrawable.setStrokeColor(strokeWidth,
                hasCompatRipple ? StringUtils.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
      }
    }
  }
}
