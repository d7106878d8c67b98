package com.ixvonix.lib;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import com.google.gson.internal.reflect.ReflectionAccessor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.ObjectConstructor;

/**
 * Picks how to build a type. Order: creator for the exact type, creator for the raw type, declared
 * no-arg constructor, collection or map default, then FallbackConstructor.
 */
public final class ObjectConstructorFactory {
    public final Map<Type, TypeCreator<?>> instanceCreators;
    public final ReflectionAccessor reflectionAccessor = ReflectionAccessor.INSTANCE;

    /**
     * @param instanceCreators : creators looked up by type and by raw type.
     */
    public ObjectConstructorFactory(Map<Type, TypeCreator<?>> instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    /**
     * Returns a factory that creates instances of the given type.
     *
     * @param targetType : the type to create.
     * @param <T>          : the type which the new object will be created.
     * @return : the factory.
     */
    public <T> ObjectConstructor<T> create(final TypeToken<T> targetType) {
        final Type type = targetType.getType();
        @SuppressWarnings("unchecked") // type must be same as T
        final Class<? super T> rawType = (Class<? super T>) targetType.getRawType();

        // first try an instance creator
        @SuppressWarnings("unchecked") // types must agree
        final TypeCreator<T> typeCreator = (TypeCreator<T>) instanceCreators.get(type);
        if (typeCreator != null) {
            return new ObjectConstructor<T>() {
                @Override
                public T construct() {
                    return typeCreator.createInstance(type);
                }
            };
        }

        @SuppressWarnings("unchecked") // types must agree
        final TypeCreator<T> rawTypeCreator =
                (TypeCreator<T>) instanceCreators.get(rawType);
        if (rawTypeCreator != null) {
            return new ObjectConstructor<T>() {
                @Override
                public T construct() {
                    // A raw-type creator still receives the full generic type.
                    return rawTypeCreator.createInstance(type);
                }
            };
        }

        // next try the no-argument constructor
        ObjectConstructor<T> specificConstruct = selectSpecificInstantiationStrategy(rawType);
        if (specificConstruct != null) return specificConstruct;

        final ObjectConstructor<T> defaultConstructor = selectDefaultInstantiationStrategies(type, rawType);
        if (defaultConstructor != null) return defaultConstructor;

        return resolveProcedureToCreateInstance(type, rawType);
    }

    /**
     * Falls back to the generic factory for the raw type.
     *
     * @param runtimeType       : the runtime type of the instance.
     * @param instantiationType : the raw type which the new object will be created.
     * @param <T>                 : the type which the new object will be created.
     * @return : the factory.
     */
    private <T> ObjectConstructor<T> resolveProcedureToCreateInstance(
            final Type runtimeType, final Class<? super T> instantiationType) {
        // finally fall back to the generic factory
        return new FallbackConstructor(this, instantiationType, runtimeType);
    }

    /**
     * Uses the raw type's no-argument constructor, if it has one.
     *
     * @param rawType : to be specified which class to be used.
     * @param <T>     : rawType of the object that is to be used.
     * @return : the new object factory, or null.
     */
    private <T> ObjectConstructor<T> selectSpecificInstantiationStrategy(Class<? super T> rawType) {
        try {
            // getDeclaredConstructor also finds private constructors, which are then made
            // accessible. Interfaces have none, so they fall through to the collection and map
            // defaults.
            final Constructor<? super T> constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                reflectionAccessor.makeAccessible(constructor);
            }
            return new ConstructorInstanceCreator(this, constructor);
        } catch (NoSuchMethodException ignored) { // in that case goes to the below
        }
        return null;
    }

    /**
     * Picks a factory for Collection and Map types.
     *
     * @param type    : the full type, used for EnumSet and Map key checks.
     * @param rawType : the raw type which that configured Collection or Map types.
     * @param <T>     : the type which that configured Collection or Map types.
     * @return : the factory to proceed, or null.
     */
    private <T> ObjectConstructor<T> selectDefaultInstantiationStrategies(Type type, Class<? super T> rawType) {

        // Subtypes must be tested before their supertypes: SortedSet and EnumSet before Set, and
        // ConcurrentNavigableMap before ConcurrentMap and SortedMap.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return new SortedSetFactory(this);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                return new EnumSetConstructor(this, type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                return new SetFactory(this);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                return new ArrayDequeFactory(this);
            } else {
                return new ListFactory(this);
            }
        }

        if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return new ConcurrentNavigableMapFactory(this);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return new ConcurrentMapFactory(this);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                return new TreeMapFactory(this);
            } else if (type instanceof ParameterizedType && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                return new LinkedHashMapFactory(this);
            } else {
                return new DefaultMapFactory(this);
            }
        }

        // Returns null for types that are neither Collection nor Map, so the caller falls back.
        return null;
    }

    @Override
    public String toString() {
        return instanceCreators.toString();
    }
}
