package com.brilavo.fakeid.maker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class AadharCreate extends Activity implements OnClickListener, OnFocusChangeListener, OnTouchListener,
        OnItemClickListener {
    public static Activity fa;


    ImageView showImageView, selectImageView, createButton;
    EditText nameField, idNoField, addressField;
    public static EditText addressHindi;
    TextView dobView;
    ImageButton dateButton;
    boolean imageSelected = false;
    boolean hindiKeyboardEnabled = false;
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    private File mFileTemp = null;
    public static final String TEMP_PHOTO_FILE_NAME = "temp.jpg";
    RadioGroup genderGroup;
    RadioButton radioFirst, radioSecond, selectedRadio;
    public static final String TAG = "AadharCreate";
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        super.onCreate(savedInstanceState);
        fa = this;

        setContentView(R.layout.aadhar_create);
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        hindiKeyboardEnabled = settings.getBoolean("eng_filipino_flag", true);
        TextView mytext = (TextView) findViewById(R.id.mytext);
        ImageView back = (ImageView) findViewById(R.id.back);
        mytext.setText("Aadhar Card");

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        mytext.setTypeface(typeFace);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(AadharCreate.this, MainActivity.class);
                finish();
                startActivity(i);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
            }
        });
        showImageView = (ImageView) findViewById(R.id.showImage);
        selectImageView = (ImageView) findViewById(R.id.selectImage);
        createButton = (ImageView) findViewById(R.id.create);
        nameField = (EditText) findViewById(R.id.name);
        dobView = (TextView) findViewById(R.id.dob);
        dateButton = (ImageButton) findViewById(R.id.date);
        idNoField = (EditText) findViewById(R.id.idNo);
        addressField = (EditText) findViewById(R.id.address);
        addressHindi = (EditText) findViewById(R.id.addressHindi);
        genderGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        radioFirst = (RadioButton) findViewById(R.id.radio0);
        radioSecond = (RadioButton) findViewById(R.id.radio1);
        mainFrame = (FrameLayout) findViewById(R.id.flMain);
        mLayout = (RelativeLayout) findViewById(R.id.bottom);
        mKLayout = (RelativeLayout) findViewById(R.id.xKeyBoard);

        nameField.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                disableKeyboard();
                paddings();
            }
        });
        idNoField.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                disableKeyboard();
                paddings();
            }
        });
        addressField.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                disableKeyboard();
                paddings();
            }
        });

        nameField.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean arg1) {
                disableKeyboard();
                paddings();
            }
        });

        idNoField.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableKeyboard();
                paddings();
            }
        });
        addressField.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableKeyboard();
                paddings();
            }
        });
        paddings();

        setKeys();
        setFrow();
        setSrow();
        setTrow();
        setForow();
        changeSmallLetters();
        changeSmallTags();
        enableHindiKeyboard();
        hideDefaultKeyboard();


        dobView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dp = new DatePickerDialog(AadharCreate.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String m, d1;
                        if (dayOfMonth < 10)
                            d1 = "0" + dayOfMonth;
                        else
                            d1 = String.valueOf(dayOfMonth);
                        if (monthOfYear < 9)
                            m = "0" + (monthOfYear + 1);
                        else
                            m = String.valueOf(monthOfYear + 1);
                        String s = d1 + "-" + m + "-" + year;
                        dobView.setText(s);

                    }
                }, year, month, day);
                dp.show();
            }
        });
        dateButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dp = new DatePickerDialog(AadharCreate.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String m, d1;
                        if (dayOfMonth < 10)
                            d1 = "0" + dayOfMonth;
                        else
                            d1 = String.valueOf(dayOfMonth);
                        if (monthOfYear < 9)
                            m = "0" + (monthOfYear + 1);
                        else
                            m = String.valueOf(monthOfYear + 1);
                        String s = d1 + "-" + m + "-" + year;
                        dobView.setText(s);

                    }
                }, year, month, day);
                dp.show();
            }
        });

        radioFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    radioSecond.setChecked(false);
            }
        });

        radioSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    radioFirst.setChecked(false);
            }
        });

        idNoField.addTextChangedListener(new TextWatcher() {
            private static final char space = ' ';

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drop a space typed at a group boundary
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    // Last char is space
                    final char c = s.charAt(s.length() - 1);

                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // Insert a separating space before a digit typed at a group boundary
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    char c = s.charAt(s.length() - 1);
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }
            }
        });

        createButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int selectedId = genderGroup.getCheckedRadioButtonId(); // searching for checked radio button
                selectedRadio = (RadioButton) findViewById(selectedId);

                if (nameField.getText().toString().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Name is Required..!", Toast.LENGTH_SHORT).show();
                } else if (dobView.getText().toString().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Date of Birth is Required..!", Toast.LENGTH_SHORT).show();
                } else if (idNoField.getText().toString().length() == 0 || (idNoField.getText().toString().length()) != 19) {
                    Toast.makeText(getApplicationContext(), "Id Number is Required..!", Toast.LENGTH_SHORT).show();
                } else if ((addressField.getText().toString().length()) == 0) {
                    Toast.makeText(getApplicationContext(), "Address is Required..!", Toast.LENGTH_SHORT).show();
                } else if ((addressHindi.getText().toString().length()) == 0) {
                    Toast.makeText(getApplicationContext(), "Hindi Address is Required..!", Toast.LENGTH_SHORT).show();
                } else if (!imageSelected) {
                    Toast.makeText(getApplicationContext(), "You have not selected any image", Toast.LENGTH_SHORT).show();

                } else {
                    Intent in = new Intent(AadharCreate.this, AadharView.class);
                    in.putExtra("name", nameField.getText().toString());
                    in.putExtra("dob", dobView.getText().toString());
                    in.putExtra("cardNo", idNoField.getText().toString());
                    in.putExtra("gender", selectedRadio.getText().toString());
                    in.putExtra("address", addressField.getText().toString());
                    in.putExtra("addressHindi", addressHindi.getText().toString());
                    in.putExtra("path", mFileTemp.getAbsolutePath());
                    startActivity(in);
                }
            }
        });
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        selectImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final String[] items = new String[]{"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(AadharCreate.this);
                builder.setTitle("Add Profile Photo..! ");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) { // pick from
                        // camera
                        if (item == 0) {

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            try {

                                Uri mImageCaptureUri; // file
                                String state = Environment.getExternalStorageState();
                                if (Environment.MEDIA_MOUNTED.equals(state)) {
                                    mImageCaptureUri = Uri.fromFile(mFileTemp);
                                } else {
                                    mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
                                }

                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri); // temp
                                // file name

                                intent.putExtra("return-data", true);
                                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                            } catch (ActivityNotFoundException e) {
                                Log.d(TAG, "cannot take picture", e);
                            }
                        } else if (item == 1) { // pick from file
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_PICK);
                            startActivityForResult(intent, REQUEST_CODE_GALLERY);

                        } else { // cancel
                            return;
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });
        showImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final String[] items = new String[]{"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(AadharCreate.this);
                builder.setTitle("Add Profile Photo..! ");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) { // pick from
                        // camera
                        if (item == 0) {

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            try {

                                Uri mImageCaptureUri; // file
                                String state = Environment.getExternalStorageState();
                                if (Environment.MEDIA_MOUNTED.equals(state)) {
                                    mImageCaptureUri = Uri.fromFile(mFileTemp);
                                } else {
                                    mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
                                }

                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri); // temp
                                // file name

                                intent.putExtra("return-data", true);
                                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                            } catch (ActivityNotFoundException e) {
                                Log.d(TAG, "cannot take picture", e);
                            }
                        } else if (item == 1) { // pick from file
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_PICK);
                            startActivityForResult(intent, REQUEST_CODE_GALLERY);

                        } else { // cancel
                            return;
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });
    }

    private void paddings() {
        double height = MainActivity.height / 12;
        if (mKLayout.getVisibility() == View.VISIBLE) {
            mainFrame.setPadding(0, 0, 0, (int) (height * 4.9));
        } else {
            mainFrame.setPadding(0, 0, 0, 0);
        }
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();

                        startCropImage();

                    } catch (Exception e) {
                        Log.e(TAG, "Error while creating temp file", e);
                    }
                    break;

                case REQUEST_CODE_TAKE_PICTURE:
                    startCropImage();
                    break;

                case REQUEST_CODE_CROP_IMAGE:
                    String path = data.getStringExtra("image-path");
                    if (path != null) {
                        final Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                        showImageView.setVisibility(View.VISIBLE);
                        showImageView.setImageBitmap(bitmap);
                        imageSelected = true;

                    } else {
                        return;
                    }
                    break;

            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }


    private static RelativeLayout mKLayout;

    private KeyboardButton mBChange;
    private KeyboardButton mBSpace;
    private KeyboardButton mBack;
    private KeyboardButton mBdone;
    private static RelativeLayout mLayout;
    static FrameLayout mainFrame;

    private KeyboardButton mNum;
    private SharedPreferences settings;
    private String mUpper = "upper";
    private String mLower = "lower";

    private int keyWidth;
    private boolean isEdit = false;

    private String[] smallLetters = {"\u0915", "\u0916", "\u0917", "\u0918", "\u0919", "\u091A", "\u091B", "\u091C", "\u091D",
            "\u091E", "\u091F", "\u0920", "\u0921", "\u0922", "\u0923", "\u0924", "\u0925", "\u0926", "\u0927",
            "\u0928", "\u093E", "\u093F", "\u0940", "\u0941", "\u0942", "\u0947", "\u0948", "\u094B", "\u0901",
            "\u0902", "\u0905", "\u0907"};
    private String[] capitalLetters = {"\u092A", "\u092B", "\u092C", "\u092D", "\u092E", "\u092F", "\u0930", "\u0932", "\u0935",
            "\u0936", "\u0937", "\u0938", "\u0939", "\u0935", "\u0939", "\u092C", "\u092D", "\u092F", "\u092B",
            "\u0907", "\u0906", "\u0908", "\u0909", "\u090B", "\u090F", "\u0910", "\u0913", "\u0914",
            "\u0936\u094D\u0930", "\u0915\u094D\u0937", "\u090A", "\u090B"};
    private String[] symbolsNumbers = {"\u0967", "\u0968", "\u0969", "\u096A", "\u096B", "\u096C", "\u096D", "\u096E", "\u096F",
            "\u0966", "!", ")", "\'", "#", "$", "%", "&", "*", "?", "/", "+", "-", "@", "(", "\"", "_", "=", "]", "[",
            "<", ">", "|"};
    private KeyboardButton[] mB = new KeyboardButton[32];

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (v == addressHindi) {
            if (hasFocus) {
                isEdit = true;
            }
        }
    }

    public boolean onTouch(View v, MotionEvent event) {

        if (v == addressHindi) {
            hideDefaultKeyboard();
            enableKeyboard();
        }
        return true;
    }

    private void enableKeyboard() {

        mLayout.setVisibility(View.VISIBLE);
        mKLayout.setVisibility(View.VISIBLE);
        paddings();
    }

    private void hideDefaultKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addressHindi.getWindowToken(), 0);
    }

    private void setKeys() {
        mB[0] = (KeyboardButton) findViewById(R.id.xQ);
        mB[1] = (KeyboardButton) findViewById(R.id.xW);
        mB[2] = (KeyboardButton) findViewById(R.id.xE);
        mB[3] = (KeyboardButton) findViewById(R.id.xR);
        mB[4] = (KeyboardButton) findViewById(R.id.xT);
        mB[5] = (KeyboardButton) findViewById(R.id.xY);
        mB[6] = (KeyboardButton) findViewById(R.id.xU);
        mB[7] = (KeyboardButton) findViewById(R.id.xI);
        mB[8] = (KeyboardButton) findViewById(R.id.xO);
        mB[9] = (KeyboardButton) findViewById(R.id.xP);
        mB[10] = (KeyboardButton) findViewById(R.id.xA);
        mB[11] = (KeyboardButton) findViewById(R.id.xS);
        mB[12] = (KeyboardButton) findViewById(R.id.xD);
        mB[13] = (KeyboardButton) findViewById(R.id.xF);
        mB[14] = (KeyboardButton) findViewById(R.id.xG);
        mB[15] = (KeyboardButton) findViewById(R.id.xH);
        mB[16] = (KeyboardButton) findViewById(R.id.xJ);
        mB[17] = (KeyboardButton) findViewById(R.id.xK);
        mB[18] = (KeyboardButton) findViewById(R.id.xL);
        mB[19] = (KeyboardButton) findViewById(R.id.xS1);
        mB[20] = (KeyboardButton) findViewById(R.id.xS2);
        mB[21] = (KeyboardButton) findViewById(R.id.xZ);
        mB[22] = (KeyboardButton) findViewById(R.id.xX);
        mB[23] = (KeyboardButton) findViewById(R.id.xC);
        mB[24] = (KeyboardButton) findViewById(R.id.xV);
        mB[25] = (KeyboardButton) findViewById(R.id.xB);
        mB[26] = (KeyboardButton) findViewById(R.id.xN);
        mB[27] = (KeyboardButton) findViewById(R.id.xM);
        mB[28] = (KeyboardButton) findViewById(R.id.xS3);
        mB[29] = (KeyboardButton) findViewById(R.id.xS4);
        mB[30] = (KeyboardButton) findViewById(R.id.xS5);
        mB[31] = (KeyboardButton) findViewById(R.id.xS6);
        mBSpace = (KeyboardButton) findViewById(R.id.xSpace);
        mBdone = (KeyboardButton) findViewById(R.id.xDone);
        mBChange = (KeyboardButton) findViewById(R.id.xChange);
        mBack = (KeyboardButton) findViewById(R.id.xBack);
        mNum = (KeyboardButton) findViewById(R.id.xNum);

        for (int i = 0; i < mB.length; i++) {
            mB[i].setOnClickListener(this);
        }
        mBSpace.setOnClickListener(this);
        mBdone.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBChange.setOnClickListener(this);
        mNum.setOnClickListener(this);
    }

    private void backspace(View v) {
        if (isEdit) {
            CharSequence cc = addressHindi.getText();
            if (cc != null && cc.length() > 0) {
                addressHindi.setText("");
                addressHindi.append(cc.subSequence(0, (cc.length() - 1)));
            }
        }
    }

    public void onClick(View v) {

        if (v == mBChange) {
            if (mBChange.getTag().equals(mUpper)) {
                mBChange.setBackgroundResource(R.drawable.changebtn);
                changeSmallLetters();
                changeSmallTags();
            } else if (mBChange.getTag().equals(mLower)) {
                mBChange.setBackgroundResource(R.drawable.changebtnpress);
                changeCapitalLetters();
                changeCapitalTags();
            }
        } else if (v == mBdone || v == mBack || v == mBChange || v == mNum) {
            if (v == mBdone) {
                disableKeyboard();
                paddings();
            } else if (v == mBack) {
                backspace(v);
            } else if (v == mNum) {
                String tag = (String) mNum.getTag();
                if (tag.equals("num")) {
                    changeSyNuLetters();
                    changeSyNuTags();
                    mBChange.setVisibility(View.INVISIBLE);

                }
                if(tag.equals("ABC")){
                    changeCapitalLetters();
                    changeCapitalTags();

                }

            }
        } else {
            isEdit = true;
            addText(v);
        }

    }

    public void enableHindiKeyboard() {
        if (hindiKeyboardEnabled) {

            paddings();
            addressHindi.setInputType(InputType.TYPE_NULL);

            try {

                for (int i = 0; i < mB.length; i++) {
                    mB[i].setOnClickListener(this);
                }
                mBSpace.setOnClickListener(this);
                mBdone.setOnClickListener(this);
                mBack.setOnClickListener(this);
                mBChange.setOnClickListener(this);
                mNum.setOnClickListener(this);

                addressHindi.setOnTouchListener(this);
                addressHindi.setOnFocusChangeListener(this);
                addressHindi.setOnClickListener(this);
            } catch (Exception E) {
                Log.w(this.getClass().getName(), E.toString());
            }

        } else {
            addressHindi.setInputType(InputType.TYPE_CLASS_TEXT);
            addressHindi.setOnTouchListener(null);
            addressHindi.setOnFocusChangeListener(null);
            addressHindi.setOnClickListener(null);
            disableKeyboard();

        }

    }


    private void addText(View v) {

        if (isEdit) {
            String s = (String) v.getTag();

            if (s != null) {
                addressHindi.append(s);
            }
        }
    }

    public static void disableKeyboard() {
        mKLayout.setVisibility(View.GONE);
    }

    private void changeSyNuLetters() {
        for (int i = 0; i < symbolsNumbers.length; i++) {
            mB[i].setText(symbolsNumbers[i]);
        }
        mNum.setText("ABC");
        mNum.setTextSize(15);

    }

    private void changeSyNuTags() {
        for (int i = 0; i < symbolsNumbers.length; i++) {
            mB[i].setTag(symbolsNumbers[i]);
        }
        mNum.setTag("ABC");

    }

    private void changeSmallLetters() {
        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < smallLetters.length; i++) {
            mB[i].setText(smallLetters[i]);
        }
        mNum.setTag("12#");
    }

    private void changeSmallTags() {
        for (int i = 0; i < smallLetters.length; i++) {
            mB[i].setTag(smallLetters[i]);
        }
        mBChange.setTag("lower");
        mNum.setTag("num");
    }

    private void changeCapitalLetters() {
        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < capitalLetters.length; i++) {
            mB[i].setText(capitalLetters[i]);
        }
        mBChange.setTag("upper");
        mNum.setText("12#");
    }

    private void changeCapitalTags() {
        for (int i = 0; i < capitalLetters.length; i++) {
            mB[i].setTag(capitalLetters[i]);
        }
        mNum.setTag("num");
    }


    private void setFrow(){
        keyWidth = MainActivity.width / 12;
        mB[16].setLayoutParams(keyWidth, 50);
        mB[22].setLayoutParams(keyWidth,50);
        mB[4].setLayoutParams(keyWidth,50);
        mB[17].setLayoutParams(keyWidth,50);
        mB[19].setLayoutParams(keyWidth,50);
        mB[24].setLayoutParams(keyWidth,50);
        mB[20].setLayoutParams(keyWidth,50);
        mB[8].setLayoutParams(keyWidth,50);
        mB[14].setLayoutParams(keyWidth,50);
        mB[15].setLayoutParams(keyWidth, 50);

    }


    private void setSrow(){
        keyWidth = MainActivity.width / 12;
        mB[0].setLayoutParams(keyWidth, 50);
        mB[18].setLayoutParams(keyWidth,50);
        mB[3].setLayoutParams(keyWidth, 50);
        mB[5].setLayoutParams(keyWidth,50);
        mB[6].setLayoutParams(keyWidth, 50);
        mB[7].setLayoutParams(keyWidth,50);
        mB[26].setLayoutParams(keyWidth,50);
        mB[9].setLayoutParams(keyWidth,50);
        mB[10].setLayoutParams(keyWidth,50);
        mB[11].setLayoutParams(keyWidth,50);
        mB[26].setLayoutParams(keyWidth,50);
    }

    private void setTrow(){
        keyWidth = MainActivity.width / 12;
        mB[25].setLayoutParams(keyWidth, 50);
        mB[23].setLayoutParams(keyWidth,50);
        mB[2].setLayoutParams(keyWidth, 50);
        mB[21].setLayoutParams(keyWidth,50);
        mB[1].setLayoutParams(keyWidth, 50);
        mB[13].setLayoutParams(keyWidth,50);
        mB[12].setLayoutParams(keyWidth,50);
        mB[27].setLayoutParams(keyWidth,50);
        mB[28].setLayoutParams(keyWidth, 50);
        mBack.setLayoutParams(keyWidth, 50);
        mBack.setBackgroundResource(R.drawable.backbtn);

    }

    private void setForow() {
        keyWidth = (int) (MainActivity.width / 11.5);
        mBSpace.setLayoutParams(keyWidth * 4, 50);

        mBSpace.setBackgroundResource(R.drawable.spacebtn);
        mB[29].setLayoutParams(keyWidth, 50);
        mB[30].setLayoutParams(keyWidth,50);
        mB[31].setLayoutParams(keyWidth, 50);
        mNum.setLayoutParams(keyWidth,50);
        mBdone.setLayoutParams(keyWidth,50);
        mBChange.setLayoutParams(keyWidth,50);
        mBChange.setBackgroundResource(R.drawable.changebtn);
        mBdone.setBackgroundResource(R.drawable.donebtn);
    }

    @Override
    public void onBackPressed() {
        if(mKLayout.getVisibility() == View.VISIBLE){
            AadharCreate.disableKeyboard();
            AadharCreate.mainFrame.setPadding(0,0,0,0);
        }else{
            Intent i = new Intent(AadharCreate.this,MainActivity.class);
            finish();
            startActivity(i);
            overridePendingTransition(R.anim.slide_out_left,R.anim.slide_out_right);

        }

    }

}
