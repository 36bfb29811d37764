// Stand-in for the RongCloud IM kit callback that hands a plugin's permission request result back.
package io.rong.imkit.plugin;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginRequestPermissionResultCallback {
    boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode,
                                      @NonNull String[] permissions, @NonNull int[] grantResults);
}
