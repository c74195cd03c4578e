/*
 * Static file helpers: create a file together with its parent directories, test the free space
 * left in the workspace, and delete or measure a directory tree, then format a byte count for
 * display. deleteRecursive and getDirSize walk a tree depth first through listFiles, which returns
 * null for a plain file and so ends the recursion.
 */
package com.belderix.schedule.iystools.io;

import com.belderix.schedule.iystools.StorageUtils;
import com.belderix.schedule.iystools.WorkspacePaths;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * The extension separator character.
     *
     */
    public static final String CURRENT_DIR = Character.toString('.');

    /**
     * Must stay declared above the static block, because isWindows reads it during class
     * initialization and would otherwise see '\0'.
     */
    private static final char SYSTEM_SEPARATOR = File.separatorChar;

    private static char PATH_SEPARATOR;

    static {
        if (isWindows()) {
            PATH_SEPARATOR = '/';
        } else {
            PATH_SEPARATOR = '\\';
        }
    }

    /**
     * Counts the platform as Windows exactly when the file separator is a backslash.
     */
    static boolean isWindows() {
        return SYSTEM_SEPARATOR == '\\';
    }

    /**
     * 创建文件所在的目录
     */
    public static void createParentDir(String filePath) {
        // getParentFile is null for a bare name such as "a.txt", so nothing is created then.
        File dir = new File(filePath).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 创建文件（连同目录），已存在的文件保持不变；失败返回 null。
     */
    public static File createFile(String filePath) {
        File file = new File(filePath);
        // Parent directories must exist before createNewFile, which throws IOException otherwise;
        // a file that already exists is returned untouched.
        createParentDir(filePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 工作目录的剩余空间是否少于 mb 兆
     */
    public static boolean isFreeSpaceLow(int mb) {
        // The 1024L factors make the product a long: 4096 MB is 4294967296 bytes, which would
        // overflow an int.
        return StorageUtils.getPathAvailableSpace(WorkspacePaths.getWorkspace()) < mb * 1024L * 1024L;
    }

    /**
     * 删除文件或整个目录；不存在的文件不算失败。
     */
    public static void deleteRecursive(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a directory that still has entries.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        // The first file that cannot be deleted stops the walk, so entries already removed stay
        // gone.
        if (!file.delete()) {
            throw new IOException("can not delete " + file.getAbsolutePath());
        }
    }

    /**
     * 目录下所有文件的字节数之和
     */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? getDirSize(child) : child.length();
            }
        } else if (dir.isFile()) {
            // A plain file passed in counts its own length; a path that does not exist gives 0.
            size = dir.length();
        }
        return size;
    }

    /**
     * 例：0 为 "0B"，1536 为 "1.50KB"，3 * 1024 * 1024 为 "3.00MB"
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Sizes from 1024 up to 1048575 land here, so exactly 1024 formats as "1.00KB".
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            // 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so this comparison
            // does not overflow.
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
