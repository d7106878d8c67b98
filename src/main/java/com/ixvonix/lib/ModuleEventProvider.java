/*
 * Store of module events: list them all, insert one, or look one up by its id.
 */
package com.ixvonix.lib;

import java.util.List;

public interface ModuleEventProvider {
    public abstract List<ModuleEventInfo> getEvents();

    public abstract long insert(ModuleEventInfo event);

    ModuleEventInfo getModuleEvent(String eventId);

}
