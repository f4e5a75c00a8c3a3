// Stand-in for the host (Fabric Loader): a mod's common entrypoint.
package net.fabricmc.api;

/** Common entrypoint. */
public interface ModInitializer {
    /** Runs once at startup. */
    void onInitialize();
}
