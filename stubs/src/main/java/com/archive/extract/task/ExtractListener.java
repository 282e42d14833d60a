package com.archive.extract.task;

/** Stand-in for com.archive.extract.task.ExtractListener (not a public library): told on the main thread how an ArchiveExtractor ended. */
public interface ExtractListener {
    void onExtractSuccess();

    void onExtractFail();
}
