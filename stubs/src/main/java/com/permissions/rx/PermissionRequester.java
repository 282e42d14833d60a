package com.permissions.rx;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Stand-in for an RxPermissions-style requester (com.permissions.rx, not served by any registry).
 * It shows no system dialog: request() emits true when every asked permission is declared in the
 * app's manifest, false otherwise.
 */
public class PermissionRequester {
    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return declared().containsAll(Arrays.asList(permissions));
            }
        });
    }

    private List<String> declared() {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: nothing is declared
        }
        return Arrays.<String>asList();
    }
}
