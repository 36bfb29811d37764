/*
 * Input-panel plugin titled 查看病历 that opens the patient's illness list. A tap requests the patient
 * info for the conversation's target id. The real name from the reply is passed with that id to
 * UserIllnessListActivity.launch. The permission-result handler opens the library's picture
 * selector with request code 23 when all listed permissions are granted, and otherwise shows the
 * denial alert. Activity results are ignored.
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
import com.seltemex.baiyaohealth.ui.UserIllnessListActivity;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;

public class ViewUserRecordPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    private String simpleName = getClass().getSimpleName();

    @Override
    public Drawable obtainDrawable(Context context) {

        return ContextCompat.getDrawable(context, R.drawable.look_user_data_logo);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The activity is taken at tap time, so the illness list is launched from the screen that
        // was showing when the plugin was tapped.
        final FragmentActivity activity = currentFragment.getActivity();
        final String targetId = extension.getTargetId();

        ApiClient.getPatientInfo(targetId, new AuthCallback<MyResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<UserInfoBean>> response) {
                MyResponse<UserInfoBean> result = response.body();

                // The name comes from the data in the reply body, so the list opens only after the
                // request has succeeded.
                UserIllnessListActivity.launch(activity, targetId,
                        result.data.getRealName());
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            rongExtension.startActivityForPluginResult(new Intent(fragment.getActivity(), PictureSelectorActivity.class), 23, this);
        } else {
            rongExtension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }
        // Returning true keeps the host activity's permission handler from also running.
        return true;
    }

    @Override
    public String obtainTitle(Context context) {
        return "查看病历";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
