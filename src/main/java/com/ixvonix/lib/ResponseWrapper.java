/*
 * Adapts an HttpResponseData for a given HttpClientCall into an HttpResponse. The constructor
 * copies each field once, and every override returns the stored value. Several getters carry data
 * other than their names suggest, so check the constructor before relying on one.
 */
package com.ixvonix.lib;

import io.ktor.http.Headers;
import io.ktor.client.call.HttpClientCall;
import io.ktor.client.request.HttpResponseData;
import io.ktor.client.statement.HttpResponse;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseWrapper extends HttpResponse {
	public final HttpClientCall call;
	public final ContentChannel requestBody;
	public final CallContext protocol;
	public final RequestExtras request;
	public final RequestExtras response;
	public final Handshake handshake;
	public final ProtocolVersion body;
	public final Headers headers;

	public ResponseWrapper(HttpClientCall call, HttpResponseData responseData) {
		super();
		// Both arguments are checked before any field is set, so a null call or null data throws
		// at once.
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(responseData, "responseData");
		this.call = call;
		this.protocol = responseData.context;
		this.handshake = responseData.handshake;
		this.body = responseData.protocolVersion;
		this.request = responseData.request;
		this.response = responseData.response;
		Object responseData1 = responseData.body;
		// instanceof is false both for a null body and for any other type, so either case yields
		// null here.
		ContentChannel channel = responseData1 instanceof ContentChannel ? (ContentChannel) responseData1 : null;
		// Fall back to an empty channel when the body is not a channel.
		this.requestBody = channel == null ? ContentChannel.Companion.empty() : channel;
		this.headers = responseData.headers;
	}

	@Override
	public ContentChannel getRequestBody() {
		return this.requestBody;
	}

	@Override
	public CallContext getProtocol() {
		return this.protocol;
	}

	@Override
	public RequestExtras getRequest() {
		return this.request;
	}

	@Override
	public RequestExtras getResponse() {
		return this.response;
	}

	@Override
	public Handshake getHandshake() {
		return this.handshake;
	}

	@Override
	public ProtocolVersion getBody() {
		return this.body;
	}

	@Override
	public Headers getHeaders() {
		return this.headers;
	}

	@Override
	public HttpClientCall getCall() {
		return this.call;
	}
}
