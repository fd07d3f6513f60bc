package com.brilavo.fakeid.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Plays the user's part on the app's screens, as the host runs them. */
final class Screens {
    private Screens() {
    }

    /** Asserts that the activity started the given screen, and opens it with the same intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void pickDate(View opener, int year, int month, int day) {
        opener.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture of the given size: red, with a green band over the middle third of its width. */
    static File picture(Activity screen, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        android.graphics.Paint green = new android.graphics.Paint();
        green.setColor(Color.GREEN);
        canvas.drawRect(width / 3f, 0, width * 2 / 3f, height, green);
        File file = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the form's photo button, chooses the item and returns what the form started for it. */
    static Intent choose(Activity form, int buttonId, int item) {
        form.findViewById(buttonId).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(item);
        return shadowOf(form).getNextStartedActivityForResult().intent;
    }

    /** Chooses "Choose from Gallery" and picks the file, as the gallery app would. */
    static void pickFromGallery(Activity form, int buttonId, File picture) {
        Intent gallery = choose(form, buttonId, 1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Picks the file from the gallery and confirms the crop. */
    static void pickPhoto(Activity form, int buttonId, File picture) {
        pickFromGallery(form, buttonId, picture);
        crop(form);
    }

    /** Confirms the crop screen that the form opened and hands its reply back to the form. */
    static CropingPictureActivity crop(Activity form) {
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        CropingPictureActivity crop = Robolectric.buildActivity(CropingPictureActivity.class, request).setup().get();
        crop.findViewById(R.id.save).performClick();
        shadowOf(form).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return crop;
    }

    /** Waits out the card view's progress dialog, then runs what it posted. */
    static void waitForCard() throws InterruptedException {
        Thread.sleep(3700);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** Mounts external storage and empties the folder where the card views save, as on a new phone. */
    static void newPhone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File card : savedCards()) {
            card.delete();
        }
    }

    static File[] savedCards() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Fake Id Generator").listFiles();
        return files == null ? new File[0] : files;
    }
}
