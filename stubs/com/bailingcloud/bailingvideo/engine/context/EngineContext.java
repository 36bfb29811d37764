package com.bailingcloud.bailingvideo.engine.context;

import android.content.Context;

/**
 * Stand-in for the video engine's EngineContext: holds the application Context the engine works
 * with and the engine callback that errors are reported to. No video engine runs here.
 */
public class EngineContext {

    /** The application Context, set by whoever starts the engine. */
    public static Context appContext;

    private static EngineContext instance;
    private Callback callback;

    /** Receives the engine's error codes. */
    public interface Callback {
        void onError(int code);
    }

    public static synchronized EngineContext getInstance() {
        if (instance == null) {
            instance = new EngineContext();
        }
        return instance;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
