/*
 * Stand-in for OkGo's download callback (com.lzy.okgo.callback.FileCallback): writes the answer's
 * body into the given folder (under the given name, else the last part of the URL) and reports
 * downloadProgress on the main thread while it writes, the last report at the end.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private static final long REPORT_INTERVAL_MS = 300;

    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        String fileName = destFileName;
        if (TextUtils.isEmpty(fileName)) {
            // The file name comes only from the given name or the last URL path segment. The
            // Content-Disposition header, which OkGo's own file naming reads first, is ignored in
            // this stub.
            fileName = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "download";
        }
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);

        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long lastReport = System.nanoTime() / 1000000;
        long lastReportSize = 0;
        long speed = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.nanoTime() / 1000000;
                if (now - lastReport >= REPORT_INTERVAL_MS) {
                    speed = (current - lastReportSize) * 1000 / (now - lastReport);
                    lastReport = now;
                    lastReportSize = current;
                    report(file, current, total, speed);
                }
            }
            out.flush();
        }
        report(file, current, total > 0 ? total : current, speed);
        return file;
    }

    private void report(File file, long current, long total, long speed) {
        final Progress progress = new Progress();
        progress.filePath = file.getAbsolutePath();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.speed = speed;
        progress.fraction = total > 0 ? (float) current / total : 0f;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
