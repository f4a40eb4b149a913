/*
 * Binds direct-invite entries to list rows showing an avatar, a supplier logo, a title, a supplier
 * name, share text and a head count. Views are cached once per inflated row in a
 * DirectInviteViewHolder kept as the row's tag. Every text field is set on every bind, falling
 * back to fixed text, so recycled rows never keep stale values.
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
import com.velritia.microstore.model.DirectInviteInfo;
import com.velritia.microstore.util.ShareTextUtils;

import java.util.List;

public class DirectInviteAdapter extends ArrayAdapter<DirectInviteInfo> {

	private LayoutInflater inflater;

	public DirectInviteAdapter(Context context, List<DirectInviteInfo> list) {
		super(context, 0, list);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		DirectInviteInfo info = getItem(position);

		DirectInviteViewHolder holder;
		// Inflation and view lookup happen only for a fresh row; a recycled row reuses the holder
		// stored in its tag.
		if (convertview == null) {
			convertview = inflater.inflate(R.layout.item_direct_invite, null);
			holder = new DirectInviteViewHolder();
			holder.avatarImage = (ImageView) convertview
					.findViewById(R.id.avatar);
			holder.supplierLogoImage = (ImageView) convertview
					.findViewById(R.id.supplier_logo);
			holder.titleText = (TextView) convertview.findViewById(R.id.title);
			holder.supplierNameText = (TextView) convertview
					.findViewById(R.id.supplier_name);
			holder.shareContentText = (TextView) convertview
					.findViewById(R.id.content);
			holder.totalCountText = (TextView) convertview
					.findViewById(R.id.count);
			convertview.setTag(holder);
		} else {
			holder = (DirectInviteViewHolder) convertview.getTag();
		}

		// Both images load asynchronously with the placeholder display options, so a recycled row
		// shows the placeholder until the new image arrives.
		ImageLoader.getInstance().displayImage(info.getAvatar(),
				holder.avatarImage, AppContext.placeholderOptions());
		ImageLoader.getInstance().displayImage(info.getSupplier_shop_logo(),
				holder.supplierLogoImage, AppContext.placeholderOptions());

		String shareTitle = info.getShare_title();
		String shopName = info.getShop_name();
		// Share content is converted to plain text by ShareTextUtils before the empty check, so
		// the check applies to the converted text.
		String shareContent = ShareTextUtils.toPlainText(info.getShare_content());
		String supplierName = info.getSupplier_shop_name();

		// The title prefers the share title, then the shop name, and is otherwise cleared.
		if (!TextUtils.isEmpty(shareTitle)) {
			holder.titleText.setText(shareTitle);
		} else if (!TextUtils.isEmpty(shopName)) {
			holder.titleText.setText(shopName);
		} else {
			holder.titleText.setText("");
		}
		if (!TextUtils.isEmpty(supplierName)) {
			holder.supplierNameText.setText(supplierName);
		} else {
			holder.supplierNameText.setText("");
		}
		if (!TextUtils.isEmpty(shareContent)) {
			holder.shareContentText.setText(shareContent);
		} else {
			// Rows without share content show a fixed default line instead of an empty field.
			holder.shareContentText.setText("来逛逛我的店铺~");
		}
		// The total count is shown with a fixed unit suffix appended.
		holder.totalCountText.setText(info.getTotalcount() + "人");

		return convertview;
	}
}
