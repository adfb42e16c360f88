package com.zennomex.renmevik.base.common.callback;

import java.util.List;

/**
 * Result of a runtime permission request made through handlePermission.
 */
public interface PermissionListener {

    /** Every requested permission is granted. */
    void onGranted();

    /** Some permissions were refused; the list holds only those. */
    void onDenied(List<String> deniedPermissions);
}
