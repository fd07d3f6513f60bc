package com.brilavo.fakeid.maker;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Hands saved card images to the platform's media scanner so that they reach the phone's gallery.
 */
public class media {
    public static void scanMedia(Context context, File file, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
    }
}
