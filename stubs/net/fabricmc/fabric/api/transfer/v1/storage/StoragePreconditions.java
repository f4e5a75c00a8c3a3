// Stand-in for the host (Fabric API transfer): argument checks for storage operations.
package net.fabricmc.fabric.api.transfer.v1.storage;

/** Argument checks shared by storages. */
public final class StoragePreconditions {
    private StoragePreconditions() {
    }

    /** IllegalArgumentException if {@code amount} is negative. */
    public static void notNegative(long amount) {
        if (amount < 0) throw new IllegalArgumentException("Amount may not be negative: " + amount);
    }

    /** IllegalArgumentException if {@code variant} is blank or {@code amount} is negative. */
    public static void notBlankNotNegative(TransferVariant<?> variant, long amount) {
        if (variant.isBlank()) throw new IllegalArgumentException("Transfer variant may not be blank");
        notNegative(amount);
    }
}
