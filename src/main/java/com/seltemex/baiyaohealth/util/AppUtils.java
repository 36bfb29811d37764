/*
 * Static helpers that read device and package facts: OS release, brand, version code and name, and
 * manifest meta-data. They also hash a string to MD5 hex and color the tail of a text. None keep
 * state. Package lookup failures are logged and answered with null values rather than thrown.
 */
package com.seltemex.baiyaohealth.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

  public static String getSystemVersion() {
    return Build.VERSION.RELEASE;
  }

  public static String getBrand() {
    return Build.BRAND;
  }

  public static String[] getVersionInfo(Context context) {
    // Index 0 holds versionCode as text and index 1 holds versionName. Both stay null if the
    // package lookup fails.
    String[] versionInfo = new String[2];
    PackageManager packageManager = context.getPackageManager();
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      versionInfo[0] = String.valueOf(packageInfo.versionCode);
      versionInfo[1] = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionInfo;
  }

  public static String getMetaDataValue(Context context, String name) {
    String value = null;
    if (context == null || TextUtils.isEmpty(name)) return null;

    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo app = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (app != null && app.metaData != null) {
          // Bundle.getString returns null when the key is absent or its value is not a String,
          // such as a numeric meta-data entry.
          value = app.metaData.getString(name);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * MD5加密信息，不可逆
   *
   * @param string 加密前的明文
   * @return 返回加密后的密文
   */
  @NonNull
  public static String md5(String string) {
    if (TextUtils.isEmpty(string)) {
      return "";
    }
    MessageDigest md5 = null;
    try {
      md5 = MessageDigest.getInstance("MD5");
      // getBytes uses the platform default charset, so the same text in another encoding hashes
      // differently.
      byte[] bytes = md5.digest(string.getBytes());
      StringBuilder result = new StringBuilder();
      for (byte b : bytes) {
        // Masking with 0xff turns a signed byte into 0–255, so -1 becomes ff. A single digit such
        // as a is padded to 0a, so a successful 16-byte digest yields 32 lowercase hex characters.
        String str = Integer.toHexString(b & 0xff);
        if (str.length() == 1) {
          result.append("0").append(str);
        } else {
          result.append(str);
        }
      }
      return result.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return "";
  }

  /**
   * 创建不同颜色的文字
   *
   * @param text 未添加颜色之前的原文字
   * @param start 前缀文字，从其长度的位置开始设置颜色
   * @param color 文字颜色，比如 #999999
   */
  public static SpannableString buildColoredText(String text, String start, String color) {
    SpannableString spannableString = new SpannableString(text);
    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
    int strLength = text.length();
    // Colors from the end of the prefix to the end of text: text "Total: 5" with start "Total: "
    // colors only "5". A start longer than text makes setSpan throw.
    spannableString.setSpan(span, start.length(), strLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    return spannableString;
  }
}
