package com.brilavo.fakeid.maker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.wangjie.androidbucket.utils.ABTextUtil;
import com.wangjie.androidinject.annotation.annotations.base.AILayout;
import com.wangjie.androidinject.annotation.annotations.base.AIView;
import com.wangjie.androidinject.annotation.present.AIActionBarActivity;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@AILayout(R.layout.schoolid_view)
public class SchoolIdView extends AIActionBarActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {


    private InterstitialAd mInterstitialAd;
    @AIView(R.id.label_list_sample_rfab)
    private RapidFloatingActionButton rfaButton;
    @AIView(R.id.label_list_sample_rfal)
    private RapidFloatingActionLayout rfaLayout;
    private RapidFloatingActionHelper rfabHelper;
    TextView mobileNoView, schoolNameView, studentNameView, dobView, idNoView, addressView;
    ImageView photoView;
    RelativeLayout cardLayout;
    static File imageFile;
    Context context = this;
    Bitmap capturedBitmap;
    MaterialDialog progressDialog;
    LinearLayout bodyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The ad view is looked up after super.onCreate, so the layout from @AILayout is already
        // set by then.
        NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) findViewById(R.id.adsView);
        nativeExpressAdView.loadAd(new AdRequest.Builder().build());

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_full));
        // Each time an interstitial closes, the next one is loaded, so one is usually ready for
        // onBackPressed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        Drawable actionViewBackground = getResources().getDrawable(R.drawable.togglebtn);
        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(context);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
        List<RFACLabelItem> items = new ArrayList<>();
        // The wrapper values 0 and 1 match the list positions checked in onRFACItemIconClick.
        items.add(new RFACLabelItem<Integer>()
                .setLabel("Create New Card")
                .setResId(R.drawable.makeyourcardbtn)
                .setLabelBackgroundDrawable(actionViewBackground)
                .setWrapper(0)
        );
        items.add(new RFACLabelItem<Integer>()
                .setLabel("My Creation")
                .setDrawable(getResources().getDrawable(R.drawable.galleryimage))
                .setLabelBackgroundDrawable(actionViewBackground)
                .setWrapper(1)
        );

        rfaContent
                .setItems(items)
                .setIconShadowRadius(ABTextUtil.dip2px(context, 5))
                .setIconShadowColor(0xff888888)
                .setIconShadowDy(ABTextUtil.dip2px(context, 5))
        ;

        rfabHelper = new RapidFloatingActionHelper(
                context,
                rfaLayout,
                rfaButton,
                rfaContent
        ).build();


        TextView headerText = (TextView) findViewById(R.id.mytext);
        ImageView back = (ImageView) findViewById(R.id.back);
        ImageView shareBtn = (ImageView) findViewById(R.id.share);
        headerText.setText("School Id");
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        headerText.setTypeface(tf);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // imageFile is static, so this shares the newest file saved by any instance. Until a
        // capture has been saved it is null, Uri.fromFile throws, and the empty catch hides the
        // error.
        shareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    Uri uri = Uri.fromFile(imageFile);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("image/*");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(sendIntent, "Share using"));
                } catch (Exception ex) {
                }
            }
        });

        schoolNameView = (TextView) findViewById(R.id.schoolName);
        studentNameView = (TextView) findViewById(R.id.studentName);
        dobView = (TextView) findViewById(R.id.dob);
        idNoView = (TextView) findViewById(R.id.idNo);
        addressView = (TextView) findViewById(R.id.address);
        mobileNoView = (TextView) findViewById(R.id.mobileNo);
        photoView = (ImageView) findViewById(R.id.photo);
        cardLayout = (RelativeLayout) findViewById(R.id.image);
        bodyLayout = (LinearLayout) findViewById(R.id.ly);

        Intent in = getIntent();
        schoolNameView.setText(in.getStringExtra("schoolName"));
        // studentName must be present, because SpannableString cannot wrap null. The span scales
        // by 1f, so the text size stays the same.
        String value = in.getStringExtra("studentName");
        Spannable spannable = new SpannableString(value);
        spannable.setSpan(new RelativeSizeSpan(1f), 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        studentNameView.setText(spannable);
        dobView.setText(in.getStringExtra("dob"));
        idNoView.setText(in.getStringExtra("idNo"));
        addressView.setText(in.getStringExtra("address"));
        mobileNoView.setText(in.getStringExtra("mobileNo"));
        String imagePath = in.getStringExtra("path");
        // decodeFile returns null for a missing or unreadable path, and the photo is then drawn
        // empty.
        Drawable drawable = new BitmapDrawable(getResources(),
                BitmapFactory.decodeFile(imagePath));
        photoView.setBackgroundDrawable(drawable);
        // The dialog cannot be cancelled, so it stays up until the thread below dismisses it.
        progressDialog = new MaterialDialog.Builder(context).customView(R.layout.dailog_exit, false)
                .build();
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        try {
            GifDrawable gifFromAssets = new GifDrawable(getAssets(), "processbar.gif");
            GifImageView gifImageView = (GifImageView) progressDialog.getCustomView().findViewById(R.id.mview);
            gifImageView.setImageDrawable(gifFromAssets);
        } catch (IOException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        // After 3.5 s the card body becomes visible 100 ms later, unless it is pressed at that
        // moment.
        Thread thread = new Thread() {
            public void run() {
                try {
                    Thread.sleep(3500);

                    bodyLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!bodyLayout.isPressed()) {
                                bodyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 100);
                } catch (Exception e) {
                    Log.e("tag", e.getMessage());

                }
                progressDialog.dismiss();
            }
        };
        thread.start();


        // This waits the same 3.5 s as the thread above, then captures on the UI thread through
        // post(). An interrupt skips the rest of the wait, but the capture still runs because it
        // is in finally.
        Thread thread1 = new Thread() {
            public void run() {
                try {
                    Thread.sleep(3500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {

                    cardLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // take a screenshot of the card and save it
                            capturedBitmap = captureScreen(cardLayout);
                            try {
                                if (capturedBitmap != null) {
                                    // The capture is resized to a fixed 960x573, about 1.68:1,
                                    // whatever the on-screen size of cardLayout.
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(capturedBitmap, 960, 573, true);
                                    Log.println(Log.ASSERT, "width", cardLayout.getWidth() + "");
                                    Log.println(Log.ASSERT, "height", cardLayout.getHeight() + "");
                                    saveImage(scaledBitmap);
                                    // The saved file is scanned so it shows up in the gallery.
                                    media.scanMedia(context, imageFile, "image/*");
                                    Toast.makeText(getApplicationContext(), "Image save into your Gallery..!", Toast.LENGTH_SHORT).show();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        };
        thread1.start();
    }

    /**
     * This draws v at its measured size. If v has not been measured yet, the 0x0 size makes
     * createBitmap throw, and the method returns null.
     */
    public static Bitmap captureScreen(View v) {

        Bitmap bitmap = null;
        try {
            if (v != null) {
                bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                v.draw(canvas);
            }
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * The file name is the current time in milliseconds, so each call makes a new file. Quality
     * 100 has no effect on PNG output.
     */
    public static void saveImage(Bitmap bmp) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        File dir = new File(Environment.getExternalStorageDirectory(), "Fake Id Generator");

        // The result of mkdir is ignored. If the folder is still missing, createNewFile throws
        // IOException to the caller.
        dir.mkdir();
        imageFile = new File(dir, System.currentTimeMillis() + ".png");

        imageFile.createNewFile();

        FileOutputStream fo = new FileOutputStream(imageFile);
        try {
            fo.write(bytes.toByteArray());
        } finally {
            fo.close();
        }
    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {

    }


    /**
     * position 0 opens a new card and position 1 opens the gallery. Both finish this screen and
     * SchoolIdCreate.fa, so back does not return to either one.
     */
    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        if (position == 0) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            SchoolIdCreate.fa.finish();
            SchoolIdView.this.finish();
            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
        }
        if (position == 1) {
            Intent galleryIntent = new Intent(this, MyGalleryActivity.class);
            startActivity(galleryIntent);
            SchoolIdCreate.fa.finish();
            SchoolIdView.this.finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        }

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!mInterstitialAd.isLoaded()) {
            requestNewInterstitial();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The interstitial is shown only if it
        // has finished loading.
        super.onBackPressed();
        finish();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
