/*
 * Builds an empty EnumSet for a generic type such as EnumSet<Color>, taking the element class from
 * the first type argument. It plugs into Gson's ObjectConstructor so that deserialization can fill
 * the set afterwards.
 */
package com.ixvonix.lib;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import com.google.gson.internal.ObjectConstructor;

public class EnumSetConstructor implements ObjectConstructor {
    public final Type type;

    public EnumSetConstructor(ObjectConstructorFactory parent, Type type) {
        this.type = type;
    }

    @Override
    public Object construct() {
        Type elementType;
        if (type instanceof ParameterizedType) {
            ParameterizedType param = (ParameterizedType) type;
            Type[] typeArguments = param.getActualTypeArguments();
            elementType = typeArguments[0];
        } else {
            throw new ConstructionException(CommonUtils.newStringBuilder("Invalid EnumSet type: ").append(type.toString()).toString());
        }
        // A raw EnumSet fails the first check, and a wildcard or type-variable argument fails this
        // one; either way a ConstructionException names the full type.
        if (elementType instanceof Class) {
            return EnumSet.noneOf((Class) elementType);
        } else {
            throw new ConstructionException(CommonUtils.newStringBuilder("Invalid EnumSet type: ").append(type.toString()).toString());
        }
    }
}
