package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File helpers.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Makes the directory and its parents; true when it exists afterwards. */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The extension after the last dot ("/a/doc.zip" gives "zip"), or "" when there is none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The name after the last slash. */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Adds to list every file named name under dir, depth first. */
    public static void findFiles(String dir, String name, List<File> list) {
        File[] files = new File(dir).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                findFiles(f.getAbsolutePath(), name, list);
            } else if (f.getName().equals(name)) {
                list.add(f);
            }
        }
    }

    /** Writes the text (UTF-8) over the file; false when it cannot be written. */
    public static boolean writeFile(String path, String content) {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(path), "UTF-8")) {
            out.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Whether the extension (with or without its dot) is a sound file's. */
    public static boolean isAudioFile(String extension) {
        if (extension == null) return false;
        String e = extension.startsWith(".") ? extension.substring(1) : extension;
        return Arrays.asList("mp3", "wav", "wma", "aac", "amr", "m4a", "ogg").contains(e.toLowerCase(Locale.ROOT));
    }

    /** Opens the file with the application that views its type. */
    public static void openFile(Activity activity, File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getName()).toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, "没有可以打开该文件的应用");
        }
    }
}
