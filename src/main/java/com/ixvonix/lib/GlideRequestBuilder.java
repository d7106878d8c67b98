/*
 * Narrows Glide's RequestBuilder to this subclass: every override calls the superclass method and
 * casts the result to GlideRequestBuilder, while the declared return types stay the base ones.
 * Each cast succeeds only when the superclass returns an instance of this class, as it does when
 * it returns the receiver; any other result makes the cast throw ClassCastException.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
	public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
		// The transcode class fixes the type that the finished request delivers.
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public GlideRequestBuilder<TranscodeType> clone() {
		// The unchecked cast keeps the generic type across the copy.
		return (GlideRequestBuilder<TranscodeType>) super.clone();
	}

	@Override
	public RequestBuilder addListener(RequestListener listener) {
		// Adds to the listeners already set, unlike listener below, which replaces them.
		return (GlideRequestBuilder) super.addListener(listener);
	}

	@Override
	public BaseRequestOptions centerCrop() {
		// Option methods are declared to return BaseRequestOptions, so a caller must cast the
		// result to keep chaining builder methods such as load.
		return (GlideRequestBuilder) super.centerCrop();
	}

	@Override
	public BaseRequestOptions decode(Class resourceClass) {
		return (GlideRequestBuilder) super.decode(resourceClass);
	}

	@Override
	public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
		return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
	}

	@Override
	public BaseRequestOptions downsample(DownsampleStrategy strategy) {
		return (GlideRequestBuilder) super.downsample(strategy);
	}

	@Override
	public BaseRequestOptions fallback(int resourceId) {
		// Takes an Android resource id, shown when the model to load is null.
		return (GlideRequestBuilder) super.fallback(resourceId);
	}

	@Override
	public RequestBuilder listener(RequestListener listener) {
		return (GlideRequestBuilder) super.listener(listener);
	}

	@Override
	public RequestBuilder load(Object model) {
		// The typed load overloads below follow the same pattern; each replaces the model set by
		// any earlier load call.
		return (GlideRequestBuilder) super.load(model);
	}

	@Override
	public BaseRequestOptions optionalCenterCrop() {
		return (GlideRequestBuilder) super.optionalCenterCrop();
	}

	@Override
	public BaseRequestOptions optionalCenterInside() {
		return (GlideRequestBuilder) super.optionalCenterInside();
	}

	@Override
	public BaseRequestOptions optionalFitCenter() {
		return (GlideRequestBuilder) super.optionalFitCenter();
	}

	@Override
	public BaseRequestOptions override(int width, int height) {
		// Width and height are target sizes in pixels, passed unchanged to the superclass.
		return (GlideRequestBuilder) super.override(width, height);
	}

	@Override
	public BaseRequestOptions priority(Priority priority) {
		return (GlideRequestBuilder) super.priority(priority);
	}

	@Override
	public BaseRequestOptions set(Option option, Object value) {
		// The value's type must match what the option expects; this override adds no check of its
		// own.
		return (GlideRequestBuilder) super.set(option, value);
	}

	@Override
	public BaseRequestOptions signature(Key key) {
		return (GlideRequestBuilder) super.signature(key);
	}

	@Override
	public BaseRequestOptions sizeMultiplier(float multiplier) {
		// The multiplier is forwarded unchanged; any range check is left to the superclass.
		return (GlideRequestBuilder) super.sizeMultiplier(multiplier);
	}

	@Override
	public BaseRequestOptions skipMemoryCache(boolean skip) {
		return (GlideRequestBuilder) super.skipMemoryCache(skip);
	}

	@Override
	public BaseRequestOptions transform(Transformation transformation) {
		return (GlideRequestBuilder) super.transform(transformation);
	}

	@Override
	public BaseRequestOptions useAnimationPool(boolean useAnimationPool) {
		return (GlideRequestBuilder) super.useAnimationPool(useAnimationPool);
	}

	@Override
	public RequestBuilder apply(BaseRequestOptions options) {
		// Merges the given options into this builder's own.
		return (GlideRequestBuilder) super.apply(options);
	}

	@Override
	public RequestBuilder load(Bitmap bitmap) {
		return (GlideRequestBuilder) super.load(bitmap);
	}

	@Override
	public RequestBuilder load(String string) {
		return (GlideRequestBuilder) super.load(string);
	}

	@Override
	public RequestBuilder load(Uri uri) {
		return (GlideRequestBuilder) super.load(uri);
	}

	@Override
	public RequestBuilder load(File file) {
		return (GlideRequestBuilder) super.load(file);
	}
}
