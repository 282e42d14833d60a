package com.b.a;

import android.app.Activity;

import com.permissions.rx.PermissionRequester;

import io.reactivex.Observable;

/**
 * Stand-in for the obfuscated RxPermissions-like class com.b.a.b (renamed b_2; not served by any
 * registry). b() is request(): it emits whether every asked permission is declared in the manifest.
 */
public class b_2 extends PermissionRequester {

    public b_2(Activity activity) {
        super(activity);
    }

    public Observable<Boolean> b(String... permissions) {
        return request(permissions);
    }
}
