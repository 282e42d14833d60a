package com.talretix.tv.model.db;

/**
 * realm database provider
 *
 */
public interface RealmProvider {
}
