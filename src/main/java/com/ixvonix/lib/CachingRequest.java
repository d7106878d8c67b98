/*
 * Ad request data whose copies, made through withContext for a view holder, share one result
 * reference and one resolved flag with the instance they came from. A result stored or a
 * resolution flagged through any copy is therefore seen by all of them, while each copy carries
 * its own holder.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Ad data that shares its cached result and state flags with copies made for other holders.
 */
public class CachingRequest extends AdData
{
	public final AtomicReference<RequestParams> cachedResult;

	public final AtomicBoolean resolved;

	/**
	 * Not shared: the copy constructor leaves this field to its own initializer, so each copy
	 * starts with a fresh consumed flag.
	 */
	public final AtomicBoolean consumed = new AtomicBoolean();

	public CachingRequest(final JSONObject config,
			final JSONObject format,
			final AdFetchContext context)
	{
		// The first request has no holder; holders are attached only through copies.
		super(config, format, null, context);
		cachedResult = new AtomicReference<>();
		resolved = new AtomicBoolean();
	}

	public CachingRequest(final CachingRequest request, final AdViewHolder holder)
	{
		super(request.getConfig(), request.getFormat(), holder, request.fetchContext);
		cachedResult = request.cachedResult;
		resolved = request.resolved;
	}

	@Override
	public AdData withContext(final AdViewHolder view)
	{
		return new CachingRequest(this, view);
	}
}
