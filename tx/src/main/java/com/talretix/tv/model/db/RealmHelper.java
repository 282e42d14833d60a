package com.talretix.tv.model.db;

/**
 * realm db helper
 *
 */
public class RealmHelper implements RealmProvider {
}
