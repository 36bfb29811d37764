/*
 * Input-panel plugin titled 开具处方. A tap requests the patient info for the conversation's target
 * id, and the success callback reads the response body without acting on it further. The
 * permission-result handler opens the library's picture selector with request code 23 if all
 * listed permissions are granted, and otherwise shows the library's denial alert. Activity results
 * are ignored.
 */
package com.seltemex.baiyaohealth.rongcloud.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.UserInfoBean;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;

public class PrescriptionPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    private String simpleName = getClass().getSimpleName();

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.plugin_prescribe);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The target id and host activity are captured at tap time for use in the callback.
        final String targetId = extension.getTargetId();
        final FragmentActivity activity = currentFragment.getActivity();

        // The request runs asynchronously, so onClick returns before any reply arrives.
        ApiClient.getPatientInfo(targetId, new AuthCallback<MyResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<UserInfoBean>> response) {
                MyResponse<UserInfoBean> result = response.body();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant state is checked again for the requested permissions, and grantResults only feeds
        // the denial message.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            rongExtension.startActivityForPluginResult(new Intent(fragment.getActivity(), PictureSelectorActivity.class), 23, this);
        } else {
            rongExtension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }
        // Always true, so the host activity's permission handler is never called for this plugin's
        // requests.
        return true;
    }

    @Override
    public String obtainTitle(Context context) {
        return "开具处方";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
