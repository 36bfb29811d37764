/*
 * Converts dp values to pixels with the screen density, and reports whether external storage is
 * mounted.
 */
package com.seltemex.baiyaohealth.util;

import android.content.Context;
import android.os.Environment;

/**
 * Screen density conversions and the external storage state.
 */
public class DensityUtil {

  public static int dp2px(Context context, float dpValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5
    // = 5, where plain truncation would give 4.
    return (int) (dpValue * scale + 0.5f);
  }

  public static int dip2px(Context context, float dipValue) {
    return dp2px(context, dipValue);
  }

  public static boolean isSdCardAvailable() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }
}
