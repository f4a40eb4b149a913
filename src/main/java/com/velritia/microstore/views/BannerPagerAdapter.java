/*
 * Supplies the banner's ViewPager with one centre-cropped ImageView per SchoolBannerItem, loading
 * each picture through the shared image loader.
 */
package com.velritia.microstore.views;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.SchoolBannerItem;

import java.util.List;

/**
 * One picture page per banner item.
 */
class BannerPagerAdapter extends PagerAdapter {

	final BannerView banner;
	private final List<SchoolBannerItem> items;

	BannerPagerAdapter(BannerView banner, List<SchoolBannerItem> items) {
		this.banner = banner;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its ImageView, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A fresh ImageView is made on every instantiation; destroyItem removes it, and nothing is
		// reused.
		ImageView imageView = new ImageView(banner.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// displayImage loads asynchronously and sets the picture when it is ready, using the app's
		// banner options.
		ImageLoader.getInstance().displayImage(items.get(position).getFx_pic(), imageView,
				AppContext.bannerOptions());
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
