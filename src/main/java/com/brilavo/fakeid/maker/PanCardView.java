/*
 * Shows a PAN card layout filled from the launching Intent's extras (four text fields plus photo
 * and signature image paths). About 3.5 seconds later it reveals the content, dismisses a GIF
 * progress dialog, and renders the card container into a bitmap that is scaled to 960x573 and
 * written as a PNG under external storage. Two background threads wait for the same delay and hand
 * their view work back through post and postDelayed. The static savedImageFile set by saveImage is
 * what the share button sends. A two-item floating action menu navigates away, and banner and
 * interstitial ads are loaded alongside.
 */
package com.brilavo.fakeid.maker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

@AILayout(R.layout.pancard_view)
public class PanCardView extends AIActionBarActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {
    /**
     * Static so both the share listener and the static saveImage reach it; it holds the last PNG
     * written and stays null until a save completes.
     */
    static File savedImageFile;
    TextView fullNameView, fatherNameView, issueDateView, accNoView;
    ImageView signView;
    @AIView(R.id.label_list_sample_rfab)
    private RapidFloatingActionButton rfaButton;
    @AIView(R.id.label_list_sample_rfal)
    private RapidFloatingActionLayout rfaLayout;
    private RapidFloatingActionHelper rfabHelper;
    ImageView photoView;
    RelativeLayout imageContainer;
    MaterialDialog progressDialog;
    /**
     * Holds the unscaled capture of imageContainer; the scaled copy is what gets saved.
     */
    Bitmap screenshotBitmap;
    LinearLayout contentLayout;
    private InterstitialAd mInterstitialAd;

    /**
     * Kept as a field so the anonymous listeners and runnables below can pass the activity as a
     * Context.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so the injected layout and views exist before the findViewById calls and
        // the rfaLayout/rfaButton use below.
        super.onCreate(savedInstanceState);

        //Ads associated

        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adsView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        // prepare interstitial AD
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.admob_full));

        // Load a new interstitial once the current one is closed
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        // Initiate a generic request to load it with an ad
        requestNewInterstitial();

        Drawable btnDrawable = getResources().getDrawable(R.drawable.togglebtn);

        // Set the content for the main button
        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(context);
        // Clicks come back to onRFACItemIconClick, whose positions 0 and 1 follow the order the
        // two items are added below.
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
        List<RFACLabelItem> items = new ArrayList<>();
        items.add(new RFACLabelItem<Integer>()
                .setLabel("Create New Card")
                .setResId(R.drawable.makeyourcardbtn)
                .setLabelBackgroundDrawable(btnDrawable)
                .setWrapper(0)
        );
        items.add(new RFACLabelItem<Integer>()
                .setLabel("My Creation")
                .setDrawable(getResources().getDrawable(R.drawable.galleryimage))
                .setLabelBackgroundDrawable(btnDrawable)
                .setWrapper(1)
        );

        // dip2px converts 5dp into pixels for the shadow radius and its vertical offset, so the
        // shadow scales with screen density.
        rfaContent
                .setItems(items)
                .setIconShadowRadius(ABTextUtil.dip2px(context, 5))
                .setIconShadowColor(0xff888888)
                .setIconShadowDy(ABTextUtil.dip2px(context, 5))
        ;


        // build() ties the button, its layout and the label list together; it needs rfaContent to
        // already hold its items.
        rfabHelper = new RapidFloatingActionHelper(
                context,
                rfaLayout,
                rfaButton,
                rfaContent
        ).build();


        //custom title bar
        TextView txt = (TextView) findViewById(R.id.mytext);

        ImageView back = (ImageView) findViewById(R.id.back);

        ImageView shareRes = (ImageView) findViewById(R.id.share);

        txt.setText("Pan Card");

        txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf"));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        shareRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {


                    // Shares the most recently saved PNG through the system chooser; any exception
                    // thrown here is caught and ignored, so the tap then does nothing.
                    Uri imageUri = Uri.fromFile(savedImageFile);
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(share, "Share using"));
                } catch (Exception e) {
                }


            }
        });


        fullNameView = (TextView) findViewById(R.id.fullName);
        fatherNameView = (TextView) findViewById(R.id.fatherName);
        issueDateView = (TextView) findViewById(R.id.issueDate);
        accNoView = (TextView) findViewById(R.id.accNo);
        contentLayout = (LinearLayout) findViewById(R.id.ly);

        imageContainer = (RelativeLayout) findViewById(R.id.image);

        signView = (ImageView) findViewById(R.id.sign);
        photoView = (ImageView) findViewById(R.id.photo);


        // Each getStringExtra returns null for a missing key, and setText(null) leaves the field
        // empty.
        Intent pancardData = getIntent();
        fullNameView.setText(pancardData.getStringExtra("fullname"));
        fatherNameView.setText(pancardData.getStringExtra("fathername"));
        issueDateView.setText(pancardData.getStringExtra("pancarddate"));
        accNoView.setText(pancardData.getStringExtra("Accno"));


        // The extra holds a file path; decodeFile returns null when the file cannot be decoded,
        // and a BitmapDrawable without a bitmap draws nothing.
        Bitmap photo = BitmapFactory.decodeFile(pancardData.getStringExtra("pa"));

        BitmapDrawable photoDrawable = new BitmapDrawable(getResources(), photo);
        photoView.setBackgroundDrawable(photoDrawable);

        Bitmap sign = BitmapFactory.decodeFile(pancardData.getStringExtra("signimg"));

        BitmapDrawable signDraw = new BitmapDrawable(getResources(), sign);

        signView.setBackgroundDrawable(signDraw);
        //loading
        progressDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dailog_exit, false)
                .build();
        // A transparent window background leaves only the custom view's animated GIF visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable, so the user cannot dismiss it during the 3.5 second wait; only the
        // thread below dismisses it.
        progressDialog.setCancelable(false);


        // If the GIF asset fails to load, the dialog is still shown, just without the animation.
        try {
            GifDrawable gifFromAssets = new GifDrawable(getAssets(), "processbar.gif");
            View view = progressDialog.getCustomView();

            GifImageView mview = (GifImageView) view.findViewById(R.id.mview);
            mview.setImageDrawable(gifFromAssets);
        } catch (IOException e) {
            e.printStackTrace();
        }
        progressDialog.show();


        //thread to hide progress and show photo
        final Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Uses the same 3500 ms delay as the screenshot thread; the content is then
                    // made visible 100 ms later on the UI thread.
                    Thread.sleep(3500);
                    contentLayout.postDelayed(new Runnable() {
                        public void run() {
                            // The layout is revealed only if it is not in a pressed state at that
                            // moment.
                            if (!contentLayout.isPressed()) {
                                contentLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 100);

                } catch (Exception ee) {
                    Log.e("tag", ee.getMessage());

                }

                // Reached whether or not the sleep was interrupted, since the catch does not
                // return.
                progressDialog.dismiss();
            }
        };
        thread.start();


        //creating ScreenShoot
        final Thread threadScreenShot = new Thread() {
            @Override
            public void run() {


                try {
                    // Even when interrupted, the return still runs the finally block, so the
                    // capture is posted in every case.
                    Thread.sleep(3500);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                } finally {


                    imageContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to imageContainer so the drawing runs on the UI thread after
                            // layout, when measured sizes are set.
                            screenshotBitmap = captureScreen(imageContainer);
                            try {
                                if (screenshotBitmap != null) {


                                    // Scales to a fixed 960x573 regardless of the container's
                                    // size; for example, a 1080x645 capture is shrunk to 960x573
                                    // with filtering.
                                    Bitmap bmp = Bitmap.createScaledBitmap(screenshotBitmap, 960, 573, true);

                                    Log.println(Log.ASSERT, "width", imageContainer.getWidth() + "");
                                    Log.println(Log.ASSERT, "height", imageContainer.getHeight() + "");

                                    saveImage(bmp);
                                    // Must follow saveImage, which is what assigns the new
                                    // savedImageFile passed here.
                                    media.scanMedia(context, savedImageFile, "image/*");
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
        threadScreenShot.start();

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap sized by its measured width and height and
     * returns it, or null when v is null or creation fails. A view not yet measured has zero size,
     * so createBitmap throws; the exception is logged and null is returned, which the caller
     * checks.
     */
    public static Bitmap captureScreen(View v) {
        Bitmap screenshot = null;
        if (v != null) try {
            screenshot = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            v.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return screenshot;
    }


    /**
     * Compresses the bitmap to PNG in memory (the quality argument has no effect for PNG), then
     * writes those bytes to a new file named by the current time in milliseconds, for example
     * 1700000000000.png, and stores it in savedImageFile.
     */
    public static void saveImage(Bitmap finalBitmap) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        File dir = new File(Environment.getExternalStorageDirectory(), "Fake Id Generator");
        // mkdir creates only this last directory level and returns false, without failing, when
        // the folder already exists.
        dir.mkdir();

        savedImageFile = new File(dir, System.currentTimeMillis() + ".png");
        savedImageFile.createNewFile();
        FileOutputStream fo = new FileOutputStream(savedImageFile);
        try {
            fo.write(bytes.toByteArray());
        } finally {
            // Closed in finally so the stream is released even if the write throws; the
            // IOException still propagates to the caller.
            fo.close();
        }


    }

    /**
     * Label taps do nothing; only icon taps navigate.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {

    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        // Position 0 opens MainActivity and position 1 opens MyGalleryActivity; both branches also
        // close this activity and PanCardCreate.fa before applying a slide transition.
        if (position == 0) {

            Intent addIntent = new Intent(this, MainActivity.class);
            startActivity(addIntent);
            //finishing previous activity
            PanCardCreate.fa.finish();

            finish();
            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);

        }
        if (position == 1) {

            Intent myGallery = new Intent(this, MyGalleryActivity.class);
            startActivity(myGallery);

            //finishing previous activity
            PanCardCreate.fa.finish();
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        }
    }


    /**
     * Builds a fresh request on each call, so every load is independent of the previous one.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads the interstitial if none is ready, so one that failed earlier is
        // retried.
        if (!mInterstitialAd.isLoaded()) {
            requestNewInterstitial();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();

        // The interstitial is shown only if one has finished loading; otherwise the activity just
        // closes.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }


    }



}
