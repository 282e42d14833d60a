package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

/**
 * A bid on a bounty (悬赏), as listed on the bounty page.
 */
public class XuanshangDiscuss implements Serializable {

}
