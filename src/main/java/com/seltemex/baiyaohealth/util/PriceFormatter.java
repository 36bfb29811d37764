package com.seltemex.baiyaohealth.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats prices for display.
 */
public class PriceFormatter {

  /**
   * Two decimals, rounded half up: 28 gives "28.00", 12.345 gives "12.35".
   */
  public static String format2(double price) {
    return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
  }
}
