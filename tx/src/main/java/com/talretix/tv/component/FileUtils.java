/*
 * Static helpers that delete a directory tree, add up the byte lengths of every file beneath a
 * directory, and turn a byte count into a short string with a unit. getFormattedFolderSize feeds
 * the size walk straight into the formatter.
 */
package com.talretix.tv.component;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于获取文件夹大小
 */
public class FileUtils {
    private static Map<String, FileUtils> cache = new HashMap<String, FileUtils>();

    /**
     * Children are deleted depth-first before the directory itself, because File.delete removes
     * only an empty directory. The first child that fails stops the walk and returns false, so the
     * remaining entries stay in place. A plain file skips the loop and is deleted directly.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String dirfile : children) {
                if (!deleteRecursively(new File(dir, dirfile)))
                    return false;
            }
        }
        assert dir != null;
        return dir.delete();
    }

    // 递归求取目录大小
    public static long getFolderSize(File f){
        long size = 0;
        try {
        // Each subdirectory adds its own recursive total. Any exception is printed and the sum
        // gathered so far is returned, for example when listFiles gives null for a path that is
        // not a directory.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
         if (flist[i].isDirectory()) {
          size = size + getFolderSize(flist[i]);
         } else{
          size = size + flist[i].length(); 
         }
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
     return size;
    }
    public static String getFormattedFolderSize(File f){
        return formatSize(getFolderSize(f));
    }
    /**
     * The value is divided by 1024 per step and stops at the first unit whose value is at least 1,
     * rounded half-up to two places. For example, 1536 becomes 1.5 and is printed as 1.50KB, while
     * anything under 1024 gives 0k.
     */
    public static String formatSize(double size) {
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return "0k";
        }

        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            // Double.toString gives the shortest decimal text, so BigDecimal rounds that text
            // rather than the exact binary value of the double.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte/1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
