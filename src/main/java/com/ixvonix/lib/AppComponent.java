/*
 * Builds a dependency graph of suppliers when constructed. Each supplier receives the suppliers it
 * depends on, so construction runs strictly in dependency order. Context feeds the creation
 * context factory and the backend registry. The schema manager feeds the event store, which feeds
 * the work scheduler. The scheduler, uploader and work initializer are built from those, and they
 * in turn feed the runtime supplier. Several suppliers are wrapped in CachingSupplier unless they
 * already are one.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class AppComponent extends ClosableResource {

    public Supplier<Executor> executorProvider;
    public Supplier<Context> contextProvider;
    public Supplier creationContextFactoryProvider;
    public Supplier backendRegistryProvider;
    public Supplier schemaManagerProvider;
    public Supplier<EventStore> eventStoreProvider;
    public Supplier<SchedulerConfig> schedulerConfigProvider;
    public Supplier<WorkScheduler> workSchedulerProvider;
    public Supplier<DefaultScheduler> schedulerProvider;
    public Supplier<Uploader> uploaderProvider;
    public Supplier<WorkInitializer> workInitializerProvider;
    public Supplier<TransportRuntime> runtimeProvider;

    public AppComponent(Context context, AppComponentBuilder builder) {
        Supplier executorFactory = ExecutorFactory.Holder.INSTANCE;
        Object uninitialized = CachingSupplier.UNINITIALIZED;
        // The wrap is skipped when the factory is already a CachingSupplier, so it is never
        // wrapped twice. The same test guards the backend registry, the event store and the
        // runtime.
        this.executorProvider = !(executorFactory instanceof CachingSupplier)
                ? new CachingSupplier<>(executorFactory) : executorFactory;
        // A null context fails here, before any supplier can capture it.
        Objects.requireNonNull(context, "instance cannot be null");
        InstanceSupplier contextSupplier = new InstanceSupplier<>(context);
        this.contextProvider = contextSupplier;
        // These two clock instances are shared across the graph. The event clock goes to five
        // suppliers and the uptime clock to four.
        EventClockFactory eventClock = EventClockFactory.Holder.INSTANCE;
        UptimeClockFactory uptimeClock = UptimeClockFactory.Holder.INSTANCE;
        CreationContextFactorySupplier creationContextFactory =
                new CreationContextFactorySupplier(contextSupplier, eventClock, uptimeClock);
        this.creationContextFactoryProvider = creationContextFactory;
        Supplier backendRegistry = new BackendRegistrySupplier(contextSupplier, creationContextFactory);
        this.backendRegistryProvider = !(backendRegistry instanceof CachingSupplier)
                ? new CachingSupplier<>(backendRegistry) : backendRegistry;
        DatabaseNameFactory databaseName = DatabaseNameFactory.Holder.INSTANCE;
        SchemaVersionFactory schemaVersion = SchemaVersionFactory.Holder.INSTANCE;
        // this.contextProvider must already be set at this point. Reordering the assignments would
        // pass null into the schema manager supplier.
        SchemaManagerSupplier schemaManager = new SchemaManagerSupplier(this.contextProvider, databaseName, schemaVersion);
        this.schemaManagerProvider = schemaManager;
        StoreConfigFactory storeConfig = StoreConfigFactory.Holder.INSTANCE;
        EventStoreSupplier eventStoreFactory = new EventStoreSupplier(eventClock, uptimeClock, storeConfig, schemaManager);
        Supplier eventStore;
        if ((Object) eventStoreFactory instanceof CachingSupplier) {
            eventStore = eventStoreFactory;
        } else {
            eventStore = new CachingSupplier<>(eventStoreFactory);
        }
        // The event store supplier, wrapped or not, is the one instance given to every later
        // consumer. The scheduler, uploader and work initializer each receive it in two argument
        // slots.
        this.eventStoreProvider = eventStore;
        SchedulerConfigSupplier schedulerConfig = new SchedulerConfigSupplier(eventClock);
        this.schedulerConfigProvider = schedulerConfig;
        Supplier<Context> contextProvider = this.contextProvider;
        WorkSchedulerSupplier workScheduler = new WorkSchedulerSupplier(contextProvider, eventStore, schedulerConfig, uptimeClock);
        // Unlike the executor, registry, event store and runtime, the work scheduler, scheduler,
        // uploader and work initializer are stored unwrapped. The runtime receives them unwrapped
        // as well.
        this.workSchedulerProvider = workScheduler;
        Supplier<Executor> executorProvider = this.executorProvider;
        Supplier backendRegistryProvider = this.backendRegistryProvider;
        DefaultSchedulerSupplier scheduler = new DefaultSchedulerSupplier(executorProvider, backendRegistryProvider,
                workScheduler, eventStore, eventStore);
        this.schedulerProvider = scheduler;
        UploaderSupplier uploader = new UploaderSupplier(contextProvider, backendRegistryProvider, eventStore,
                workScheduler, executorProvider, eventStore, eventClock);
        this.uploaderProvider = uploader;
        WorkInitializerSupplier workInitializer = new WorkInitializerSupplier(executorProvider, eventStore,
                workScheduler, eventStore);
        this.workInitializerProvider = workInitializer;
        // The runtime is built last because it needs the scheduler, uploader and work initializer
        // suppliers.
        Supplier runtime = new RuntimeSupplier(eventClock, uptimeClock, scheduler, uploader, workInitializer);
        this.runtimeProvider = !(runtime instanceof CachingSupplier) ? new CachingSupplier<>(runtime) : runtime;
    }

}
