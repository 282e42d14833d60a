package com.talretix.tv.model.bean;

/**
 * The check state a label row keeps for the screen (never serialised). No state is named by the
 * callers yet.
 */
public enum CheckState {
}
