/*
 * Input-panel plugin that asks the server to add the conversation's target as a contact, but only
 * after the user confirms a dialog. onClick shows the dialog. Its confirm callback passes the
 * extension's target id to addFriend, which sends the request only when a role follows '#'. A
 * reply with success code 1000 shows a toast and posts an event on the default EventBus.
 */
package com.seltemex.baiyaohealth.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.model.EmptyModel;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.util.DialogHelper;
import com.seltemex.baiyaohealth.util.Wrapper;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class AddFriendPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.tianjiatongxunlu);
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {
        // Only the confirm callback is overridden, so choosing cancel closes the dialog without
        // sending any request.
        DialogHelper.getInstance().showCommonDialog(currentFragment.getActivity(),
                "确定添加到通讯录吗？",
                "确定", "取消", new DialogHelper.SimpleCallback() {
                    @Override
                    public void onConfirm() {
                        addFriend(currentFragment.getActivity(), extension.getTargetId());
                    }
                });
    }

    private void addFriend(final Context context, String uuid) {
        // The target id is read as "<part>#<role>", and the text after the first "#" is the role.
        // Example: "abc#7" gives role "7", while "abc" or "abc#" gives "" and no request is sent.
        String[] parts = uuid.split("#");
        String role = parts.length > 1 ? parts[1] : "";

        if (TextUtils.isEmpty(role)) return;

        // The whole target id is sent together with the extracted role, not just the part before
        // '#'.
        ApiClient.addContactByUuid(uuid, role, new AuthCallback<MyResponse<EmptyModel>>() {
            @Override
            public void onSuccess(Response<MyResponse<EmptyModel>> response) {
                // Any other success code ends silently, with no toast and no event.
                if (response.body().success == 1000) {
                    Toast.makeText(context, "成功添加好友", Toast.LENGTH_SHORT).show();
                    // Subscribers on the default EventBus receive this Wrapper carrying 1118481
                    // once the contact is added.
                    EventBus.getDefault().post(new Wrapper<>(1118481));
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public String obtainTitle(Context context) {
        return "添加通讯录";
    }

    /**
     * Empty because this plugin starts no activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
