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

/**
 * Glide RequestOptions subclass whose overrides only cast the parent's result back to this type,
 * so chained calls keep an AppRequestOptions. Each cast throws ClassCastException if the parent
 * ever returns an object of another class.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

  /**
   * Typed form of apply for callers that need the subclass without casting; it merges the given
   * options into this instance.
   */
  public AppRequestOptions applyOptions(BaseRequestOptions<?> o) {
    return (AppRequestOptions) super.apply(o);
  }

  /**
   * Raw types match the parent's generic signature, so this override keeps the bridge method and
   * adds only the cast.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  public BaseRequestOptions apply(BaseRequestOptions o) {
    return (AppRequestOptions) super.apply(o);
  }

  @Override
  public BaseRequestOptions autoClone() {
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  public BaseRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  public BaseRequestOptions decode(Class clazz) {
    return (AppRequestOptions) super.decode(clazz);
  }

  @Override
  public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public BaseRequestOptions downsample(DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  @Override
  public BaseRequestOptions fallback(int resourceId) {
    return (AppRequestOptions) super.fallback(resourceId);
  }

  @Override
  public BaseRequestOptions format(DecodeFormat format) {
    return (AppRequestOptions) super.format(format);
  }

  /**
   * After lock, the parent's rules for locked options apply to every setter below, since each one
   * delegates unchanged.
   */
  @Override
  public BaseRequestOptions lock() {
    return (AppRequestOptions) super.lock();
  }

  @Override
  public BaseRequestOptions optionalCenterCrop() {
    return (AppRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public BaseRequestOptions optionalCenterInside() {
    return (AppRequestOptions) super.optionalCenterInside();
  }

  @Override
  public BaseRequestOptions optionalFitCenter() {
    return (AppRequestOptions) super.optionalFitCenter();
  }

  @Override
  public BaseRequestOptions override(int width, int height) {
    return (AppRequestOptions) super.override(width, height);
  }

  @Override
  public BaseRequestOptions priority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override
  public BaseRequestOptions set(Option option, Object value) {
    return (AppRequestOptions) super.set(option, value);
  }

  @Override
  public BaseRequestOptions signature(Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  @Override
  public BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public BaseRequestOptions skipMemoryCache(boolean skip) {
    return (AppRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  public BaseRequestOptions transform(Transformation transformation) {
    return (AppRequestOptions) super.transform(transformation);
  }

  @Override
  public BaseRequestOptions useAnimationPool(boolean flag) {
    return (AppRequestOptions) super.useAnimationPool(flag);
  }
}
