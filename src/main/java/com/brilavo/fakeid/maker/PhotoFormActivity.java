package com.brilavo.fakeid.maker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

/**
 * What the PAN and School ID forms share with the Aadhar and Employee ID forms: the title bar with
 * back to the home screen, the date pickers, and the profile photo taken or picked, then cropped
 * to 200 x 200 into temp.jpg and shown in showImage.
 */
abstract class PhotoFormActivity extends Activity {
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    File mFileTemp;
    ImageView showImageView;
    boolean imageSelected = false;

    /**
     * Call after setContentView: sets the title and the photo buttons up.
     */
    void setUpForm(String title) {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        TextView mytext = (TextView) findViewById(R.id.mytext);
        mytext.setText(title);
        mytext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), AadharCreate.TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), AadharCreate.TEMP_PHOTO_FILE_NAME);
        }
        showImageView = (ImageView) findViewById(R.id.showImage);
        View.OnClickListener choosePhoto = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        };
        showImageView.setOnClickListener(choosePhoto);
        findViewById(R.id.selectImage).setOnClickListener(choosePhoto);
    }

    /**
     * Tapping the date text or its button opens a date picker that writes "dd-MM-yyyy" into it.
     */
    void setUpDatePicker(final TextView dateView, View dateButton) {
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(PhotoFormActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        dateView.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        };
        dateView.setOnClickListener(pick);
        dateButton.setOnClickListener(pick);
    }

    /**
     * Shows the toast and returns true when the field is empty.
     */
    boolean missing(TextView field, String message) {
        if (field.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Shows the toast and returns true when no photo has been cropped yet.
     */
    boolean photoMissing() {
        if (!imageSelected) {
            Toast.makeText(getApplicationContext(), "You have not selected any image", Toast.LENGTH_SHORT).show();
        }
        return !imageSelected;
    }

    private void choosePhoto() {
        final String[] items = new String[]{"Take Photo", "Choose from Gallery", "Cancel"};
        new AlertDialog.Builder(this).setTitle("Add Profile Photo..! ").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app cannot write into this app's files folder through a file URI.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            ? Uri.fromFile(mFileTemp) : InternalStorageContentProvider.CONTENT_URI);
                    intent.putExtra("return-data", true);
                    try {
                        startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                    } catch (ActivityNotFoundException e) {
                        Log.d("PhotoFormActivity", "cannot take picture", e);
                    }
                } else if (item == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_CODE_GALLERY);
                }
            }
        }).create().show();
    }

    private void startCropImage() {
        Intent intent = new Intent(this, CropingPictureActivity.class);
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 2);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    AadharCreate.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                } catch (Exception e) {
                    Log.e("PhotoFormActivity", "Error while creating temp file", e);
                }
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                startCropImage();
                break;
            case REQUEST_CODE_CROP_IMAGE:
                if (data.getStringExtra("image-path") != null) {
                    showImageView.setVisibility(View.VISIBLE);
                    showImageView.setImageBitmap(BitmapFactory.decodeFile(mFileTemp.getPath()));
                    imageSelected = true;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
    }
}
