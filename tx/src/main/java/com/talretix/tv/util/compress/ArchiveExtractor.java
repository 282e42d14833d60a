/*
 * Extracts a zip file into a target folder and reports the result through the callback on the
 * calling thread: extract catches IO failures, unzip walks the entries, and copy streams each
 * entry's bytes.
 */
package com.talretix.tv.util.compress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip archive (an H5 document) into a folder and reports the outcome to the callback.
 */
public class ArchiveExtractor {

    public static void extract(ExtractCallback callback, String archivePath, String targetDir) {
        try {
            // A failure partway leaves the files already written in place, and only an IOException
            // reaches onExtractFailure.
            unzip(new File(archivePath), new File(targetDir));
            callback.onExtractSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onExtractFailure();
        }
    }

    private static void unzip(File archive, File targetDir) throws IOException {
        // The trailing separator keeps a sibling folder such as target2 from passing the prefix
        // check for target.
        String root = targetDir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // An entry may not leave the target folder ("../" in its name).
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // The read loop stops at the end of the current entry while the zip stream
                    // stays open for the next one, and the one buffer is reused for every entry.
                    copy(in, os, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
