/*
 * Shows the ticket built from the string extras sent by MovieTicketCreate, then saves a picture of
 * it to external storage and lets the user share that file. onCreate fills the text views, shows a
 * non-cancelable progress dialog and starts two threads that each wait 3.5 seconds: one reveals
 * the ticket layout and dismisses the dialog, the other posts a capture of the image layout to the
 * UI thread, scales it and writes it through saveImage. saveImage records the file in the static
 * savedFile that the share button reads. A floating menu opens a new card or the gallery and
 * finishes both ticket screens, while interstitial ads are loaded at start, after closing and on
 * resume, and shown on back if ready.
 */
package com.brilavo.fakeid.maker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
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

/**
 * No setContentView call follows; the views below are looked up right after super.onCreate,
 * relying on this annotation for the layout.
 */
@AILayout(R.layout.movie_ticket_view)
public class MovieTicketView extends AIActionBarActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {

    @AIView(R.id.label_list_sample_rfal)
    private RapidFloatingActionLayout rfaLayout;
    @AIView(R.id.label_list_sample_rfab)
    private RapidFloatingActionButton rfaButton;
    /**
     * Built in onCreate from the injected layout and button plus the label list content, which it
     * ties together into one menu.
     */
    private RapidFloatingActionHelper rfabHelper;

    TextView theatreView, movieView, timeView, showDateView, hallView, priceView, purDateView;

    LinearLayout ticketLayout;
    Context context = this;

    MaterialDialog progressDialog;
    /**
     * Null until saveImage first runs; being static, it holds the last file saved by any instance
     * and is what the share button sends.
     */
    static File savedFile;
    Bitmap screenBitmap;
    RelativeLayout imgLayout;

    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adsView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.admob_full));

        // Load the next interstitial once the current one is closed
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        // The first interstitial is requested here; later ones come from the close listener and
        // onResume.
        requestNewInterstitial();


        Drawable btnDrawable = getResources().getDrawable(R.drawable.togglebtn);

        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(context);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
        List list = new ArrayList<>();

        // Item positions follow the order they are added, and onRFACItemIconClick acts on that
        // position: 0 for this item, 1 for the next.
        list.add(new RFACLabelItem<Integer>()
                .setLabel("Create New Card")
                .setResId(R.drawable.makeyourcardbtn)
                .setLabelBackgroundDrawable(btnDrawable)
                .setWrapper(0)
        );
        list.add(new RFACLabelItem<Integer>()
                .setLabel("My Creation")
                .setDrawable(getResources().getDrawable(R.drawable.galleryimage))
                .setLabelBackgroundDrawable(btnDrawable)
                .setWrapper(1)
        );

        // Shadow radius and vertical offset are 5 dp each, converted to pixels for the current
        // screen density.
        rfaContent
                .setItems(list)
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

        TextView mytext = (TextView) findViewById(R.id.mytext);
        ImageView back = (ImageView) findViewById(R.id.back);
        ImageView share = (ImageView) findViewById(R.id.share);

        mytext.setText("Movie Ticket");
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        mytext.setTypeface(typeFace);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // savedFile is only set about 3.5 seconds after onCreate by the capture
                    // thread; any exception raised before the chooser opens is caught and ignored,
                    // so the tap then does nothing.
                    Uri uri = Uri.fromFile(savedFile);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent, "Share using"));

                } catch (Exception e) {

                }
            }
        });

        theatreView = (TextView) findViewById(R.id.theatre);
        movieView = (TextView) findViewById(R.id.movie);
        timeView = (TextView) findViewById(R.id.time);
        showDateView = (TextView) findViewById(R.id.show_date);
        hallView = (TextView) findViewById(R.id.hall);
        priceView = (TextView) findViewById(R.id.price);
        purDateView = (TextView) findViewById(R.id.pur_date);
        ticketLayout = (LinearLayout) findViewById(R.id.ly);
        imgLayout = (RelativeLayout) findViewById(R.id.image);


        Intent ticketData = getIntent();
        theatreView.setText(ticketData.getStringExtra("theatre"));
        movieView.setText(ticketData.getStringExtra("movie"));
        timeView.setText(ticketData.getStringExtra("time"));
        showDateView.setText(ticketData.getStringExtra("show_date"));
        // Hall and price get fixed decoration around the passed text, e.g. hall 3 shows as AUD 3
        // and price 250 as Rs. 250/-.
        hallView.setText("AUD " + ticketData.getStringExtra("hall"));
        priceView.setText("Rs. " + ticketData.getStringExtra("price") + "/-");
        purDateView.setText(ticketData.getStringExtra("pur_date"));

        progressDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dailog_exit, false)
                .build();
        Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
        progressDialog.getWindow().setBackgroundDrawable(transparentDrawable);
        // Not cancelable, so the user cannot dismiss it before the first thread hides it after the
        // delay.
        progressDialog.setCancelable(false);

        try {
            // If the GIF asset cannot be read the error is only printed and the dialog appears
            // without its animation.
            GifDrawable gifFromAssets = new GifDrawable(getAssets(), "processbar.gif");
            GifImageView mview = (GifImageView) progressDialog.getCustomView().findViewById(R.id.mview);
            mview.setImageDrawable(gifFromAssets);
        } catch (IOException e) {
            e.printStackTrace();
        }

        progressDialog.show();

        // Show the ticket and close the progress dialog after a delay
        new Thread() {
            @Override
            public void run() {
                try {
                    // The wait happens off the UI thread so the dialog keeps animating; the
                    // visibility change is posted back to the UI thread 100 ms later because views
                    // may only be changed there.
                    Thread.sleep(3500);
                    ticketLayout.postDelayed(new Runnable() {
                        public void run() {
                            if (!ticketLayout.isPressed()) {
                                ticketLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 100);
                } catch (Exception ex) {
                    Log.e("tag", ex.getMessage());
                }

                // Reached whether or not the sleep threw, so the dialog is always dismissed after
                // the wait.
                progressDialog.dismiss();

            }
        }.start();

        // Capture the ticket and save it to the gallery after the same delay
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Posting from finally means the capture still runs if the sleep is
                    // interrupted; drawing the view must happen on the UI thread, hence the post.
                    imgLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            screenBitmap = captureScreen(imgLayout);
                            try {

                                if (screenBitmap != null) {
                                    // The capture is stretched to a fixed 630 by 1173 pixels
                                    // whatever its measured size, e.g. a 1080 by 1800 layout is
                                    // scaled down and its aspect ratio changes slightly.
                                    Bitmap bitmap = Bitmap.createScaledBitmap(screenBitmap, 630, 1173, true);
                                    Log.println(Log.ASSERT, "width", "" + imgLayout.getWidth());
                                    Log.println(Log.ASSERT, "height", "" + imgLayout.getHeight());
                                    saveImage(bitmap);
                                    media.scanMedia(context, savedFile, "image/*");
                                    Toast.makeText(getApplicationContext(), "Image save into your Gallery..!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }.start();

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size; a null view gives null, and
     * a zero measured size makes createBitmap throw, which is logged and also gives null, so the
     * caller skips saving.
     */
    public static Bitmap captureScreen(View v) {
        Bitmap screenshot = null;
        try {
            if (v != null) {
                screenshot = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenshot);
                v.draw(canvas);
            }
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return screenshot;
    }

    public static void saveImage(Bitmap finalBitmap) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; the whole image is encoded
        // into memory before any file is touched.
        finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        // mkdir's result is ignored, so an existing folder is reused; it creates only this one
        // folder under the external storage root.
        File myDir = new File(Environment.getExternalStorageDirectory(), "Fake Id Generator");
        myDir.mkdir();

        // Named by the current time in milliseconds; two saves in the same millisecond would share
        // a name, and the stream below would then overwrite the earlier file.
        savedFile = new File(myDir, System.currentTimeMillis() + ".png");
        savedFile.createNewFile();

        FileOutputStream fo = new FileOutputStream(savedFile);
        try {
            fo.write(bytes.toByteArray());
        } finally {
            // Closed in finally so the file handle is released even if the write fails; the
            // IOException still reaches the caller.
            fo.close();
        }

    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {

        if (position == 0) {
            Intent i = new Intent(MovieTicketView.this, MainActivity.class);
            startActivity(i);
            // fa is the form screen left under this one, so both ticket screens are closed before
            // the chosen destination shows.
            MovieTicketCreate.fa.finish();
            finish();
            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
        }
        if (position == 1) {
            Intent i = new Intent(MovieTicketView.this, MyGalleryActivity.class);
            startActivity(i);
            MovieTicketCreate.fa.finish();
            MovieTicketView.this.finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        }

    }

    /**
     * Label taps are ignored; only the icon taps above navigate.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh ad when none is ready, e.g. after an earlier load failed.
        if (!mInterstitialAd.isLoaded()) {
            requestNewInterstitial();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (mInterstitialAd.isLoaded()) {
            // The ad is shown only if one has finished loading; otherwise leaving the screen shows
            // nothing extra.
            mInterstitialAd.show();
        }
    }
}
