/*
 * Checks at runtime whether the app holds every permission in requiredPermissions and caches the
 * outcome in the public static granted flag. verifyPermissions runs checkPermissions and, when it
 * fails, calls onError(5009) on the engine callback if one is set; otherwise it returns false at
 * once. Below Android M the permissions count as granted without any check.
 */
package com.lanredor.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bailingcloud.bailingvideo.engine.context.EngineContext;
import com.bailingcloud.bailingvideo.engine.internal.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class PermissionChecker {
    public static boolean granted;
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Returns true only when no permission is denied on M or later, and always true on older
     * versions; if an exception is thrown it is logged and the earlier value of granted is
     * returned.
     */
    private static boolean checkPermissions() {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                List<String> deniedPermList = new ArrayList<>();
                for (String requiredPermission : requiredPermissions) {
                    EngineContext.getInstance();
                    if (EngineContext.appContext.checkSelfPermission(requiredPermission)!= PackageManager.PERMISSION_GRANTED){
                        deniedPermList.add(requiredPermission);
                    }
                }
                // One denied permission is enough to fail the whole check.
                if(deniedPermList.size() == 0){
                    granted = true;
                }else{
                    return granted = false;
                }
            }else{
                return granted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("BuildInfo Error="+e.getMessage());
        }
        return granted;
    }

    public static boolean verifyPermissions() {
        if(!checkPermissions()){
            if(EngineContext.getInstance().getCallback()==null){
                return false;
            }
            // report the missing permissions to the engine callback
            EngineContext.getInstance().getCallback().onError(5009);
        }
        // Here granted equals the result of checkPermissions, so this is false after onError was
        // called and true on success.
        return granted;
    }
}
