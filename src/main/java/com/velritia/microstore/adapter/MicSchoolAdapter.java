/*
 * Binds items to rows of the item_micschool layout, reusing recycled views. Each row loads its
 * picture with the avatar image options through the shared ImageLoader and shows a title and an
 * intro.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.MicSchoolItem;

import java.util.List;

public class MicSchoolAdapter extends ArrayAdapter<MicSchoolItem> {

	private LayoutInflater inflater;

	public MicSchoolAdapter(Context context, List<MicSchoolItem> objects) {
		super(context, 0, objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MicSchoolItem item = getItem(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_micschool, null);
		}

		TextView titleText = (TextView) convertView.findViewById(R.id.txt_title);
		ImageView headImage = (ImageView) convertView.findViewById(R.id.head_img);
		TextView introText = (TextView) convertView.findViewById(R.id.txt_content);

		// displayImage runs on every bind, so a recycled view is always pointed at this item's
		// picture.
		ImageLoader.getInstance().displayImage(item.getPic(), headImage, AppContext.avatarOptions());

		// An empty title or intro leaves that view unwritten, so a recycled row keeps the previous
		// item's text.
		if (!TextUtils.isEmpty(item.getTitle())) {
			titleText.setText(item.getTitle());
		}
		
		if (!TextUtils.isEmpty(item.getIntro())) {
			introText.setText(item.getIntro());
		}

		return convertView;
	}

}
