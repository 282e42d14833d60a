package com.lanvovex.jiaxiaotong.tv.parent.data.repository;

import java.io.IOException;

/**
 * Told of every network failure of a repository's calls (the application).
 */
public interface ErrorListener {
    void onError(IOException e);
}
