/*
 * Callback interface that passes a UserInfoBean to its listener.
 */
package com.seltemex.baiyaohealth.listener;

import com.seltemex.baiyaohealth.model.UserInfoBean;

public interface UserInfoCallback {
    void onUserInfo(UserInfoBean bean);
}
