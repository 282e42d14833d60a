/*
 * Stand-in for the michaelflisar RxBus2 RxDisposableManager under the obfuscated name the callers
 * use (no registry serves it): a(owner) is RxDisposableManager.unsubscribe(owner).
 */
package com.michaelflisar.rxbus2.rx;

public final class a_2 {
    private a_2() {
    }

    public static void a(Object owner) {
        RxDisposableManager.unsubscribe(owner);
    }
}
