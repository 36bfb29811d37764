/*
 * Callback interface that passes a single int value to its listener.
 */
package com.seltemex.baiyaohealth.listener;

public interface IntCallback {
    void onValue(int value);
}
