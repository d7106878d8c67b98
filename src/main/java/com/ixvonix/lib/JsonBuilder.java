/*
 * Collects Gson settings, type adapter factories and instance creators, and create() turns them
 * into a Gson instance. In the combined list, factories registered later come first, hierarchy
 * factories come after them, and adapters for Date, Timestamp and java.sql.Date are appended last,
 * but only when both the date style and the time style are set. The builder's own factory lists
 * are also passed to Gson beside the combined list.
 */
package com.ixvonix.lib;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.internal.Excluder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.bind.TreeTypeAdapter.SingleTypeFactory;

public final class JsonBuilder {
    public final List<TypeAdapterFactory> factories = new ArrayList<TypeAdapterFactory>();
    public final List<TypeAdapterFactory> hierarchyFactories = new ArrayList<TypeAdapterFactory>();
    /**
     * Both styles start at DateFormat.DEFAULT; date adapters are added only when both are changed
     * from it.
     */
    public int dateStyle = DateFormat.DEFAULT;
    public int timeStyle = DateFormat.DEFAULT;
    public boolean prettyPrinting = false;
    public FieldNameTranslator fieldNamingStrategy;
    public LongSerializationPolicy longSerializationPolicy;
    public Excluder excluder;
    public boolean escapeHtml;
    public final Map<Type, TypeCreator<?>> instanceCreators;

    public JsonBuilder() {
        this.excluder = Excluder.DEFAULT;
        this.longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        this.fieldNamingStrategy = FieldNamingPolicy.IDENTITY;
        this.instanceCreators = new HashMap<Type, TypeCreator<?>>();
        // HTML escaping starts on, field naming starts as identity, and the excluder and long
        // policy start from the library defaults.
        this.escapeHtml = true;

    }

    public Gson create() {
        List<TypeAdapterFactory> factories = new ArrayList<TypeAdapterFactory>(
                this.factories.size() + this.hierarchyFactories.size() + 3);
        factories.addAll(this.factories);
        // Reversing puts the most recently registered factory first, so it is consulted before
        // earlier ones: factories registered as [A, B] become [B, A].
        java.util.Collections.reverse(factories);

        List<TypeAdapterFactory> hierarchyFactories = new ArrayList<>(this.hierarchyFactories);
        java.util.Collections.reverse(hierarchyFactories);
        // Hierarchy factories go after all plain ones, also newest first, so an exact-type factory
        // is consulted before a hierarchy match.
        factories.addAll(hierarchyFactories);

        addTypeAdaptersForDate(dateStyle, timeStyle, factories);

        return new Gson(excluder, fieldNamingStrategy, instanceCreators,
                false, false, false, escapeHtml, prettyPrinting,
                false, false,
                longSerializationPolicy,
                null, dateStyle, timeStyle,
                this.factories, this.hierarchyFactories,
                factories);
    }

    private void addTypeAdaptersForDate(int dateStyle, int timeStyle,
                                        List<TypeAdapterFactory> factories) {
        // Both styles must differ from DEFAULT: dateStyle SHORT with timeStyle DEFAULT adds
        // nothing.
        if (dateStyle != DateFormat.DEFAULT && timeStyle != DateFormat.DEFAULT) {
            DefaultDateTypeAdapter dateAdapter = new DefaultDateTypeAdapter(Date.class, dateStyle, timeStyle);
            DefaultDateTypeAdapter dateTimeAdapter = new DefaultDateTypeAdapter(Timestamp.class, dateStyle, timeStyle);
            DefaultDateTypeAdapter sqlDateAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, dateStyle, timeStyle);

            // read but not used
            JsonTypeAdapter<Class> CLASS_FACTORY = TypeAdapters.CLASS;
            // These are appended after all user factories, so a user factory for the same type is
            // consulted first.
            factories.add(new SingleTypeFactory(Date.class, dateAdapter));
            factories.add(new SingleTypeFactory(Timestamp.class, dateTimeAdapter));
            factories.add(new SingleTypeFactory(java.sql.Date.class, sqlDateAdapter));
        }
    }
}
