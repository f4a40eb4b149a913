/*
 * Shows actions for one agent goods item received as the serialized "agent_good_item" extra:
 * sharing, copying the link, saving a picture, previews, listing on or off the shelf, deleting and
 * a recommend toggle. onCreate reads the item, binds the views, then refreshStatus sets the toggle
 * and the shelf label from the item's flags. Each server call (delete, recommend, listing) builds
 * a new request object whose callback is bound to this activity. For recommend and listing, the
 * callback also gets the value being sent. Saving the picture shows a progress dialog on the UI
 * thread, then runs ProductDetailsQrCodeTask on a new thread; saveHandler is created next to it.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.sharesdk.onekeyshare.velritia.VelritiaShareManager;

import com.velritia.microstore.R;
import com.velritia.microstore.api.AgentDeleteApi;
import com.velritia.microstore.api.GoodsPutawayRequest;
import com.velritia.microstore.api.GoodsRecommendRequest;
import com.velritia.microstore.model.AgentGoodsItem;
import com.velritia.microstore.model.VelritiaShareEntity;
import com.velritia.microstore.views.BottomMenuDialog;

public class ProductDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView shareWechatView, shareMomentsView, shareWeiboView, shareQzoneView,
	shareQqView, shareTencentWeiboView, shareRenrenView, shareMessageView, copyLinkView,
	savePicView;
	/* progress dialog */
	ProgressDialog saveProgressDialog = null;

	private TextView previewView, shelfView, previewShopView, deleteView;

	private RelativeLayout moreLayout;

	private TextView recommendLabel;
	private ToggleButton recommendToggle;

	ProgressDialog progressDialog;
	AgentGoodsItem goodsItem;

	/**
	 * One Runnable instance is reused, and each save click starts it on a new Thread, so two quick
	 * clicks run it twice at once.
	 */
	private Runnable saveRunnable = new ProductDetailsQrCodeTask(this);
	Handler saveHandler = new ProductDetailsSaveHandler(this);

	/**
	 * The caller turns the item's id into a string with +"" before passing it here.
	 */
	private void deleteGoods(String goodsId) {
		AgentDeleteApi api = new AgentDeleteApi();
		api.setListener(new ProductDetailsDeleteCallback(this));
		api.deleteGoods(goodsId);
	}

	/**
	 * The recommend value goes both to the request and to its callback, so the callback knows
	 * which state was requested.
	 */
	private void setRecommend(String goodsId, int recommend) {
		GoodsRecommendRequest request = new GoodsRecommendRequest();
		request.setListener(new ProductDetailsRecommendCallback(this,recommend));
		request.requestRecommend(goodsId, recommend);
	}

	/**
	 * Listing works the same way: onSale is "1" or "2" as chosen in onClick and is also passed to
	 * the callback.
	 */
	private void setOnSale(String goodsId, String onSale) {
		GoodsPutawayRequest request = new GoodsPutawayRequest();
		request.setListener(new ProductDetailsShelfCallback(this,onSale));
		request.requestPutaway(goodsId, onSale);
	}

	/**
	 * 初始化相关view
	 */
	public void initViews() {

		moreLayout = (RelativeLayout) findViewById(R.id.more_layout);
		moreLayout.setOnClickListener(this);

		shareWechatView = (TextView) findViewById(R.id.share_wechat_view);
		shareMomentsView = (TextView) findViewById(R.id.share_moments_view);
		shareWeiboView = (TextView) findViewById(R.id.share_sina_view);
		shareQzoneView = (TextView) findViewById(R.id.share_qzone_view);
		shareQqView = (TextView) findViewById(R.id.share_qq_view);
		shareTencentWeiboView = (TextView) findViewById(R.id.share_tw_view);
		shareRenrenView = (TextView) findViewById(R.id.share_renren_view);
		shareMessageView = (TextView) findViewById(R.id.share_message_view);
		copyLinkView = (TextView) findViewById(R.id.copy_link_view);
		savePicView = (TextView) findViewById(R.id.save_pic_view);

		shareWechatView.setOnClickListener(this);
		shareMomentsView.setOnClickListener(this);
		shareWeiboView.setOnClickListener(this);
		shareQzoneView.setOnClickListener(this);
		shareQqView.setOnClickListener(this);
		shareTencentWeiboView.setOnClickListener(this);
		shareRenrenView.setOnClickListener(this);
		shareMessageView.setOnClickListener(this);
		copyLinkView.setOnClickListener(this);
		savePicView.setOnClickListener(this);

		previewView = (TextView) findViewById(R.id.preview_view);
		shelfView = (TextView) findViewById(R.id.shelf_view);
		previewShopView = (TextView) findViewById(R.id.preview_shop_view);
		deleteView = (TextView) findViewById(R.id.delete_view);
		previewView.setOnClickListener(this);
		shelfView.setOnClickListener(this);
		previewShopView.setOnClickListener(this);
		deleteView.setOnClickListener(this);

		recommendLabel = (TextView) findViewById(R.id.recommend_label);
		recommendToggle = (ToggleButton) findViewById(R.id.recommend_toggle);
		recommendToggle.setOnClickListener(this);


	}
	/**
	 * Only "0" counts as off. An is_recommend of "0" unchecks the toggle, and any other value,
	 * null included, checks it. An agent_onsale of "0" labels the button 上架, and anything else
	 * labels it 下架. Without an item nothing changes.
	 */
	public void refreshStatus(){
		if(goodsItem != null){
			if("0".equals(goodsItem.getIs_recommend())){
				recommendToggle.setChecked(false);
			}else {
				recommendToggle.setChecked(true);
			}

			if("0".equals(goodsItem.getAgent_onsale())){
				shelfView.setText("上架");
			}else {
				shelfView.setText("下架");
			}
		}
	}


	@Override
	public void onClick(View v) {
		// The entity carries only the item's URL, and every share branch passes it with a
		// different platform constant.
		VelritiaShareEntity entity = new VelritiaShareEntity();
		entity.setUrl(goodsItem.getUrl());

		if (v.getId() == R.id.share_wechat_view) {
			VelritiaShareManager.getInstance(this).shareForPlat(entity,
					VelritiaShareManager.WECHAT);
		}
		//朋友圈
		else if (v.getId() == R.id.share_moments_view) {
			VelritiaShareManager.getInstance(this).shareForPlat(entity,
					VelritiaShareManager.WECHATMOMENTS);
		}
		//新浪微博
		else if (v.getId() == R.id.share_sina_view) {
			VelritiaShareManager.getInstance(this).shareForPlat(entity,
					VelritiaShareManager.SINAWEIBO);
		}
		//qq空间
		else if (v.getId() == R.id.share_qzone_view) {
			VelritiaShareManager.getInstance(this).shareForPlat(entity,
					VelritiaShareManager.QZONE);
		}
		//qq好友
		else if (v.getId() == R.id.share_qq_view) {
			VelritiaShareManager.getInstance(this).shareForPlat(entity,
					VelritiaShareManager.QQ_NAME);
		}
		//腾讯微博
		else if (v.getId() == R.id.share_tw_view) {
			VelritiaShareManager.getInstance(this).shareForPlat(entity,
					VelritiaShareManager.TENCENT_WEIBO);
		}
		//人人
		else if (v.getId() == R.id.share_renren_view) {
			VelritiaShareManager.getInstance(this).shareForPlat(entity,
					VelritiaShareManager.RENREN);
		}
		//短信
		else if (v.getId() == R.id.share_message_view) {
			VelritiaShareManager.getInstance(this).shareForPlat(entity,
					VelritiaShareManager.MESSAGE);
		}
		//复制
		else if (v.getId() == R.id.copy_link_view) {
			// Copy skips the entity and passes the raw URL.
			VelritiaShareManager.getInstance(this).copy(goodsItem.getUrl());
		}
		//保存图片
		else if (v.getId() == R.id.save_pic_view) {
			// The dialog is indeterminate (last argument true) and is shown before the thread
			// starts, so it is visible while the task runs.
			saveProgressDialog = ProgressDialog
					.show(ProductDetailsActivity.this, "保存图片",
							"图片正在保存中，请稍等...", true);
			new Thread(saveRunnable).start();
		}
		//商品预览
		else if (v.getId() == R.id.preview_view) {
			// Item preview and shop preview below open the same web page with the same URL and the
			// title "我的微店".
			Bundle bundle = new Bundle();
			bundle.putString("url",goodsItem.getUrl());
			bundle.putString("title","我的微店");
			startActivity(new Intent(this, WebViewDetailActivity.class).putExtras(bundle));
		}
		// 上架、下架
		else if (v.getId() ==  R.id.shelf_view) {
			// Off the shelf ("0") sends "1" to list it, otherwise "2" to delist it.
			setOnSale(goodsItem.getId()+"", "0".equals(goodsItem.getAgent_onsale()) ? "1" : "2");
		}
		//店铺预览
		else if (v.getId() == R.id.preview_shop_view) {
			Bundle bundle = new Bundle();
			bundle.putString("url",goodsItem.getUrl());
			bundle.putString("title","我的微店");
			startActivity(new Intent(this, WebViewDetailActivity.class).putExtras(bundle));
		}
		//删除
		else if (v.getId() ==  R.id.delete_view) {
			deleteGoods(goodsItem.getId()+"");
		}
		//更多
		else if (v.getId() ==  R.id.more_layout) {
			// The More row opens a bottom menu dialog in the store_dialog style. No reference to
			// it is kept, so nothing in this class dismisses it.
			new BottomMenuDialog(this, R.style.store_dialog).show();
		}
		// 设置精选
		else if (v.getId() ==  R.id.recommend_toggle) {
			// By the time onClick runs, the ToggleButton has already flipped, so isChecked is the
			// new state: checked sends 1 and unchecked sends 0.
			if (((ToggleButton)v).isChecked()) {
				//精选
				if(null != goodsItem){
					setRecommend(String.valueOf(goodsItem.getId()),1);
				}
			} else {
				if(null != goodsItem){
					setRecommend(String.valueOf(goodsItem.getId()),0);
				}
			}
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_details);
		// Extras may be missing. goodsItem then stays null, and refreshStatus leaves the views at
		// their layout defaults.
		Bundle bundle = getIntent().getExtras();
		if(null != bundle){
			goodsItem = (AgentGoodsItem) bundle.getSerializable("agent_good_item");
		}
		// initViews must run before refreshStatus, which uses recommendToggle and shelfView.
		initViews();
		refreshStatus();
	}
}
