package com.umeng.message;

/**
 * Stand-in for Umeng push's IUmengRegisterCallback: the answer to a device registration.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
