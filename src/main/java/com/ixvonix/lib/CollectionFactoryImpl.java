package com.ixvonix.lib;

public class CollectionFactoryImpl implements CollectionFactory {

    /**
     * The factory argument is ignored; each create() returns a new OrderedTreeMap.
     */
    public CollectionFactoryImpl(ObjectConstructorFactory objectConstructorFactory) {

    }

    @Override
    public Object create() {
        return new OrderedTreeMap<>();
    }

}
