/*
 * Keeps process-wide audio flags in static fields; setEnabled stores the requested value and marks
 * the state as configured while holding the class lock.
 */
package com.lanredor.audio;

public class AudioModeState {
    private static final String[] modeNames = {"MODE_NORMAL", "MODE_RINGTONE", "MODE_IN_CALL",
            "MODE_IN_COMMUNICATION"};
    private static boolean configured = false;
    private static boolean enabled = false;
    private static boolean active = false;
    private static boolean speakerOn = false;

    public static synchronized void setEnabled(boolean en) {
        configured = true;
        enabled = en;
    }
}
