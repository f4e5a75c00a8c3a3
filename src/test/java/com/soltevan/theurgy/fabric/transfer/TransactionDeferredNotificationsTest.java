/*
 * Checks TransactionDeferredNotifications against Fabric transactions. A request made outside any
 * transaction runs at once, while one made inside waits until the outermost transaction commits
 * and then runs in request order. Requests from a level that closes without commit are dropped
 * together with those handed up from deeper levels. Each request appends its name to ran, so
 * assertions read order and membership from that list. JUnit makes a new instance per test, so
 * both fields start empty.
 */
package com.soltevan.theurgy.fabric.transfer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Notifications deferred to the outermost commit. */
class TransactionDeferredNotificationsTest {
    private final TransactionDeferredNotifications notifications = new TransactionDeferredNotifications();
    private final List<String> ran = new ArrayList<>();

    private void request(String name) {
        this.notifications.notify(() -> this.ran.add(name));
    }

    @Test
    void withoutATransactionItRunsAtOnce() {
        request("now");
        assertEquals(List.of("now"), ran);
    }

    @Test
    void theOutermostCommitRunsThemInRequestOrder() {
        try (Transaction outer = Transaction.openOuter()) {
            request("a");
            try (Transaction nested = outer.openNested()) {
                request("b");
                nested.commit();
            }
            request("c");
            // Nested has committed, yet nothing has run: only the outermost commit releases the
            // deferred requests.
            assertEquals(List.of(), ran);
            outer.commit();
        }
        assertEquals(List.of("a", "b", "c"), ran);
    }

    @Test
    void anAbortDropsThatLevelAndDeeper() {
        try (Transaction outer = Transaction.openOuter()) {
            request("kept");
            // Closing nested without commit aborts it, so the request deeper committed, already
            // handed to nested, is dropped with it.
            try (Transaction nested = outer.openNested()) {
                request("dropped");
                try (Transaction deeper = nested.openNested()) {
                    request("dropped too");
                    deeper.commit();
                }
            }
            outer.commit();
        }
        assertEquals(List.of("kept"), ran);

        // Closing an outer transaction without commit drops its request and runs nothing.
        try (Transaction outer = Transaction.openOuter()) {
            request("aborted");
        }
        assertEquals(List.of("kept"), ran);
    }

    @Test
    void aNestedCommitHandsThemToTheEnclosingLevel() {
        try (Transaction outer = Transaction.openOuter()) {
            try (Transaction nested = outer.openNested()) {
                try (Transaction deeper = nested.openNested()) {
                    request("dropped with its enclosing level");
                    deeper.commit();
                }
            }
            try (Transaction nested = outer.openNested()) {
                try (Transaction deeper = nested.openNested()) {
                    request("kept");
                    deeper.commit();
                }
                nested.commit();
            }
            // Aborting this sibling leaves untouched the request that the earlier sibling
            // committed to outer.
            try (Transaction sibling = outer.openNested()) {
                request("dropped with its sibling");
            }
            outer.commit();
        }
        assertEquals(List.of("kept"), ran);
    }
}
