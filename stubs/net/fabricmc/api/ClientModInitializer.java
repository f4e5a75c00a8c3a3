// Stand-in for the host (Fabric Loader): a mod's client entrypoint.
package net.fabricmc.api;

/** Client entrypoint. */
public interface ClientModInitializer {
    /** Runs once at client startup. */
    void onInitializeClient();
}
