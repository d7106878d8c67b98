package com.ixvonix.lib;

/**
 * createKotlinClass returns a new DefaultRandomSource on every call.
 */
public class ClassFactory extends ReflectionFactoryBase {

    @Override
    public RandomSource2 createKotlinClass() {
        return new DefaultRandomSource();
    }

}
