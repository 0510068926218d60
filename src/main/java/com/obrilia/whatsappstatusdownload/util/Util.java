package com.obrilia.whatsappstatusdownload.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.obrilia.whatsappstatusdownload.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File operations on statuses: save into the app's folder, delete, and share.
 */
public class Util {
    public static final String AUTHORITY = "com.obrilia.whatsappstatusdownload.fileProvider";

    /**
     * Copies the file into the saved folder, making the folder when absent.
     */
    public static void save(File file) throws IOException {
        File folder = AppSettings.getSavedFolder();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make " + folder);
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(new File(folder, file.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Deletes the file; the saved lists drop it, so a grid showing them redraws without it.
     */
    public static void delete(File file) {
        file.delete();
        AppSettings.getSavedImages().remove(file);
        AppSettings.getSavedVideos().remove(file);
    }

    /**
     * Sends the file through a chooser, typed as an image for 'i' and as a video otherwise.
     */
    public static void share(File file, Context context, char mediaType) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mediaType == 'i' ? "image/*" : "video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_using)));
    }
}
