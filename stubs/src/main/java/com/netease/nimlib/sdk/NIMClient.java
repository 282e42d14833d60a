// Stand-in for the NetEase NIM SDK's NIMClient: init signs in the given LoginInfo at once (the
// stand-in checks no token), and getService hands out one instance of each stand-in service,
// bound to the signed-in account.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        if (info != null) {
            LocalHost.setAccount(info.getAccount());
        }
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                service = clazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no stand-in service " + clazz.getName(), e);
            }
            SERVICES.put(clazz, service);
        }
        return clazz.cast(service);
    }
}
