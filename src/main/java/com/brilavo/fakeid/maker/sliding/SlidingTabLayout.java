/*
 * Builds a scrollable row of tappable titles, one per page of a ViewPager's adapter, and keeps the
 * highlighted title in step with the pager. setViewPager rebuilds the row from the adapter and
 * registers a page listener. A tap on a title calls setCurrentItem, and the listener's
 * onPageSelected calls markSelected, so a swipe ends in markSelected too. The even-spread flag is
 * read only while the tabs are built, so it must be set before setViewPager. The colorizer is read
 * on every selection.
 */
package com.brilavo.fakeid.maker.sliding;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of the pager adapter's page titles above a ViewPager. Tapping a title shows its page,
 * and the current page's title is drawn in the colorizer's colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Asked only for the selected title, with its page index, and returns the colour to draw that
     * title in.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Sole child of the scroll view, holding one TextView per page in adapter order, so child
     * index equals page index.
     */
    private final LinearLayout tabStrip;
    private boolean distributeEvenly;
    private TabColorizer tabColorizer;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the scroll view's width, which weighted tabs need to share the
        // full width.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
    }

    public void setViewPager(ViewPager pager) {
        // Drops the tabs of any earlier call, so calling this again with another pager does not
        // append a second set.
        tabStrip.removeAllViews();
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        // Converts 16dp to whole pixels. At density 2.0 this gives 32 px at the sides and 16 px
        // above and below.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // The pager must already have its adapter, because its page count and titles are read
        // here.
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy per tab, so each click listener captures its own page index rather than
            // the loop variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip equally among the tabs; otherwise each tab is
            // as wide as its text, and the row scrolls if it overflows.
            LinearLayout.LayoutParams params = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tabStrip.addView(tab, params);
        }
        // Colours the initial page here because the listener fires only on later changes.
        markSelected(pager.getCurrentItem());
    }

    private void markSelected(int selected) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean current = i == selected;
            // Without a colorizer even the selected title stays gray, so only the selected state
            // sets it apart.
            tab.setTextColor(current && tabColorizer != null ? tabColorizer.getIndicatorColor(i) : Color.GRAY);
            tab.setSelected(current);
        }
    }
}
