package com.seltemex.baiyaohealth.util;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.PushMessageBean;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Keeps the number of push messages not yet read. A message counts as read once its guid is stored
 * in the local PushMessageBean table, the same rule PushMessAgeAdapter uses for its dots.
 */
public class UnreadMessageManager {
    private static UnreadMessageManager instance;

    private int pushCount;

    public static synchronized UnreadMessageManager getInstance() {
        if (instance == null) {
            instance = new UnreadMessageManager();
        }
        return instance;
    }

    /**
     * Recounts from the doctor's message list on the server against the stored guids. A failed
     * request or a success code other than 1000 keeps the last count.
     */
    public void syncPushCount() {
        ApiClient.getDoctorMessages(new AuthCallback<MyResponse<List<PushMessageBean>>>() {
            @Override
            public void onSuccess(Response<MyResponse<List<PushMessageBean>>> response) {
                MyResponse<List<PushMessageBean>> body = response.body();
                if (body.success == 1000 && body.data != null) {
                    List<PushMessageBean> stored = AppContext.getInstance().getDaoSession()
                            .getPushMessageBeanDao().queryBuilder().build().list();
                    int count = 0;
                    for (PushMessageBean bean : body.data) {
                        if (!stored.contains(bean)) {
                            count++;
                        }
                    }
                    pushCount = count;
                }
            }
        });
    }

    public int getPushCount() {
        return pushCount;
    }
}
