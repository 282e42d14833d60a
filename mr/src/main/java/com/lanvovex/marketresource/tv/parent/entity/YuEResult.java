package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

/**
 * The reply with the user's balance.
 */
public class YuEResult implements Serializable {

}
