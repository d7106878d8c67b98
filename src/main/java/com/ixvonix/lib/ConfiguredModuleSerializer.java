/*
 * Json instance built from the given settings and serializers module. Unless the module equals
 * DefaultSettings.defaults, the constructor dumps the module into a PolymorphismChecker made from
 * the settings' useArrayPolymorphism and classDiscriminator.
 */
package com.ixvonix.lib;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;

public final class ConfiguredModuleSerializer extends Json {

    public ConfiguredModuleSerializer(JsonSettings configuration, SerializersModule module) {
        super(configuration, module, null);
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(module, "module");
        if (!Intrinsics.areEqual(module, DefaultSettings.defaults)) {
            module.dumpTo(new PolymorphismChecker(configuration.useArrayPolymorphism, configuration.classDiscriminator));
        }

    }
}
