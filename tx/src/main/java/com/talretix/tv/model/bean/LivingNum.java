/*
 * Binds WeidianHttpResponse to LivingNumInfo as its payload type and adds no members.
 */
package com.talretix.tv.model.bean;

import com.talretix.tv.model.http.response.WeidianHttpResponse;

public class LivingNum extends WeidianHttpResponse<LivingNumInfo> {
}
