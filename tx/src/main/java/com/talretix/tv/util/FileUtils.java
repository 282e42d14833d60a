/*
 * Holds path and name helpers, a recursive file search with * and ? wildcards, text file writing,
 * and extension tests for image and audio files. The name helpers split on the last File.separator
 * or dot. findFiles walks directories depth first and adds matches to a list the caller owns.
 * writeFileAppend calls createParentDirs before opening its writer, and it reports I/O failures as
 * unchecked exceptions.
 */
package com.talretix.tv.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class FileUtils {

    /**
     * 根据指定路径获取文件名称
     *
     * @param filePath 文件所在路径
     * @return 文件名称
     */
    public static String getFileName(String filePath) {
        // The path is trimmed first, so leading or trailing spaces do not end up in the name,
        // which is the part after the last separator.
        String fileName = new File(filePath.trim()).getName();
        return fileName;
    }

    /**
     * 返回指定文件路径的路径部分. 示例输出: "abc/demo/mytest.txt" ---> abc/demo
     *
     * @param filePath 文件路径
     * @return 路径部分, 无分隔符时为""
     */
    public static String getParentPath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            final int endIndex = filePath.lastIndexOf(File.separator);
            // A separator at index 0, as in "/a.txt", gives "" as the parent. Null or empty input
            // is returned unchanged.
            return endIndex == -1 ? "" : filePath.substring(0, endIndex);
        }
        return filePath;
    }

    /**
     * 获取文件名后缀名(不含".")
     *
     * @param fileName 文件名或完整路径
     * @return 后缀名
     */
    public static String getFileExtension(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            final int sp = fileName.lastIndexOf(".");
            final int folder = fileName.lastIndexOf(File.separator);
            // A dot before the last separator belongs to a directory, so "dir.v1/readme" gives "".
            // "a.tar.gz" gives "gz", and a name ending in a dot gives "". Null or empty input is
            // returned as is.
            return (sp == -1) ? "" : (folder >= sp) ? "" : fileName.substring(sp + 1);
        }
        return fileName;
    }

    /**
     * 查找目录下的所有文件
     *
     * @param sourceFilePath 待查找的文件目录
     * @param wildcard       文件通配符
     * @param list           存放查找到的文件集合
     */
    public static void findFiles(String sourceFilePath, String wildcard, List<File> list) {
        File src = new File(sourceFilePath);
        // 判断是否为一个目录，不是目录提示异常
        if (!src.exists() || !src.isDirectory()) {
            // A missing path or a plain file leaves the list untouched and only prints a message.
            System.out.println("文件查找失败：" + sourceFilePath + "不是一个目录！");
            return;
        }
        // 获取目录下的所有文件及目录
        File[] files = src.listFiles();
        // listFiles gives null when the directory cannot be read, which ends the search of this
        // directory without adding anything.
        if (files == null) {
            return;
        }

        for (int i = 0; i < files.length; ++i) {
            File f = files[i];
            // 如果包含子目录，递归遍历查找文件并添加到集合中
            if (f.isDirectory()) {
                // Each subdirectory is searched fully before the later entries of this one, so the
                // list order follows the depth-first walk. Matches are added as absolute files.
                findFiles(f.getAbsolutePath(), wildcard, list);
            } else if (f.isFile()) {
                // 判断文件名是否匹配
                if (matchWildcard(wildcard, f.getName())) {
                    list.add(f.getAbsoluteFile());
                }
            }
        }
    }

    /**
     * 文件通配符匹配
     * <p/>
     * 支持 * 和 ? ，其中 * 可匹配任意字符串（含空串） ? 可匹配任意1个字符
     *
     * @param wildcard 匹配的文件名称
     * @param fileName 完整文件名，包含名称
     * @return true匹配成功 false匹配失败
     */
    private static boolean matchWildcard(String wildcard, String fileName) {

        // j is the position in fileName. Each pattern character consumes characters from j onward,
        // in order.
        int j = 0;
        // filename当前指针
        boolean flag = false;
        // 匹配结果
        final int wLen = wildcard.length();
        final int fLen = fileName.length();
        // 计算wildcard、filename的长度

        for (int k = 0; k < wLen; k++) {
            char wChar = wildcard.charAt(k);
            switch (wChar) {
                case '*':
                    // 如果当前字符为“*”符号，则在filename的每个位置尝试匹配wildcard剩余部分
                    for (; j < fLen; j++) {
                        // Tries the rest of the pattern against every suffix starting at j. For
                        // example, "*.txt" against "a.txt" fails at "a.txt" and succeeds at
                        // ".txt". If no suffix matches, j ends at fLen and the outer loop
                        // continues, which is how a trailing * matches the rest of the name.
                        if (matchWildcard(wildcard.substring(k + 1), fileName.substring(j))) {
                            // 递归调用，判断从当前字符开始的字符串是否匹配
                            return true;
                        }
                    }
                    break;

                case '?':
                    // 如果当前字符为“?”符号，则表明该字符可跳过匹配
                    if (++j > fLen) {
                        // 该判断条件必须在前，即确保经过该判断后才可以跳过字符匹配
                        return false;
                    }
                    break;

                default:
                    // j advances only inside this comparison, so each literal must equal the
                    // character at j exactly, with case counted.
                    if (j >= fLen || wChar != fileName.charAt(j++)) {
                        return false;
                    }
            }
        }
        // The whole name must be consumed, so "a?" matches "ab" but not "abc".
        flag = j == fLen;
        return flag;
    }


    /**
     * 写入新文件, 文件已存在将被覆盖.
     *
     * @param filePath 文件完整路径
     * @param content  文件内容
     */
    public static boolean writeFile(String filePath, String content) {
        return writeFileAppend(filePath, content, false);
    }

    /**
     * 追加方式写入文件,如果不存在则创建新文件.
     *
     * @param filePath 文件完整路径
     * @param buffer   文件内容(缓存)
     * @param append   是否以追加方式写入文件
     */
    public static boolean writeFileAppend(String filePath, String buffer, boolean append) {
        // Null or empty content writes nothing and returns false, so writeFile with "" leaves an
        // existing file as it was.
        if (!TextUtils.isEmpty(buffer)) {
            FileWriter writer = null;
            try {
                /*
                 * 如果文件所在目录不存在则创建
                 */
                createParentDirs(filePath);
                // When append is false an existing file is truncated. When it is true the text
                // goes after the file's current end.
                writer = new FileWriter(filePath, append);
                writer.write(buffer);
                writer.close();
                return true;
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                if (writer != null)
                    try {
                        writer.close();
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
            }
        }
        return false;
    }

    /**
     * 创建文件所在目录
     *
     * @param filePath 文件路径
     * @return true-目录存在或创建成功;false-创建失败
     */
    public static boolean createParentDirs(String filePath) {
        final String parentPath = getParentPath(filePath);
        // A path with no separator, or whose only separator is its first character, has no parent
        // here and returns false.
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        } else {
            File dir = new File(parentPath);
            if (dir.exists() && dir.isDirectory()) {
                return true;
            } else {
                // mkdirs also creates any missing intermediate directories, and returns false if
                // the directory could not be made.
                return dir.mkdirs();
            }
        }
    }

    /**
     * 根据扩展名判断是否为图片文件
     *
     * @param extension 文件扩展名
     * @return 是否为图片
     */
    public static boolean isImageFile(String extension) {
        if (extension == null || extension.equals("")) {
            return false;
        }
        // The extension is compared without its dot and ignoring case, so "JPG" counts but ".jpg"
        // does not.
        return (extension.equalsIgnoreCase("jpg")
                || extension.equalsIgnoreCase("png")
                || extension.equalsIgnoreCase("jpeg")
                || extension.equalsIgnoreCase("bmp")
                || extension.equalsIgnoreCase("gif"));
    }

    /**
     * 根据扩展名判断是否为音频文件
     *
     * @param extension 文件扩展名
     * @return 是否为音频
     */
    public static boolean isAudioFile(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        // This uses the same rule as isImageFile: a bare extension with case ignored.
        return (extension.equalsIgnoreCase("m3u")
                || extension.equalsIgnoreCase("m4a")
                || extension.equalsIgnoreCase("m4p")
                || extension.equalsIgnoreCase("mp2")
                || extension.equalsIgnoreCase("mp3")
                || extension.equalsIgnoreCase("mpga")
                || extension.equalsIgnoreCase("ogg")
                || extension.equalsIgnoreCase("wav")
                || extension.equalsIgnoreCase("amr")
                || extension.equalsIgnoreCase("aac")
                || extension.equalsIgnoreCase("flac"));
    }
}
