/*
 * Creates Kotlin reflection objects for Java classes. The static block tries to instantiate the
 * full reflection factory by class name. It falls back to a plain ReflectionFactory when that
 * class is absent, cannot be created, or has the wrong type. Both builders only check that a
 * factory exists, then construct ClassReference and TypeReference directly.
 */
package com.ixvonix.lib;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.ClassReference;
import kotlin.reflect.KTypeProjection;
import kotlin.jvm.internal.TypeReference;

public class ReflectionHelper {
    public static final ReflectionFactory REFLECTION_FACTORY;
    public static final KClass[] EMPTY_K_CLASSES = new KClass[0];

    static {
        ReflectionFactory factory = null;
        try {
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // fall back to the default factory below
        }
        REFLECTION_FACTORY = factory != null ? factory : new ReflectionFactory();
    }

    public static KClass createKClass(Class clazz) {
        Objects.requireNonNull(REFLECTION_FACTORY);
        return new ClassReference(clazz);
    }

    /**
     * Builds a non-nullable KType with no type arguments. For example, String.class gives the type
     * String rather than String?.
     */
    public static KType createKType(Class clazz) {
        ReflectionFactory factory = REFLECTION_FACTORY;
        KClass kClass = createKClass(clazz);
        List<KTypeProjection> arguments = Collections.emptyList();
        Objects.requireNonNull(factory);
        return new TypeReference(kClass, arguments, false);
    }

}
