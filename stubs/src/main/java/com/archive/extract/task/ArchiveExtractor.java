package com.archive.extract.task;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for com.archive.extract.task.ArchiveExtractor (not a public library): extracts a zip
 * archive into a folder on a background thread, then calls the listener on the main thread. The
 * constructor opens the archive, so a missing or unreadable one throws IOException there.
 */
public class ArchiveExtractor {
    private final ExtractListener listener;
    private final ZipFile zip;
    private final File dir;

    public ArchiveExtractor(ExtractListener listener, String archive, String dir) throws IOException {
        this.listener = listener;
        this.zip = new ZipFile(archive);
        this.dir = new File(dir);
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = extract();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onExtractSuccess();
                        } else {
                            listener.onExtractFail();
                        }
                    }
                });
            }
        }, "ArchiveExtractor").start();
    }

    private boolean extract() {
        try {
            String root = dir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    os.close();
                    in.close();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                zip.close();
            } catch (IOException ignored) {
            }
        }
    }
}
