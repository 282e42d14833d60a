// Stand-in for the NetEase NIM SDK's Entry: a chat-room queue item, of which the callers read the
// value.
package com.netease.nimlib.sdk.util;

public class Entry<K, V> {
    public V value;
}
