/*
 * Forwards HiPermission's multi-permission results to a PermissionInter kept in a static field.
 * setOnPermissionInter must be called before setPermissionList, because each request captures the
 * listener at start. Setting another listener later does not redirect a request that is already
 * running.
 */
package com.pelsalio.moyuapp.utils;

import android.content.Context;

import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/** HiPermission request whose outcome goes to the listener set before it. */
public class PersissionUtils {
    /**
     * One listener is shared by all callers; the last one set receives the next request's results.
     */
    private static PermissionInter permissionInter;

    public static void setOnPermissionInter(PermissionInter inter) {
        permissionInter = inter;
    }

    /** Starts the request for the listed permissions. */
    public static void setPermissionList(Context context, List<PermissionItem> permissions) {
        // The local copy ties this request's callbacks to the listener current at start.
        final PermissionInter inter = permissionInter;
        HiPermission.create(context)
                .permissions(permissions)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        if (inter != null) inter.onClose();
                    }

                    @Override
                    public void onFinish() {
                        if (inter != null) inter.onFinish();
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        // The permission name and position are dropped, so the listener only
                        // learns that one permission was refused.
                        if (inter != null) inter.onDeny();
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        if (inter != null) inter.onGuarantee();
                    }
                });
    }
}
