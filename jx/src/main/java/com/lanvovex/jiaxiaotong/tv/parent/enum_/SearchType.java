package com.lanvovex.jiaxiaotong.tv.parent.enum_;

/**
 * What a search looks through; the value is stored with each search history entry.
 */
public enum SearchType {
    MY_RESOURCE(1), RESOURCE_MARKET(2), PINDAO_RESOURCE(3), LIVING(4);

    private final int value;

    SearchType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
