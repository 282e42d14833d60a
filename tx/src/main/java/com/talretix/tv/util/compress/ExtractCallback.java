package com.talretix.tv.util.compress;

/**
 * Told when an archive's extraction ends, on the extracting thread.
 */
public interface ExtractCallback {
    void onExtractSuccess();

    void onExtractFailure();
}
