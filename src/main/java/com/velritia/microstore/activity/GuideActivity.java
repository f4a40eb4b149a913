/*
 * Shows a swipeable walkthrough of four images with a row of dot indicators, and a start button on
 * the last page. onCreate builds one full-size ImageView per entry of guideImageIds into
 * pageViews, then creates the adapter with this activity. It then registers itself as the page
 * listener and calls initViews. The page callbacks keep the selected dot in step with the page,
 * and replace the dots with the button on the last page.
 */
package com.velritia.microstore.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	/**
	 * The order here is the page order. The array length fixes both the page count and how many
	 * indicator children are read from the layout.
	 */
	public final static int[] guideImageIds = { R.drawable.guide_1_1,
			R.drawable.guide_1_3, R.drawable.guide_1_2, R.drawable.guide_1_4 };

	private ViewPager viewPager;

	List<View> pageViews;
	private Button startButton;
	private GuidePagerAdapter pagerAdapter;
	private ImageView[] indicatorViews;
	private LinearLayout indicatorLayout;
	private int currentPage;

	private void initViews() {
		startButton = (Button) findViewById(R.id.guide_btn);
		startButton.setOnClickListener(new GuideEnterListener(this));
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
		indicatorViews = new ImageView[guideImageIds.length];
		// indicatorLayout must have at least as many children as there are images. Each dot is
		// tagged with its index.
		for (int i = 0; i < guideImageIds.length; i++) {
			indicatorViews[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicatorViews[i].setSelected(false);
			indicatorViews[i].setTag(Integer.valueOf(i));
		}
		currentPage = 0;
		indicatorViews[currentPage].setSelected(true);
	}

	/**
	 * Ignores out-of-range positions and the page already current. Otherwise it selects the new
	 * dot and clears the old one. For example, moving from 0 to 2 selects dot 2, clears dot 0 and
	 * stores 2.
	 */
	private void setCurrentIndicator(int position) {
		if (position < 0 || position > guideImageIds.length - 1
				|| currentPage == position) {
			return;
		}

		indicatorViews[position].setSelected(true);
		indicatorViews[currentPage].setSelected(false);

		currentPage = position;
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentIndicator(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Runs on every scroll frame, where position is the leftmost visible page. The button
		// appears once index 3 is the leftmost page. The dots return as soon as a swipe back makes
		// index 2 leftmost.
		if (position == guideImageIds.length - 1) {
			indicatorLayout.setVisibility(View.GONE);
			startButton.setVisibility(View.VISIBLE);
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide);
		pageViews = new ArrayList<View>();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < guideImageIds.length; i++) {
			ImageView imgeView = new ImageView(this);
			imgeView.setLayoutParams(lp);
			imgeView.setImageResource(guideImageIds[i]);
			// Screen width is read for each image. At 1080 px or wider the image is cropped to
			// fill; below that it is stretched to the view bounds.
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			int screenWidth = wm.getDefaultDisplay().getWidth();
			if (screenWidth >= 1080) {
				imgeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imgeView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			pageViews.add(imgeView);
		}
		viewPager = (ViewPager) findViewById(R.id.guide_pager);
		// The adapter is created only after pageViews is filled.
		pagerAdapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		initViews();

	}

}
