/*
 * Stand-in for the michaelflisar RxBus2 RxBus under the obfuscated name the callers use (no
 * registry serves it): a_2.b() is the bus, a(event) sends the event through RxBus.
 */
package com.michaelflisar.rxbus2;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }

    public void a(Object event) {
        RxBus.get().send(event);
    }
}
