package com.brilavo.fakeid.maker.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    CharSequence pageTitles[];
    int pageCount = 0;
    public static Boolean showsIdCard;
    int cardType;

    FrontAadhar frontAadharFragment;
    BackAadhar backAadharFragment;
    FrontID frontIdFragment;
    BackID backIdFragment;

    public ViewPagerAdapter(FragmentManager fm, CharSequence pageTitles[], int pageCount, int cardType) {
        super(fm);
        this.pageTitles = pageTitles;
        this.pageCount = pageCount;
        this.cardType = cardType;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (cardType == 0) {
                frontAadharFragment = new FrontAadhar();
                showsIdCard = false;
            } else if (cardType == 1) {
                frontIdFragment = new FrontID();
                showsIdCard = true;
            }
            if (showsIdCard) {
                return frontIdFragment;
            } else {
                return frontAadharFragment;
            }
        } else{
            if (cardType == 0) {
                backAadharFragment = new BackAadhar();
                showsIdCard = false;
            } else if (cardType == 1) {
                backIdFragment = new BackID();
                showsIdCard = true;
            }
            if (showsIdCard) {
                return backIdFragment;
            } else {
                return backAadharFragment;
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
