package com.talretix.tv.model.event;

/**
 * Posted on the bus when a resource was acquired or downloaded, so the lists reload.
 */
public class DownloadEvent {
}
