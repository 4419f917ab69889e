// Stand-in for XXPermissions' callback (com.hjq.permissions, not served by any registry): written from the app's callers.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * The permissions granted; all tells whether every one asked for was.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions refused; never tells whether Android will no longer ask for one of them.
     */
    void onDenied(List<String> permissions, boolean never);
}
