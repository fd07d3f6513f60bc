package com.brilavo.fakeid.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;

/**
 * Shows the picture at the "image-path" extra and, on Crop, cuts the largest centred area of the
 * aspectX:aspectY ratio, scales it to outputX by outputY when "scale" is set, writes it back to
 * the same path and returns that path as "image-path". Cancel returns RESULT_CANCELED.
 */
public class CropingPictureActivity extends Activity {
    public static final String TAG = "CropingPictureActivity";
    String imagePath;
    Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.croping_picture);
        imagePath = getIntent().getStringExtra("image-path");
        picture = BitmapFactory.decodeFile(imagePath);
        ((ImageView) findViewById(R.id.cropImage)).setImageBitmap(picture);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    private void saveCrop() {
        Intent in = getIntent();
        int aspectX = in.getIntExtra("aspectX", 1);
        int aspectY = in.getIntExtra("aspectY", 1);
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (width * aspectY > height * aspectX) {
            width = height * aspectX / aspectY;
        } else {
            height = width * aspectY / aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);
        if (in.getBooleanExtra("scale", false)) {
            cropped = Bitmap.createScaledBitmap(cropped, in.getIntExtra("outputX", width),
                    in.getIntExtra("outputY", height), true);
        }
        try {
            FileOutputStream out = new FileOutputStream(imagePath);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            Log.e(TAG, "cannot save the cropped picture", e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
        finish();
    }
}
