/*
 * Builds a dependency container from component specs gathered from an event dispatcher, each
 * ComponentSource and any extra specs. The constructor links every spec to the specs that provide
 * its dependencies, rejects duplicate single providers and dependency cycles, checks required
 * dependencies, and then fills the lookup maps with caching providers. getProvider reads the
 * per-interface map of value components, and getSetProvider reads the per-interface map of sets
 * built from components that are not values. The maps are filled only in the constructor, and the
 * two getters only read them.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public class ComponentRuntime extends ComponentContainerBase {
    public static final int DEFAULT_VALUE;
    /**
     * One caching provider per spec, each wrapping a ComponentValueFactory that receives this
     * runtime.
     */
    public final Map<ComponentSpec<?>, CachingProvider<?>> componentsByKey = new HashMap<>();
    /**
     * Maps each interface to the provider of the single value component that offers it.
     */
    public final Map<Class<?>, CachingProvider<?>> componentsByClass = new HashMap<>();
    /**
     * Maps each interface to one caching provider for the set gathered from all non-value
     * components that offer it.
     */
    public final Map<Class<?>, CachingProvider<Set<?>>> multiProvidersByClass = new HashMap<>();
    public final EventDispatcher executorProvider;

    static {
        DEFAULT_VALUE = 0;
    }

    public ComponentRuntime(Executor executor, Iterable<ComponentSource> sources, ComponentSpec<?>... extraComponents) {
        this.executorProvider = new EventDispatcher(executor);
        ArrayList components = new ArrayList<>();
        // The dispatcher built from the executor is registered first, as a component under three
        // interfaces.
        components.add(ComponentSpec.of(this.executorProvider, EventDispatcher.class, EventSubscriber.class, EventPublisher.class));
        for (ComponentSource source : sources) {
            components.addAll(source.getComponents());
        }
        for (ComponentSpec component : extraComponents) {
            // Null extra specs are skipped rather than rejected.
            if (component != null) {
                components.add(component);
            }
        }

        // Build the dependency graph of all components.
        HashMap nodesByKey = new HashMap<>(components.size());
        for (ComponentSpec component : (ArrayList<ComponentSpec>) components) {
            ComponentNode node = new ComponentNode(component);
            for (Iterator interfaces = component.providedInterfaces.iterator(); interfaces.hasNext();) {
                Class providedClass = (Class) interfaces.next();
                boolean isSet;
                // The key pairs the interface with isSet, which is true for non-value components,
                // so a value provider and set contributors for the same interface go into separate
                // entries.
                ClassFlagKey key = new ClassFlagKey(providedClass, isSet = !component.isValue(), null);
                if (!nodesByKey.containsKey(key)) {
                    nodesByKey.put(key, new HashSet<>());
                }
                Set nodes = (Set) nodesByKey.get(key);
                // Example: when two value components both offer X, the second one fails here,
                // while any number of set contributors to X are accepted.
                if (!nodes.isEmpty() && !isSet) {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", providedClass));
                }
                nodes.add(node);
            }
        }
        Iterator nodeSets = nodesByKey.values().iterator();
        while (nodeSets.hasNext()) {
            for (ComponentNode node : (Set<ComponentNode>) nodeSets.next()) {
                for (Dependency dependency : node.component.dependencies) {
                    // Only dependencies whose injection is 0 become graph edges, and every other
                    // dependency is skipped.
                    if ((dependency.injection == 0 ? 1 : 0) == 0) {
                        continue;
                    }
                    Set providers = (Set) nodesByKey.get(new ClassFlagKey(dependency.dependencyClass, dependency.isSet(), null));
                    // A dependency with no provider adds no edge here; required ones are checked
                    // after the graph passes.
                    if (providers == null) {
                        continue;
                    }
                    for (ComponentNode provider : (Set<ComponentNode>) providers) {
                        node.dependencies.add(provider);
                        provider.dependents.add(node);
                    }
                }
            }
        }
        // A node that offers several interfaces sits in several sets, and the HashSet keeps it
        // only once.
        HashSet allNodes = new HashSet<>();
        for (Set nodes : (Collection<Set>) nodesByKey.values()) {
            allNodes.addAll(nodes);
        }

        // Remove the roots one by one; any node left over is part of a cycle.
        HashSet roots = new HashSet<>();
        for (ComponentNode node : (HashSet<ComponentNode>) allNodes) {
            if (node.isRoot()) {
                roots.add(node);
            }
        }
        int processedCount = 0;
        while (!roots.isEmpty()) {
            ComponentNode node = (ComponentNode) roots.iterator().next();
            roots.remove(node);
            processedCount++;
            // Removing the processed node from each dependency's dependents can turn that
            // dependency into a root, which is then queued.
            for (ComponentNode dependency : node.dependencies) {
                dependency.dependents.remove(node);
                if (dependency.isRoot()) {
                    roots.add(dependency);
                }
            }
        }
        // Success needs the count of removed roots to equal the number of specs; a smaller count
        // leads to the cycle exception below.
        if (processedCount == components.size()) {
            for (ComponentSpec component : (ArrayList<ComponentSpec>) components) {
                this.componentsByKey.put(component, new CachingProvider<>(new ComponentValueFactory(this, component)));
            }
            for (Map.Entry entry : this.componentsByKey.entrySet()) {
                ComponentSpec component = (ComponentSpec) entry.getKey();
                // Only value components enter componentsByClass, and duplicates were rejected
                // earlier, so each interface gets a single entry.
                if (!component.isValue()) {
                    continue;
                }
                CachingProvider provider = (CachingProvider) entry.getValue();
                for (Iterator interfaces = component.providedInterfaces.iterator(); interfaces.hasNext();) {
                    Class providedClass = (Class) interfaces.next();
                    this.componentsByClass.put(providedClass, provider);
                }
            }
            for (ComponentSpec<?> component : this.componentsByKey.keySet()) {
                for (Dependency dependency : component.dependencies) {
                    // Dependencies with type 1 must have a value provider for their class;
                    // otherwise MissingDependencyException names the component and the class.
                    if ((dependency.type == 1 ? 1 : 0) != 0 && !this.componentsByClass.containsKey(dependency.dependencyClass)) {
                        throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.dependencyClass));
                    }
                }
            }
            // Temporary grouping of the providers of non-value components, by interface.
            HashMap setProvidersByClass = new HashMap<>();
            for (Map.Entry entry : this.componentsByKey.entrySet()) {
                ComponentSpec component = (ComponentSpec) entry.getKey();
                if (component.isValue()) {
                    continue;
                }
                CachingProvider provider = (CachingProvider) entry.getValue();
                for (Iterator interfaces = component.providedInterfaces.iterator(); interfaces.hasNext();) {
                    Class providedClass = (Class) interfaces.next();
                    if (!setProvidersByClass.containsKey(providedClass)) {
                        setProvidersByClass.put(providedClass, new HashSet<>());
                    }
                    ((Set) setProvidersByClass.get(providedClass)).add(provider);
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) setProvidersByClass.entrySet()) {
                Set providers = (Set) entry.getValue();
                // Each group becomes one caching provider around a SetValueFactory over those
                // providers.
                this.multiProvidersByClass.put((Class) entry.getKey(), new CachingProvider<>(new SetValueFactory(providers)));
            }
            return;
        }
        ArrayList cyclicComponents = new ArrayList<>();
        for (ComponentNode node : (HashSet<ComponentNode>) allNodes) {
            // Nodes that are not roots and still have dependencies are the ones reported in the
            // exception.
            if (!node.isRoot() && !node.dependencies.isEmpty()) {
                cyclicComponents.add(node.component);
            }
        }
        throw new DependencyCycleException(cyclicComponents);
    }

    @Override
    public <T> ValueProvider<T> getProvider(Class<T> anInterface) {
        // A null interface throws NullPointerException with this message, and an unknown interface
        // returns null.
        Objects.requireNonNull(anInterface, "Null interface requested.");
        return (ValueProvider<T>) this.componentsByClass.get(anInterface);
    }

    @Override
    public <T> ValueProvider<Set<T>> getSetProvider(Class<T> anInterface) {
        CachingProvider provider = this.multiProvidersByClass.get(anInterface);
        if (provider != null) {
            return provider;
        }
        // Interfaces with no set contributors get a provider of an empty set instead of null.
        return Collections::emptySet;
    }
}
