/*
 * Opens the web detail screen for one marketing material when its row is tapped. The entity is
 * fixed at construction, and the owner adapter supplies the context that starts the activity. The
 * page URL goes through CommonUtils.buildLoginUrl, while the share URL keeps the entity's raw
 * detail URL.
 */
package com.velritia.microstore.adapter;

import android.content.Intent;
import android.view.View;

import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model.MarketingMaterialEntity;
import com.velritia.microstore.util.CommonUtils;

class MaterialClickListener implements View.OnClickListener {
	final MarketingMaterialAdapter owner;
	final MarketingMaterialEntity entity;

	MaterialClickListener(MarketingMaterialAdapter owner,MarketingMaterialEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}
	@Override
	public void onClick(View v) {
		// 跳到详情
		String gaStr = "ANDROID_营销素材详情";

		Intent jump = new Intent(owner.context, WebViewDetailActivity.class);
		jump.putExtra("title", entity.getTitle());
		jump.putExtra("url", CommonUtils.buildLoginUrl(entity.getDetail_url()));
		jump.putExtra("share_title", entity.getShare_title());
		jump.putExtra("share_content", entity.getShare_content());
		jump.putExtra("share_url", entity.getDetail_url());
		jump.putExtra("log_pic", entity.getShare_pic_org());
		jump.putExtra("gaStr", gaStr);
		owner.context.startActivity(jump);
	}
}
