// Stand-in for the host (Fabric Loader): loaded mods and side, plain state set by the launcher or a test.
package net.fabricmc.loader.api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;

/** The loader's settable state. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Ids of the loaded mods; empty by default. */
    public final Set<String> loadedMods = ConcurrentHashMap.newKeySet();
    /** The side this game runs as; SERVER by default. */
    public volatile EnvType environmentType = EnvType.SERVER;

    private FabricLoader() {
    }

    /** The loader. */
    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** Whether {@code id} is in {@link #loadedMods}. */
    public boolean isModLoaded(String id) {
        return loadedMods.contains(id);
    }

    /** The side this game runs as. */
    public EnvType getEnvironmentType() {
        return environmentType;
    }
}
