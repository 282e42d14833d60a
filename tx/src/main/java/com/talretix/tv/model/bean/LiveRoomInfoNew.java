/*
 * Declares a Serializable type with no fields or methods of its own.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class LiveRoomInfoNew implements Serializable {
}
