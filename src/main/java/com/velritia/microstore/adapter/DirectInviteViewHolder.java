/*
 * Holds the cached image and text views of one direct-invite row for DirectInviteAdapter.
 */
package com.velritia.microstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DirectInviteViewHolder {

	ImageView avatarImage;
	ImageView supplierLogoImage;
	TextView titleText;
	TextView supplierNameText;
	TextView shareContentText;
	TextView totalCountText;
}
