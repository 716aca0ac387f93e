/*
 * File helpers for the app's private storage, assets and content URIs. deleteRecursively and
 * deleteChildren call each other to walk a directory tree depth-first, deleting files first and
 * then each emptied directory. writeTempFile creates files under EMail/Temp, inside the same EMail
 * folder that getEmailDirectory returns. The read helpers return null instead of throwing on I/O
 * failure.
 */
package app.screen;

import paths.PathSanitizer;

import logging.FileLogger;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public abstract class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Each name passes through PathSanitizer before being resolved under parent. Subdirectories
     * recurse and their boolean result is ignored, so a failure inside one shows only when the
     * parent itself cannot be deleted.
     */
    private static void deleteChildren(String[] children, File parent) {
        for (String child : children) {
            File f = new File(parent, PathSanitizer.sanitize(child));
            if (f.isDirectory()){
                deleteRecursively(f);
            }else if (!deleteFile(f)){
                FileLogger.error(TAG,"Unable to delete file");
            }
        }
    }

    /**
     * Files.delete reports failure as an IOException, which becomes false here; a directory that
     * still has entries fails with DirectoryNotEmptyException.
     */
    private static boolean deleteFile(File f) {
        try {
            Files.delete(f.toPath());
        } catch (IOException ignored) {
            return false;
        }
        return true;
    }

    /**
     * Returns true for null or a missing path, so deleting twice is not an error. For a directory,
     * the result reflects only whether the directory itself went away, which fails if any child
     * survived.
     */
    public static boolean deleteRecursively(File directory){
        if (directory == null || !directory.exists()) {
            return true;
        }


        FileLogger.debug(TAG,"Directory path :: "+directory.getPath());
        if (directory.isDirectory()) {
            // list() might return null if an I/O error occurs.
            String[] children = directory.list();
            if (children == null) {
                return deleteFile(directory);
            }
            // An empty directory has nothing to walk and is deleted directly.
            if (children.length<=0) {
                return deleteFile(directory);
            }
            deleteChildren(children, directory);
        }

        return deleteFile(directory);
    }

    public static String readAssetText(Context context, String assetFilePath) {
        if(context == null) return null;
        try (InputStream in = context.getAssets().open(assetFilePath)) {
            // The buffer is sized from available() and filled by one read. For an empty asset the
            // buffer has length zero, read returns 0, and the method returns an empty string.
            byte[] buffer = new byte[in.available()];
            if(in.read(buffer) < 0) return null;
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e){
            FileLogger.error(TAG, "IOException :Unable to read json file");
            return null;
        }
    }


    /**
     * Writes the string into a new file under EMail/Temp, unless that file already exists.
     */
    public static File writeTempFile(Context context, String jsonString, String fileName) {
        // An existing file is returned unchanged without being written. The folder is made when
        // missing; one that already exists is used as it is.
        if(jsonString == null) return null;
        File directory = context.getFilesDir();
        // Slashes are stripped before sanitizing, so a name such as "a/b.json" becomes "ab.json"
        // directly under EMail/Temp.
        fileName = fileName.replace("/","");
        File file = new File(directory, "/EMail/Temp/" + PathSanitizer.sanitize(fileName));
        if (!file.exists()) {
            File folder = new File(directory, "/EMail/Temp");
            // isDirectory is checked first because mkdirs returns false when the folder already
            // exists.
            if (folder.isDirectory() || folder.mkdirs()) {
                try {
                    if (file.createNewFile()) {
                        try (BufferedWriter writer = new BufferedWriter(
                                new FileWriter(file))) {
                            writer.write(jsonString);
                            writer.flush();
                        }
                        // The false second argument makes the file readable by every user, not
                        // just the owner.
                        boolean setRead = file.setReadable(true, false);
                        if (!setRead)
                            FileLogger.error(TAG, "Error with file, setting readable failed.");
                    }
                } catch (IOException e) {
                    FileLogger.error(TAG, "File is not created." + e);
                }
            }
        }
        // The File is returned even when it could not be created or written, so callers need
        // exists() to tell.
        return file;
    }

    public static String getEmailDirectory(Context context) {
        // This is the EMail parent of the folder that writeTempFile writes into.
        return context.getFilesDir() + File.separator + "EMail";
    }

    public static String readUriText(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        StringBuilder stringBuilder = new StringBuilder();
        // If openInputStream yields null, building the reader throws NullPointerException, which
        // the catch of Exception turns into a null result.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are appended without separators, so "a\nb" comes back as "ab".
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            FileLogger.error(TAG, "IOException :Unable to read json file from uri");
            return null;
        }
    }
}
