/*
 * Robolectric tests of how a form gets its photo. They cover cropping a gallery picture to a
 * centred 200-pixel square, and the camera path writing through the app's content provider when
 * storage is not mounted. They also check that a cancelled crop leaves no photo. Each test sets
 * the storage state before opening the employee form, and Screens helpers play the picker and crop
 * screens.
 */
package com.brilavo.fakeid.maker;

import static com.brilavo.fakeid.maker.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
    /**
     * The storage state is set before the form opens, so the form sees it when choosing where the
     * camera should write.
     */
    private static EmployeeIDCreate employeeForm(String storageState) {
        ShadowEnvironment.setExternalStorageState(storageState);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.employeeId).performClick();
        return next(home, EmployeeIDCreate.class);
    }

    private static void assertGreen(int pixel) {
        // Accepts any strongly green pixel rather than one exact value.
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 60);
    }

    @Test
    public void galleryPictureIsCroppedToTheCentredSquareOf200() throws Exception {
        EmployeeIDCreate form = employeeForm(Environment.MEDIA_MOUNTED);
        // A 300 by 100 picture must come back as a 200 by 200 square, with green near both side
        // edges at x 5 and 195.
        Screens.pickPhoto(form, R.id.selectImage, Screens.picture(form, 300, 100));

        ImageView preview = (ImageView) form.findViewById(R.id.showImage);
        assertEquals(View.VISIBLE, preview.getVisibility());
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertGreen(shown.getPixel(5, 100));
        assertGreen(shown.getPixel(195, 100));
    }

    @Test
    public void cameraWritesThroughTheProviderWhenStorageIsNotMounted() throws Exception {
        EmployeeIDCreate form = employeeForm(Environment.MEDIA_UNMOUNTED);
        // Option 0 of the chooser is the camera.
        Intent camera = Screens.choose(form, R.id.selectImage, 0);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // With storage unmounted, the camera is told to write through the app's own provider.
        assertEquals(InternalStorageContentProvider.CONTENT_URI, output);

        // The camera app's part: it writes its picture to the URI it was handed.
        try (OutputStream out = form.getContentResolver().openOutputStream(output);
             FileInputStream picture = new FileInputStream(Screens.picture(form, 100, 300))) {
            AadharCreate.copyStream(picture, out);
        }
        // The reply Intent is empty; the form reads the picture from where the camera wrote it.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Screens.crop(form);

        // The cropped 200 by 200 result is kept as temp.jpg in the app's files directory.
        Bitmap saved = BitmapFactory.decodeFile(new File(form.getFilesDir(), "temp.jpg").getPath());
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertEquals(View.VISIBLE, form.findViewById(R.id.showImage).getVisibility());
    }

    @Test
    public void cancelledCropLeavesTheFormWithoutAPhoto() throws Exception {
        EmployeeIDCreate form = employeeForm(Environment.MEDIA_MOUNTED);
        // Picks from the gallery without cropping, so the crop request can be answered by hand.
        Screens.pickFromGallery(form, R.id.selectImage, Screens.picture(form, 300, 100));
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        CropingPictureActivity crop = Robolectric.buildActivity(CropingPictureActivity.class, request).setup().get();
        crop.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // The crop screen's cancel code is handed back to the form, as the system would do.
        shadowOf(form).receiveResult(request, Activity.RESULT_CANCELED, null);

        assertEquals(View.GONE, form.findViewById(R.id.showImage).getVisibility());
        // The picture passed to the crop screen as image-path is still 300 wide, uncropped.
        assertEquals(300, BitmapFactory.decodeFile(request.getStringExtra("image-path")).getWidth());
    }
}
