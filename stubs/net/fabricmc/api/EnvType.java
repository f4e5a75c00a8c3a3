// Stand-in for the host (Fabric Loader): the physical side a game runs as.
package net.fabricmc.api;

/** The physical side. */
public enum EnvType { CLIENT, SERVER }
