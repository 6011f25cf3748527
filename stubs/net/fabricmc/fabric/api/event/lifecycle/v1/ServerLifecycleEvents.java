// Stand-in for Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Only SERVER_STARTED and SERVER_STOPPED; Fabric API also has starting, stopping and reload
 * events.
 */
public final class ServerLifecycleEvents {
    public static final Event<ServerStarted> SERVER_STARTED = new Event<>(handlers -> server ->
        handlers.forEach(handler -> handler.onServerStarted(server)));
    public static final Event<ServerStopped> SERVER_STOPPED = new Event<>(handlers -> server ->
        handlers.forEach(handler -> handler.onServerStopped(server)));

    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }

    public interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }
}
