/*
 * Reacts to a server response by its success code. 2000 toasts the response message. 4000 opens
 * the login screen and finishes every stacked Activity that is not the login one. Any other code
 * shows a generic failure toast.
 */
package com.seltemex.baiyaohealth.util;

import android.app.Activity;
import android.content.Context;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.model.MyResponse;

public class ResponseHandler {

  public static void handleResponse(Context context, MyResponse response){
    int code = response.success;
    if (code == 2000){
      ToastUtil.show(response.msg);
    } else if (code == 4000){
      MainLoginActivity.start(context);
      for (Activity activity : AppContext.getInstance().getActivityStack()){
        if (!(activity instanceof MainLoginActivity)){
          activity.finish();
        }
      }
    } else {
      ToastUtil.show("服务器不给力");
    }
  }
}
