/*
 * A one-argument Kotlin function applied to a CallValidator.Config and built from the client's
 * HttpClientConfig. It copies the client's expectSuccess setting into the validator config,
 * appends a ResponseValidationBlock to its validators, then returns Unit.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.ktor.client.HttpClientConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ValidatorInstaller extends Lambda implements Function1 {
    public final HttpClientConfig<?> config;

    public ValidatorInstaller(HttpClientConfig<?> config) {
        // super(1) gives the lambda its arity of one argument.
        super(1);
        this.config = config;
    }

    @Override
    public Object invoke(Object obj) {
        CallValidator.Config validatorConfig = (CallValidator.Config) obj;
        Intrinsics.checkNotNullParameter(validatorConfig, "$this$HttpResponseValidator");
        HttpClientConfig<?> config = this.config;
        // expectSuccess is a delegated property, so it is read through getValue with its metadata
        // entry at index 3 of HttpClientConfig.properties.
        validatorConfig.expectSuccess = (Boolean) config.expectSuccessProperty.getValue(config, HttpClientConfig.properties[3]);
        ResponseValidationBlock block = new ResponseValidationBlock(null);
        Intrinsics.checkNotNullParameter(block, "block");
        // The block is appended after any validators already in the list.
        validatorConfig.responseValidators.add(block);
        return Unit.INSTANCE;
    }
}
