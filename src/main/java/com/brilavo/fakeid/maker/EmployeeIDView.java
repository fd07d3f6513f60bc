/*
 * Shows a two-tab preview of an employee card, front and back, and after a fixed delay renders
 * each side's image view into a PNG on external storage. onCreate sets up a banner ad, an
 * interstitial ad, a floating action menu, the header buttons and the tab pager, then shows a
 * non-cancelable GIF progress dialog. Two background threads each wait 3.5 seconds. One posts a
 * step that reveals the content and both card images, then dismisses the dialog. The other posts
 * one capture-and-save step per card side. Every save overwrites the static savedImageFile, which
 * the share button sends, so sharing offers the most recently written image.
 */
package com.brilavo.fakeid.maker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilavo.fakeid.maker.sliding.SlidingTabLayout;
import com.brilavo.fakeid.maker.tabs.BackID;
import com.brilavo.fakeid.maker.tabs.FrontID;
import com.brilavo.fakeid.maker.tabs.ViewPagerAdapter;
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

@AILayout(R.layout.employeeid_view)
public class EmployeeIDView extends AIActionBarActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {
    ViewPagerAdapter pagerAdapter;
    ViewPager viewPager;
    SlidingTabLayout slidingTabs;
    /**
     * Titles must stay in step with tabCount: two titles for two tabs, both passed to the pager
     * adapter in init_slider.
     */
    CharSequence[] tabTitles = {"Front ID", "Back ID"};
    int tabCount = 2;
    @AIView(R.id.label_list_sample_rfab)
    private RapidFloatingActionButton rfaButton;
    @AIView(R.id.label_list_sample_rfal)
    private RapidFloatingActionLayout rfaLayout;
    private RapidFloatingActionHelper rfabHelper;
    Context context = this;
    MaterialDialog progressDialog;
    /**
     * Shared by both capture steps; each step assigns it before reading it, so it only holds the
     * most recent capture.
     */
    Bitmap capturedBitmap;
    private InterstitialAd mInterstitialAd;
    LinearLayout contentLayout;


    /**
     * Null until the first saveImage call, then replaced on every save; the share button and the
     * media scan both read whatever it holds at that moment.
     */
    static File savedImageFile;
    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*==============================/
        Google ADD
        /*=============================*/
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adsView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_full));
        // Reloading on close keeps an ad ready for the next back press, since a shown interstitial
        // cannot be shown again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


        Drawable btnDrawable = getResources().getDrawable(R.drawable.togglebtn);

        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(context);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);

        // List order fixes the positions that onRFACItemIconClick checks: index 0 is "Create New
        // Card" and index 1 is "My Creation".
        List<RFACLabelItem> items = new ArrayList<>();
        items.add(new RFACLabelItem()
                .setLabel("Create New Card")
                .setResId(R.drawable.makeyourcardbtn)
                .setLabelBackgroundDrawable(btnDrawable)
                .setWrapper(0)
        );
        items.add(new RFACLabelItem()
                .setLabel("My Creation")
                .setDrawable(getResources().getDrawable(R.drawable.galleryimage))
                .setLabelBackgroundDrawable(btnDrawable)
                .setWrapper(1) // each item's wrapper, used to get data by position
        );


        rfaContent
                .setItems(items)
                .setIconShadowRadius(ABTextUtil.dip2px(context, 5))
                .setIconShadowColor(0xff888888)
                .setIconShadowDy(ABTextUtil.dip2px(context, 5))
        ;

        // build() joins the layout, button and label list so that tapping the button opens the
        // menu and item taps reach this activity's listener methods.
        rfabHelper = new RapidFloatingActionHelper(
                context,
                rfaLayout,
                rfaButton,
                rfaContent
        ).build();


        TextView myText = (TextView) findViewById(R.id.mytext);
        ImageView back = (ImageView) findViewById(R.id.back);
        ImageView myshare = (ImageView) findViewById(R.id.share);

        myText.setText("Employee ID");
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        myText.setTypeface(typeFace);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        myshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception, for example from a null file before the first save has
                    // finished, is swallowed, so the tap then does nothing.
                    Uri uri = Uri.fromFile(savedImageFile);
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share using"));
                } catch (Exception e) {
                }
            }
        });
        contentLayout = (LinearLayout) findViewById(R.id.ly);
        init_slider();
        // The dialog reuses the dailog_exit layout as a loading overlay; its transparent window
        // background leaves only the custom view visible.
        progressDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dailog_exit, false)
                .build();

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Non-cancelable so the user cannot close it while the two 3.5 second threads are still
        // waiting.
        progressDialog.setCancelable(false);
        try {
            // If the GIF fails to load, the error is only printed and the dialog still appears
            // without the animation.
            GifDrawable gifFromAssets = new GifDrawable( getAssets(), "processbar.gif" );

            GifImageView gifImageView1 = (GifImageView) progressDialog.getCustomView().findViewById(R.id.mview);
            gifImageView1.setImageDrawable(gifFromAssets);
        } catch (IOException e) {
            e.printStackTrace();
        }
        progressDialog.show();

        // Sleeping on a worker thread keeps the UI responsive; view changes are posted back to the
        // UI thread through contentLayout, about 3.6 seconds after start in total.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(3500);
                    contentLayout.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Reveal is skipped if the layout happens to be pressed when the step
                            // runs.
                            if (!contentLayout.isPressed()) {
                                contentLayout.setVisibility(View.VISIBLE);
                                FrontID.image.setVisibility(View.VISIBLE);
                                BackID.image.setVisibility(View.VISIBLE);
                            }

                        }
                    }, 100);
                } catch (Exception e) {
                    // An interrupted sleep lands here; the dialog is still dismissed afterwards
                    // because the dismiss call sits outside the try.
                    Log.e("tag", e.getMessage());
                }

                // dismiss the progress dialog
                progressDialog.dismiss();
            }
        }.start();
        new Thread() {
            public void run() {
                // Wait 3.5 seconds, then save both sides of the card
                try {
                    // Uses the same 3.5 second wait as the reveal thread, so the card views have
                    // time to lay out and draw before being captured.
                    Thread.sleep(3500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Posting is in finally, so both captures are queued even if the sleep is
                    // interrupted.
                    FrontID.image.post(new Runnable() {
                        public void run() {
                            // captureScreen returns null when the view has no measured size or
                            // drawing fails, and the null check below then skips the save.
                            capturedBitmap = captureScreen(FrontID.image);
                            try {

                                if (capturedBitmap != null) {
                                    // Output is always 648x992 whatever the view's size. For
                                    // example, a 324x496 view is scaled up by two in each
                                    // direction, giving 642,816 pixels, about 2.5 MB as ARGB_8888.
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(capturedBitmap, 648,
                                            992, true);
                                    Log.println(Log.ASSERT, "width", FrontID.image.getWidth() + "");
                                    Log.println(Log.ASSERT, "height", FrontID.image.getHeight() + "");
                                    saveImage(scaledBitmap);
                                    // Runs after saveImage has set savedImageFile, so the scan
                                    // receives the file just written.
                                    media.scanMedia(context, savedImageFile, "image/*");
                                    Toast.makeText(getApplicationContext(), "Image save into your Gallery..!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });


                    // Back side goes through the same capture, scale, save and scan steps as the
                    // front and gets its own timestamped file.
                    BackID.image.post(new Runnable() {
                        public void run() {
                            capturedBitmap = captureScreen(BackID.image);
                            try {
                                if (capturedBitmap != null) {
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(capturedBitmap, 648,
                                            992, true);
                                    Log.println(Log.ASSERT, "width", BackID.image.getWidth() + "");
                                    Log.println(Log.ASSERT, "height", BackID.image.getHeight() + "");
                                    saveImage(scaledBitmap);
                                    media.scanMedia(context, savedImageFile, "image/*");
                                    Toast.makeText(getApplicationContext(), "Image save into your Gallery..!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size. A zero width or height
     * makes createBitmap throw, which is logged, and null is returned.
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

    /**
     * The whole PNG is encoded into memory before any file is touched. PNG is lossless, so the
     * quality value 100 has no effect.
     */
    public static void saveImage(Bitmap finalBitmap) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        File dir = new File(
                Environment.getExternalStorageDirectory(), "Fake Id Generator");
        // mkdir creates only this single folder and returns false when it already exists; the
        // result is not checked.
        dir.mkdir();
        // Millisecond timestamp names keep separate saves from reusing a name in most cases. The
        // static field is replaced here before the bytes are written.
        savedImageFile = new File(dir, System.currentTimeMillis() + ".png");
        savedImageFile.createNewFile();
        FileOutputStream fo = new FileOutputStream(savedImageFile);
        try {
            fo.write(bytes.toByteArray());
        } finally {
            // Closing in finally releases the stream even when the write throws, and the
            // IOException still reaches the caller.
            fo.close();
        }
    }

    /**
     * Builds the pager from the two titles, then attaches the tab strip, which must be given the
     * pager after the adapter is set so it can read the tab titles.
     */
    private void init_slider() {

        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles fot the Tabs and Number Of Tabs.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tabTitles, tabCount, 1);

        // Assigning ViewPager View and setting the adapter
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        // Assiging the Sliding Tab Layout View
        slidingTabs = (SlidingTabLayout) findViewById(R.id.tabs);
        slidingTabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width

        // Setting Custom Color for the Scroll bar indicator of the Tab View
        slidingTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab gets the same indicator color, whatever its position.
                return getResources().getColor(R.color.actionbar);
            }
        });

        // Setting the ViewPager For the SlidingTabsLayout
        slidingTabs.setViewPager(viewPager);

    }

    /**
     * Label taps are ignored; only icon taps in onRFACItemIconClick navigate.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {

    }

    /**
     * Position 0 opens MainActivity and position 1 opens MyGalleryActivity. Each branch also
     * finishes EmployeeIDCreate.fa and this activity, then applies its own slide animation.
     */
    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        if (position == 0) {
            startActivity(new Intent(EmployeeIDView.this, MainActivity.class));
            EmployeeIDCreate.fa.finish();
            finish();
            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
        }
        if (position == 1) {
            startActivity(new Intent(EmployeeIDView.this, MyGalleryActivity.class));
            EmployeeIDCreate.fa.finish();
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        }
    }

    /**
     * A fresh AdRequest is built for each load; the result arrives later through the ad's
     * listener, so isLoaded stays false until then.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /*=================================/
     ====interstial=add===============/
    /*================================*/
    @Override
    public void onResume() {
        super.onResume();
        // Retries on resume when the last load has not finished or did not succeed, so a later
        // back press has a chance of showing an ad.
        if (!mInterstitialAd.isLoaded()) {
            requestNewInterstitial();
        }
    }

    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The interstitial is shown only if a
        // load has completed and is otherwise skipped.
        super.onBackPressed();
        this.finish();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
