package com.ixvonix.lib;

/**
 * Decides whether a component or a class matches.
 */
public interface ClassMatcher {

    /**
     * Checks a class alone, with no component instance to inspect.
     */
    boolean matches(Component holder);

    boolean matchesType(Class<?> type);

}
