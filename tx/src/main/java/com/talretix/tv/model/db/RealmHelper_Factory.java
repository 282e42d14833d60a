/*
 * Dagger factory written as a single-constant enum: create always returns INSTANCE, and each get
 * call builds a new RealmHelper.
 */
package com.talretix.tv.model.db;

import dagger.internal.Factory;

public enum RealmHelper_Factory implements Factory<RealmHelper> {
    INSTANCE;

    @Override
    public RealmHelper get() {
        return new RealmHelper();
    }

    /**
     * Creates a factory for {@link RealmHelper} instances.
     */
    public static Factory<RealmHelper> create() {
        return INSTANCE;
    }
}
