package com.lanvovex.jiaxiaotong.tv.parent.data.repository;

/**
 * The kinds of repository DataRepositoryFactory makes; the gateway is the only one.
 */
public enum RepositoryType {
    DEFAULT
}
