package com.netease.im.util.storage;

/**
 * The folders StorageUtil keeps under its root.
 */
public enum StorageType {
    TYPE_LOG("log/");

    private final String storageDirectoryPath;

    StorageType(String storageDirectoryPath) {
        this.storageDirectoryPath = storageDirectoryPath;
    }

    public String getStoragePath() {
        return storageDirectoryPath;
    }
}
