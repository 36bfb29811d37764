// Stand-in for the RongCloud IM kit permission helper: checks runtime grants and names the denied
// permissions.
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionCheckUtil {

    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The labels of the permissions whose result is not granted, separated by "、". */
    public static String getNotGrantedPermissionMsg(Context context, String[] permissions, int[] grantResults) {
        PackageManager packageManager = context.getPackageManager();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            String name;
            try {
                name = packageManager.getPermissionInfo(permissions[i], 0).loadLabel(packageManager).toString();
            } catch (PackageManager.NameNotFoundException e) {
                name = permissions[i].substring(permissions[i].lastIndexOf('.') + 1);
            }
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(name);
        }
        return names.toString();
    }
}
