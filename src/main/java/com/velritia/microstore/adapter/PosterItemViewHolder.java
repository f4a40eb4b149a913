/*
 * Caches the five child views of a poster_item row so PosterItemAdapter can rebind without
 * repeated lookups.
 */
package com.velritia.microstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 海报列表项控件
 */
class PosterItemViewHolder {
    ImageView posterImage;
    ImageView shopLogo;
    TextView title;
    TextView shopName;
    TextView createTime;
}
