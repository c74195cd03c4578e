/*
 * Finds a writable removable-storage directory other than the primary external storage.
 * getExternalSdPath pools candidate paths from environment variables, the storage manager's volume
 * list read by reflection, the output of the mount command and /etc/vold.fstab, and drops the
 * primary path. It then returns the first candidate that is a writable directory with more than 10
 * MiB free and a free-space figure different from the primary's. If none qualifies it tries a
 * fixed list of common paths with the same tests, and returns an empty string when nothing is
 * found.
 */
package com.belderix.schedule.iystools;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.zeroturnaround.zip.commons.FileUtils;

public class StorageUtils
{

    /**
     * The primary EXTERNAL_STORAGE path is added only when EMULATED_STORAGE_TARGET is unset or
     * empty, with /storage/sdcard0 used when EXTERNAL_STORAGE is also empty. SECONDARY_STORAGE may
     * hold several paths joined by the path separator, so "/mnt/ext:/mnt/usb" adds two entries.
     */
    private static Set<String> getEnvStoragePaths()
    {
        Set<String> paths = new HashSet<String>();

        String externalStorage = System.getenv("EXTERNAL_STORAGE");
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        String EMULATED_STORAGE_TARGET = System.getenv("EMULATED_STORAGE_TARGET");

        if (TextUtils.isEmpty(EMULATED_STORAGE_TARGET))
        {
            if (!TextUtils.isEmpty(externalStorage))
            {
                paths.add(externalStorage);
            } else
            {
                paths.add("/storage/sdcard0");
            }
        }

        if (!TextUtils.isEmpty(secondaryStorage))
        {
            Collections.addAll(paths, secondaryStorage.split(File.pathSeparator));
        }

        return paths;
    }

    private static Set<String> getVolumePaths(Context context)
    {
        Set<String> paths = new HashSet<String>();

        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String[] paths2 = null;
        try
        {
            // getVolumePaths is called by reflection; if the lookup or the call fails, the
            // exception is printed and the set stays empty.
            Method getVolumePaths = StorageManager.class.getMethod("getVolumePaths");
            paths2 = (String[]) getVolumePaths.invoke(mStorageManager);
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        } catch (InvocationTargetException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        if (paths2 != null)
        {
            Collections.addAll(paths, paths2);
        }

        return paths;
    }

    private static Set<String> getVoldStoragePaths()
    {
        Set<String> paths = new HashSet<String>();

        String str = null;
        try
        {
            File f = new File("/etc/vold.fstab");
            if (f.exists())
            {
                str = FileUtils.readFileToString(f);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        if (str != null)
        {
            // The file is split on single spaces only, and each token containing dev_mount is
            // followed by a label and then the mount point. So "dev_mount sdcard /mnt/sdcard auto"
            // yields /mnt/sdcard, which is kept only if that path exists. The i + 2 bound keeps a
            // dev_mount near the end from indexing past the array.
            String[] temp = str.split(" ");
            if (temp != null)
            {
                for (int i = 0; i < temp.length; i++)
                {
                    if (temp[i].contains("dev_mount")
                            && (i + 2 < temp.length))
                    {
                        String path = temp[i + 2];
                        File file = new File(path);
                        if (file.exists())
                        {
                            paths.add(path);
                        }

                    }
                }
            }
        }

        return paths;
    }

    public static long getPathAvailableSpace(String path)
    {
        long avalibeSapce = 0;

        try
        {
            // Free bytes are block size times available blocks, for example 4096 * 2560 =
            // 10,485,760. Below API 18 the int getters are used because the long ones are absent
            // there. Any failure, such as a path StatFs cannot read, yields 0.
            StatFs statFs = new StatFs(path);

            long blockSize = 0;
            long availableBlocks = 0;
            if (Build.VERSION.SDK_INT < 18)
            {
                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            } else
            {
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            }
            avalibeSapce = blockSize * availableBlocks;
        } catch (Exception e)
        {
            e.fillInStackTrace();
        }

        return avalibeSapce;
    }

    public static long getAvailableSpace(File file)
    {
        return getPathAvailableSpace(file.getAbsolutePath());
    }

    private static Set<String> getMountStoragePaths()
    {
        Set<String> paths = new HashSet<String>();

        BufferedReader reader = null;
        java.lang.Process process = null;
        try
        {

            process = Runtime.getRuntime().exec("mount");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                // Lines are filtered by substring: a line naming system, data, cache, secure or a
                // similar area is skipped, and a remaining line must mention fat, fuse, ntfs or
                // mnt to be considered.
                if (line.contains("secure"))
                    continue;
                if (line.contains("asec")) // Don't add those.
                    continue;

                if (line.contains("media"))
                    continue;
                if (line.contains("system"))
                    continue;
                if (line.contains("cache"))
                    continue;
                if (line.contains("sys"))
                    continue;
                if (line.contains("data"))
                    continue;
                if (line.contains("tmpfs"))
                    continue;
                if (line.contains("shell"))
                    continue;
                if (line.contains("root"))
                    continue;
                if (line.contains("acct"))
                    continue;
                if (line.contains("proc"))
                    continue;
                if (line.contains("misc"))
                    continue;
                if (line.contains("obb"))
                    continue;

                if (line.contains("fat")
                        || line.contains("fuse")
                        || line.contains("ntfs")
                        || line.contains("mnt"))
                {

                    // The second space-separated field is the mount point and is kept only if it
                    // contains sd in any case, so "/dev/block/vold/179:65 /mnt/sdcard2 vfat rw 0
                    // 0" gives /mnt/sdcard2.
                    String[] lineElements = line.split(" ");
                    if (lineElements != null && lineElements.length > 1)
                    {
                        String path = lineElements[1].trim();
                        if (path != null && path.toLowerCase(Locale.getDefault()).contains("sd"))
                        {
                            paths.add(lineElements[1]);
                        }

                    }

                }
            }
        } catch (Exception e1)
        {
            e1.printStackTrace();
        } finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (process != null)
            {
                process.destroy();
            }
        }

        return paths;

    }

    public static String getExternalSdPath ( Context context )
    {
        Set<String> pathes = new HashSet<String>();

        String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Each source sits in its own try so that a failing source still lets the others
        // contribute.
        try
        {
            pathes.addAll(getEnvStoragePaths());
        } catch (Exception e)
        {
        }

        try
        {
            pathes.addAll(getVolumePaths(context));
        } catch (Exception e)
        {
        }

        try
        {
            pathes.addAll(getMountStoragePaths());
        } catch (Exception e)
        {
        }

        try
        {
            pathes.addAll(getVoldStoragePaths());
        } catch (Exception e)
        {
        }

        // The primary path is dropped from the pool, while its free space is kept to spot the same
        // volume appearing under another name.
        pathes.remove(SDCARD);

        long szSdcard = StorageUtils.getPathAvailableSpace(SDCARD);

        // HashSet order is unspecified, so when several candidates qualify, which one is returned
        // is not fixed.
        for (String path : pathes)
        {

            //过滤掉usb设备
            if (!TextUtils.isEmpty(path) && !path.toUpperCase(Locale.ROOT).contains("USBDRIVE"))
            {
                // A candidate that is a suffix of the primary path is skipped too: with a primary
                // of /storage/sdcard0, the candidate /sdcard0 is ignored.
                if (SDCARD.endsWith(path))
                {
                } else
                {
                    File f = new File(path);
                    if (f.isDirectory() && f.canWrite())
                    {
                        long size = StorageUtils.getAvailableSpace(f);
                        // 10 * 1024 * 1024 is 10,485,760 bytes, and a candidate whose free space
                        // exactly equals the primary's is treated as the same volume and skipped.
                        if (size > (10 * 1024 * 1024) && size != szSdcard)
                        {
                            return f.getAbsolutePath();
                        }
                    }
                }
            }
        }

        // These fixed paths are tried in this order only after no pooled candidate qualified.
        String[] paths = new String[]{"/sdcard", "/sdcard-ext",
                "/sdcard0", "/sdcard1",
                "/sdcard2", "/external_sd",
                "/flash", "/internal"};

        for (String path : paths)
        {
            File f = new File(path);

            boolean iscanoical = false;
            try
            {
                // Comparing the canonical path catches links, such as /sdcard resolving to the
                // primary directory, and a candidate whose canonical path cannot be computed is
                // skipped.
                iscanoical = f.getCanonicalPath().equals(SDCARD);
            } catch (IOException e)
            {
                e.printStackTrace();
                continue;
            }

            if (!iscanoical && !f.getAbsolutePath().equals(SDCARD))
            {
                if (f.isDirectory() && f.canWrite())
                {
                    long size = StorageUtils.getAvailableSpace(f);
                    if (size > (10 * 1024 * 1024) && size != szSdcard)
                    {
                        return f.getAbsolutePath();
                    }
                }
            }
        }

        // An empty string, not null, means no removable storage was found.
        return "";
    }

}
