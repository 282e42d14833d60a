/*
 * Routes a permission result by reflection. The grant results choose between the granted and the
 * denied marker. The target's class and then its superclasses are scanned for a method carrying
 * that marker with the matching request code. The first one found is called with no arguments.
 */
package com.netease.permission;

import android.content.pm.PackageManager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hands a permission request's result to the requester's method marked for its request code:
 * {@link OnMPermissionGranted} when every permission was granted, else {@link OnMPermissionDenied}.
 */
public class MPermission {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface OnMPermissionGranted {
        int value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface OnMPermissionDenied {
        int value();
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as denied, and a single entry that is not granted makes the
        // whole request denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // Subclass methods are checked before superclass ones, so a marked method in the subclass
        // wins. If no method matches, nothing is called.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                boolean marked = granted
                        ? method.isAnnotationPresent(OnMPermissionGranted.class)
                        && method.getAnnotation(OnMPermissionGranted.class).value() == requestCode
                        : method.isAnnotationPresent(OnMPermissionDenied.class)
                        && method.getAnnotation(OnMPermissionDenied.class).value() == requestCode;
                if (marked) {
                    invoke(target, method);
                    // Only one method runs, even if several carry the same code and marker.
                    return;
                }
            }
        }
    }

    private static void invoke(Object target, Method method) {
        try {
            // setAccessible lets the marked method be private; access errors and the method's own
            // exceptions come back wrapped in IllegalStateException.
            method.setAccessible(true);
            method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
