/*
 * Glide request options subclass in which every method calls the matching RequestOptions method
 * and casts the result back to AppRequestOptions. Because of this, a fluent chain such as
 * diskCacheStrategy(...).override(...).priority(...) keeps the concrete type instead of falling
 * back to the base type. No state is added, and all option values live in the inherited fields.
 * Each cast relies on the base method returning an object of the receiver's runtime class, meaning
 * either the receiver itself or a clone of it.
 */
package com.ixvonix.lib;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

  /**
   * Typed variant of apply with a wildcard parameter. It goes through the same super.apply as the
   * raw override below, merging the options set in o into this instance.
   */
  public AppRequestOptions applyOptions(BaseRequestOptions<?> o) {
    return (AppRequestOptions) super.apply(o);
  }

  /**
   * The raw parameter type is needed to match the inherited signature, and the suppression only
   * silences the resulting raw and unchecked warnings.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  public AppRequestOptions apply(BaseRequestOptions o) {
    return (AppRequestOptions) super.apply(o);
  }

  /**
   * Once autoClone is set, option calls on a locked instance work on a copy instead of failing.
   */
  @Override
  public AppRequestOptions autoClone() {
    return (AppRequestOptions) super.autoClone();
  }

  /**
   * super.clone ends in Object.clone, which keeps the runtime class, so the downcast holds.
   */
  @Override
  public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  public AppRequestOptions decode(Class clazz) {
    return (AppRequestOptions) super.decode(clazz);
  }

  @Override
  public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public AppRequestOptions downsample(DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  @Override
  public AppRequestOptions fallback(int resourceId) {
    return (AppRequestOptions) super.fallback(resourceId);
  }

  @Override
  public AppRequestOptions format(DecodeFormat format) {
    return (AppRequestOptions) super.format(format);
  }

  /**
   * After lock, further option changes throw unless autoClone was called first.
   */
  @Override
  public AppRequestOptions lock() {
    return (AppRequestOptions) super.lock();
  }

  @Override
  public AppRequestOptions optionalCenterCrop() {
    return (AppRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public AppRequestOptions optionalCenterInside() {
    return (AppRequestOptions) super.optionalCenterInside();
  }

  @Override
  public AppRequestOptions optionalFitCenter() {
    return (AppRequestOptions) super.optionalFitCenter();
  }

  /**
   * Fixes the target size in pixels so Glide does not take it from the target view.
   */
  @Override
  public AppRequestOptions override(int width, int height) {
    return (AppRequestOptions) super.override(width, height);
  }

  @Override
  public AppRequestOptions priority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override
  public AppRequestOptions set(Option option, Object value) {
    return (AppRequestOptions) super.set(option, value);
  }

  @Override
  public AppRequestOptions signature(Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  @Override
  public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public AppRequestOptions skipMemoryCache(boolean skip) {
    return (AppRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  public AppRequestOptions transform(Transformation transformation) {
    return (AppRequestOptions) super.transform(transformation);
  }

  @Override
  public AppRequestOptions useAnimationPool(boolean flag) {
    return (AppRequestOptions) super.useAnimationPool(flag);
  }
}
