package com.brilavo.fakeid.maker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilavo.fakeid.maker.sliding.SlidingTabLayout;
import com.brilavo.fakeid.maker.tabs.BackAadhar;
import com.brilavo.fakeid.maker.tabs.FrontAadhar;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Shows both sides of the Aadhar card from AadharCreate's extras in two tabs, then saves each side
 * as an image the way EmployeeIDView does for the employee card, whose layout it shares.
 */
@AILayout(R.layout.employeeid_view)
public class AadharView extends AIActionBarActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {
    CharSequence[] tabTitles = {"Front", "Back"};
    @AIView(R.id.label_list_sample_rfab)
    private RapidFloatingActionButton rfaButton;
    @AIView(R.id.label_list_sample_rfal)
    private RapidFloatingActionLayout rfaLayout;
    private RapidFloatingActionHelper rfabHelper;
    Context context = this;
    MaterialDialog progressDialog;
    private InterstitialAd mInterstitialAd;
    LinearLayout cardLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((NativeExpressAdView) findViewById(R.id.adsView)).loadAd(new AdRequest.Builder().build());
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_full));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Drawable labelBackground = getResources().getDrawable(R.drawable.togglebtn);
        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(context);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
        List<RFACLabelItem> items = new ArrayList<>();
        items.add(new RFACLabelItem<Integer>().setLabel("Create New Card").setResId(R.drawable.makeyourcardbtn)
                .setLabelBackgroundDrawable(labelBackground).setWrapper(0));
        items.add(new RFACLabelItem<Integer>().setLabel("My Creation")
                .setDrawable(getResources().getDrawable(R.drawable.galleryimage))
                .setLabelBackgroundDrawable(labelBackground).setWrapper(1));
        rfaContent.setItems(items)
                .setIconShadowRadius(ABTextUtil.dip2px(context, 5))
                .setIconShadowColor(0xff888888)
                .setIconShadowDy(ABTextUtil.dip2px(context, 5));
        rfabHelper = new RapidFloatingActionHelper(context, rfaLayout, rfaButton, rfaContent).build();

        TextView myText = (TextView) findViewById(R.id.mytext);
        myText.setText("Aadhar Card");
        myText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(EmployeeIDView.savedImageFile));
                    startActivity(Intent.createChooser(share, "Share using"));
                } catch (Exception e) {
                }
            }
        });

        cardLayout = (LinearLayout) findViewById(R.id.ly);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), tabTitles, tabTitles.length, 0));
        SlidingTabLayout slidingTabs = (SlidingTabLayout) findViewById(R.id.tabs);
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.actionbar);
            }
        });
        slidingTabs.setViewPager(viewPager);

        progressDialog = new MaterialDialog.Builder(context).customView(R.layout.dailog_exit, false).build();
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        try {
            GifImageView gifImageView = (GifImageView) progressDialog.getCustomView().findViewById(R.id.mview);
            gifImageView.setImageDrawable(new GifDrawable(getAssets(), "processbar.gif"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        progressDialog.show();

        // After the wait both sides are saved, then the card is revealed and the dialog closed.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(3500);
                } catch (InterruptedException e) {
                    Log.e("AadharView", "wait interrupted", e);
                }
                cardLayout.post(new Runnable() {
                    public void run() {
                        save(FrontAadhar.image);
                        save(BackAadhar.image);
                        cardLayout.setVisibility(View.VISIBLE);
                        FrontAadhar.image.setVisibility(View.VISIBLE);
                        BackAadhar.image.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                });
            }
        }.start();
    }

    private void save(RelativeLayout side) {
        Bitmap capturedBitmap = EmployeeIDView.captureScreen(side);
        try {
            if (capturedBitmap != null) {
                EmployeeIDView.saveImage(Bitmap.createScaledBitmap(capturedBitmap, 960, 600, true));
                media.scanMedia(context, EmployeeIDView.savedImageFile, "image/*");
                Toast.makeText(getApplicationContext(), "Image save into your Gallery..!", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        startActivity(new Intent(this, position == 0 ? MainActivity.class : MyGalleryActivity.class));
        AadharCreate.fa.finish();
        finish();
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
