/*
 * Caches one store row's icon, title, number and divider views through that row's tag.
 */
package com.velritia.microstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MyStoreViewHolder{
		ImageView icon;//店铺图标
		TextView title;//图标对应的标题
		TextView num;//数据显示
		View topLine;//每一区域的顶部线
		View bottomLine;//每一区域的底部线
	}
