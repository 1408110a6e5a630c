/*
 * Creates files on demand and reads text files. getOrCreateFile is synchronized on the class, so
 * its calls run one at a time.
 */
package com.zalmelia.probe.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public final class FileUtils {
    public static synchronized File getOrCreateFile(File dir, String filename) {
        if (filename == null) {
            return null;
        }
        File file;
        // A null dir resolves filename against the working directory, and an existing directory
        // gives a child file. A dir that exists but is not a directory, or does not exist, leaves
        // file null; createFileSafely then fails internally and null is returned.
        if (dir != null && dir.isDirectory()) {
            file = new File(dir, filename);
        } else if (dir == null) {
            file = new File(filename);
        } else {
            file = null;
        }
        if (!createFileSafely(file)) {
            return null;
        }
        return file;
    }

    /**
     * Returns true when the file already exists or was just created, and false when creation fails
     * or throws, including a null file or a missing parent directory.
     */
    private static boolean createFileSafely(File file) {
            try {
                if (!file.exists() && !file.createNewFile()) {
                return false;
            } else {
                return true;
            }
            }
            catch (Error | Exception e) {
                return false;
            }
    }


    /**
     * Line terminators are dropped, so a file holding a, newline, b comes back as ab; bytes are
     * decoded with the platform default charset, and any failure returns null.
     */
    public static String readFileText(File file) {
        StringBuilder stringBuilder = new StringBuilder();
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Error | Exception e) {
            return null;
        } finally {
            // If opening failed, both references are still null, and the NullPointerExceptions
            // from these close calls are swallowed so the null result from catch still stands.
            try {
                fileInputStream.close();
            } catch (Error | Exception ignored) {
            }
            try {
                bufferedReader.close();
            } catch (Error | Exception ignored) {
            }
        }
    }
}
