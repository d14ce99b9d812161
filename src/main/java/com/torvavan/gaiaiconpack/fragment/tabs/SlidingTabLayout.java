/*
 * Builds one equal-width text tab per ViewPager page inside a horizontally scrollable strip. Tab
 * and pager stay in step both ways: a tab click calls setCurrentItem, and the pager's page-change
 * listener calls selectTab. onDraw paints the indicator under the current tab only after
 * setCustomTabColorizer has been called. setViewPager must be called again if the adapter's page
 * count changes.
 */
package com.torvavan.gaiaiconpack.fragment.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab per page of a ViewPager. A tap on a tab selects its page, the selected tab follows the
 * pager, and a line in the colorizer's colour marks it.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	private final LinearLayout mTabStrip;
	private final Paint mIndicatorPaint = new Paint();
	private ViewPager mViewPager;
	private TabColorizer mTabColorizer;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; clearing the flag lets the indicator be drawn.
		setWillNotDraw(false);
		mTabStrip = new LinearLayout(context);
		addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		mTabColorizer = tabColorizer;
		invalidate();
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		mTabStrip.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(0xFFFFFFFF);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Each tab captures its own final copy of i, so it selects its own page.
					mViewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 shares the strip equally: three tabs on 900 px get 300 px
			// each.
			mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// setOnPageChangeListener replaces any listener set on the pager earlier.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < mTabStrip.getChildCount(); i++) {
			mTabStrip.getChildAt(i).setSelected(i == position);
		}
		// Requests a redraw so onDraw moves the indicator.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// getChildAt returns null for an out-of-range index, for example when there are no pages,
		// and then nothing is drawn.
		View tab = mViewPager == null ? null : mTabStrip.getChildAt(mViewPager.getCurrentItem());
		if (tab != null && mTabColorizer != null) {
			mIndicatorPaint.setColor(mTabColorizer.getIndicatorColor(mViewPager.getCurrentItem()));
			// Draws a band a twelfth of the view's height along the bottom: on a 48 px strip it
			// runs from y 44 to 48.
			canvas.drawRect(tab.getLeft(), getHeight() - getHeight() / 12, tab.getRight(), getHeight(), mIndicatorPaint);
		}
	}
}
