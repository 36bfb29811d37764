/*
 * Shows one short toast per message; TextUtils.isEmpty returns early for both null and "", so
 * nothing is shown for them.
 */
package com.seltemex.baiyaohealth.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.seltemex.baiyaohealth.AppContext;

/**
 * 全局短提示，使用Application的Context，在主线程调用
 */
public class ToastUtil {

  public static void show(String message) {
    if (TextUtils.isEmpty(message)) {
      return;
    }
    Toast.makeText(AppContext.getInstance(), message, Toast.LENGTH_SHORT).show();
  }
}
