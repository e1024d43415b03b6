// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions): the app passes it as a
// lambda (granted permissions, whether all asked were granted).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);
}
