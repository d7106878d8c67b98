/*
 * Mutable copy of a kotlinx.serialization Json instance's settings. The constructor reads each
 * flag and string from json.configuration, and the serializers module from json itself, into
 * public fields that can then be changed. Reassigning a field later leaves the source Json
 * unchanged.
 */
package com.ixvonix.lib;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.json.JsonConfiguration;
import kotlin.jvm.internal.Intrinsics;

public final class JsonSettings {
    public boolean encodeDefaults;
    public boolean ignoreUnknownKeys;
    public boolean lenient;
    public boolean allowStructuredMapKeys;
    public boolean prettyPrint;
    public String prettyPrintIndent;
    public boolean coerceInputValues;
    public boolean useArrayPolymorphism;
    public String classDiscriminator;
    public boolean allowSpecialFloatingPointValues;
    public boolean useAlternativeNames;
    public SerializersModule serializersModule;

    public JsonSettings(Json json) {
        // json must not be null; the check throws before any field is read.
        Intrinsics.checkNotNullParameter(json, "json");
        JsonConfiguration configuration = json.configuration;
        encodeDefaults = configuration.encodeDefaults;
        ignoreUnknownKeys = configuration.ignoreUnknownKeys;
        lenient = configuration.lenient;
        allowStructuredMapKeys = configuration.allowStructuredMapKeys;
        prettyPrint = configuration.prettyPrint;
        // Copied as-is with no checks, like classDiscriminator below.
        prettyPrintIndent = configuration.prettyPrintIndent;
        coerceInputValues = configuration.coerceInputValues;
        useArrayPolymorphism = configuration.useArrayPolymorphism;
        classDiscriminator = configuration.classDiscriminator;
        allowSpecialFloatingPointValues = configuration.allowSpecialFloatingPointValues;
        useAlternativeNames = configuration.useAlternativeNames;
        // The module comes from the Json object rather than its configuration, and it is shared by
        // reference.
        serializersModule = json.serializersModule;
    }
}
