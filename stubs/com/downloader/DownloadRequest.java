/*
 * Stand-in for PRDownloader (not served here): one download. start() runs it on a worker thread and returns its id;
 * the file appears under its name only once it is complete.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Nothing pauses a download here, so the listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download; the id is that of its url, directory and file name. */
    public int start(OnDownloadListener listener) {
        int id = uniqueId();
        PRDownloader.running.put(id, this);
        // This stub gives each download its own new thread, with no queue or limit, whereas
        // PRDownloader runs its downloads on a shared executor.
        new Thread(() -> run(id, listener), "PRDownloader-" + id).start();
        return id;
    }

    private int uniqueId() {
        // unique download id derived from url, directory and file name
        String uniqueKey = url + File.separator + dirPath + File.separator + fileName;
        byte[] hash;
        try {
            // MD5 and UTF-8 are required on every Java platform, so these catches only wrap
            // checked exceptions.
            hash = MessageDigest.getInstance("MD5").digest(uniqueKey.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking turns a signed byte into 0..255. For example, (byte) 0xF0 is -16 and becomes
            // 240, written "f0".
            int value = b & 0xff;
            // Pads single digits so each byte is two characters. 0x0a must read "0a", not "a", or
            // the id changes.
            if (value < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(value));
        }
        // The 32-character hex string is folded to an int with String.hashCode, which may be
        // negative.
        return hex.toString().hashCode();
    }

    void cancel() {
        cancelled = true;
        HttpURLConnection open = connection;
        if (open != null) {
            open.disconnect();
        }
    }

    private void run(int id, OnDownloadListener listener) {
        File part = new File(dirPath, fileName + ".temp");
        try {
            if (onStartOrResumeListener != null) {
                main.post(onStartOrResumeListener::onStartOrResume);
            }
            // This stub never resumes: it sends no Range header and overwrites the part file from
            // zero, whereas PRDownloader continues a partial download from where it stopped.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(PRDownloader.config.readTimeout);
            connection.setConnectTimeout(PRDownloader.config.connectTimeout);
            connection.setRequestProperty("User-Agent", "PRDownloader");
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            long total = connection.getContentLengthLong();
            part.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long written = 0;
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    Progress progress = new Progress(written, total);
                    if (onProgressListener != null) {
                        main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (!cancelled && !part.renameTo(new File(dirPath, fileName))) {
                throw new IOException("Can't save " + fileName);
            }
            if (!cancelled) {
                main.post(listener::onDownloadComplete);
            }
        } catch (IOException e) {
            if (!cancelled) {
                main.post(() -> listener.onError(new Error(e.toString())));
            }
        } finally {
            PRDownloader.running.remove(id);
            if (connection != null) {
                connection.disconnect();
            }
            if (cancelled) {
                part.delete();
                if (onCancelListener != null) {
                    main.post(onCancelListener::onCancel);
                }
            }
        }
    }
}
