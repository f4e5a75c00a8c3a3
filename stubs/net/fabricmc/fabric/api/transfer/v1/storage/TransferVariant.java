// Stand-in for the host (Fabric API transfer): an immutable kind of resource (item, fluid).
package net.fabricmc.fabric.api.transfer.v1.storage;

/** An immutable resource kind wrapping an object such as an item or a fluid. */
public interface TransferVariant<O> {
    /** True for the empty variant. */
    boolean isBlank();

    /** The wrapped object. */
    O getObject();
}
