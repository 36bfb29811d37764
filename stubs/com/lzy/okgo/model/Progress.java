/*
 * Stand-in for OkGo's transfer progress (com.lzy.okgo.model.Progress): bytes done, bytes in all
 * (-1 when the server does not say), bytes per second and the done fraction (0..1).
 */
package com.lzy.okgo.model;

public class Progress {

    public long currentSize;
    public long totalSize;
    public long speed;
    public float fraction;
    public String filePath;
}
