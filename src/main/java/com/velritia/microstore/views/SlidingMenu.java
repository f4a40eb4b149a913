/*
 * Runs a two-page vertical ScrollView: a YsnowScrollViewPageOne on top and, below it, a tip bar
 * and a YsnowWebView. On the first measure it finds these children by position, turns on
 * JavaScript and sizes both pages. When the finger is lifted on the first page, the view stays
 * where it is, settles with the top page's bottom at the screen bottom, or, if pulled more than 60
 * dp further, scrolls to the web page, loads the URL once and sets the title to 图文详情. When the
 * finger is lifted on the second page, it scrolls back to the top and restores the title given to
 * setDetail.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velritia.microstore.util.CommonUtils;

public class SlidingMenu extends ScrollView {
	private Context context;
	private YsnowScrollViewPageOne detailPage;
	private YsnowWebView webView;
	private boolean loaded = false;
	private boolean atTop = true;
	private boolean urlLoaded = false;
	String url;
	private String title;
	private int screenHeight;
	private LinearLayout tipLayout;
	private TextView tipText;
	private ProgressBar progressBar;

	public SlidingMenu(Context context) {
		this(context, null);
		this.context = context;
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		this.context = context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// This is the full display height in pixels, and onMeasure sizes the web page from it.
		screenHeight = outMetrics.heightPixels;
	}

	public void updateHeight() {

		// detailPage is only assigned in onMeasure, so this must run after the first measure. It
		// sets 598 dp in place of the 658 dp set there.
		detailPage.getLayoutParams().height = CommonUtils.dipToPx(context, 598);

	}

	public void setDetail(String url, ComTitleView titleView, String title) {
		this.url = url;
		this.titleView = titleView;
		this.title = title;
	}

	private ComTitleView titleView;

	public void loadDetail() {
		if (null != webView) {
			// urlLoaded limits loading to the first switch to the web page, while the title is set
			// on every switch.
			if (!urlLoaded) {
				urlLoaded = true;
				webView.loadUrl(url);
			}
			if (null != titleView) {
				titleView.setComTitle("图文详情");
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// Any layout change sends the view back to the top of the first page.
			this.scrollTo(0, 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The lookups depend on position. Child 0 must be a LinearLayout whose first child is the
		// top page and whose second child is a LinearLayout holding the tip bar (progress bar,
		// then text) and then the web view. Any other structure fails the casts.
		if (!loaded) {
			LinearLayout container = (LinearLayout) getChildAt(0);
			detailPage = (YsnowScrollViewPageOne) container.getChildAt(0);
			LinearLayout tempLayout = (LinearLayout) container.getChildAt(1);
			tipLayout = (LinearLayout) tempLayout.getChildAt(0);
			progressBar = (ProgressBar) tipLayout.getChildAt(0);
			tipText = (TextView) tipLayout.getChildAt(1);
			webView = (YsnowWebView) tempLayout.getChildAt(1);
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			webView.setWebViewClient(new DetailWebViewClient(this));
			// The web page fills the screen minus 106 dp, e.g. a 1920 px screen where 106 dp is
			// 318 px gives 1602 px.
			webView.getLayoutParams().height = screenHeight - CommonUtils.dipToPx(context, 106);
			detailPage.getLayoutParams().height = CommonUtils.dipToPx(context, 658);
			loaded = true;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean res = true;
		int action = ev.getAction();
		int currentY = getScrollY();
		// max is the top page's measured height, which is the scroll offset where the web page
		// begins.
		int h = detailPage.getMeasuredHeight();
		int max = h;
		int realH = getHeight();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			res = super.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!atTop) {
				tipLayout.setVisibility(View.VISIBLE);
			}
			res = super.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_UP:
			if (atTop) {
				// If the viewport's bottom is still inside the top page, the view stays where the
				// finger left it.
				if (max >= realH + currentY) {
					smoothScrollTo(0, currentY);
				} else if (realH + currentY <= max + CommonUtils.dipToPx(context, 60.0F)) {
					smoothScrollTo(0, max - realH);
				} else {
					// Pulling any further snaps to the web page. atTop becomes false, so the next
					// lift takes the other branch.
					smoothScrollTo(0, max);
					tipLayout.setVisibility(View.GONE);
					tipText.setText("释放，返回宝贝详情");
					loadDetail();
					this.setFocusable(false);
					atTop = false;
				}
			} else {
				// Any lift on the second page goes back to the top, however far the finger moved.
				tipLayout.setVisibility(View.VISIBLE);
				smoothScrollTo(0, 0);
				if (null != titleView) {
					titleView.setComTitle(title);
				}
				atTop = true;
				tipText.setText("继续拖动，查看图文详情");
			}
			break;
		default:
			res = super.onTouchEvent(ev);
			break;
		}
		return res;
	}
}
