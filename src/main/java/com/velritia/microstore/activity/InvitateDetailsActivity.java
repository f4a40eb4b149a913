/*
 * Displays an invitation poster or a plain QR code, built from a Qrcode object passed in the
 * intent, and lets the user save it to the gallery. onCreate records the display size and reads
 * the extra, then layoutPoster sizes the views and loads the images. A long press on the poster
 * opens a save dialog whose buttons call back into onClick. Confirming renders the poster
 * container to a bitmap, writes it as a PNG, inserts it into the media store and closes the
 * screen.
 */
package com.velritia.microstore.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.Qrcode;
import com.velritia.microstore.util.AnalyticsTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class InvitateDetailsActivity extends Activity implements
		View.OnClickListener, View.OnLongClickListener {
	private FrameLayout posterContainer;
	private ImageView qrcodeView;
	private ImageView logoView;
	private ImageView backgroundView;
	/**
	 * Read from the default display in onCreate and used for both poster and dialog sizing.
	 */
	private int screenWidth;
	private int screenHeight;
	private Qrcode qrcode;
	/**
	 * A new dialog is created on each long press; onClick and captureViewBackground dismiss the
	 * one stored here.
	 */
	private Dialog saveDialog;
	private Button cancelButton;
	private Button saveButton;

	public void layoutPoster() {

		posterContainer = (FrameLayout) findViewById(R.id.poster_container);
		logoView = (ImageView) findViewById(R.id.qr_logo_image);
		qrcodeView = (ImageView) findViewById(R.id.qrcode_image);
		backgroundView = (ImageView) findViewById(R.id.poster_bg_image);

		posterContainer.setLongClickable(true);
		posterContainer.setOnLongClickListener(this);

		String logoUrl = qrcode.getLogo_url();
		String qrcodeUrl = qrcode.getQrcode_url();
		String backgroundUrl = qrcode.getBg_url();
		String qrCodeX = qrcode.getQrcode_x();// x坐标占背景的百分比
		String qrCodeY = qrcode.getQrcode_y();// y坐标占背景高度的百分比
		String qrCodeSize = qrcode.getCodeSize();// 二维码大小，下面会再做调整

		// Type 1 is a centered QR code with an optional logo. Any other type is a poster
		// background with the QR code placed by fractions taken from the Qrcode data.
		if (qrcode.getType() != 1) {
			logoView.setVisibility(View.GONE);
			int posterBgHeight = 0;
			int posterBgWidth = 0;

			if (!TextUtils.isEmpty(backgroundUrl)) {
				int posterTopHeight = (int) getResources().getDimension(
						R.dimen.stickybanner_height);
				int posterBottomHeight = (int) getResources().getDimension(
						R.dimen.controller_height);
				// The background height is the screen height minus the top and bottom bar
				// dimensions and the status bar, and the width keeps a 640 by 1136 ratio. For
				// example, a 1920 px screen with bars of 150 and 130 and a 75 status bar gives
				// height 1565 and width 1565*640/1136 = 881.
				posterBgHeight = screenHeight - posterTopHeight
						- posterBottomHeight
						- InvitateDetailsActivity.this.getStatusBarHeight();

				posterBgWidth = (int) (posterBgHeight * 640.0 / 1136.0);
				FrameLayout.LayoutParams backgrounParams = new FrameLayout.LayoutParams(
						posterBgWidth, posterBgHeight);
				backgrounParams.gravity = Gravity.CENTER_HORIZONTAL;
				backgroundView.setLayoutParams(backgrounParams);
				ImageLoader.getInstance().displayImage(backgroundUrl, backgroundView,
						AppContext.placeholderOptions());
			}

			// Without a background URL, posterBgWidth and posterBgHeight stay 0, so the QR size
			// and margins below come out 0 apart from seed.
			if (!TextUtils.isEmpty(qrcodeUrl)) {
				// The code size is given in units of a 640-wide design and scaled to the drawn
				// width, and seed centers the poster horizontally. For example, size 200, width
				// 881 and screen 1080 give size 275 and seed 99; x 0.5 then gives leftMargin
				// 440+99 = 539.
				int size = Integer.valueOf(qrCodeSize) * posterBgWidth
						/ 640;
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						size, size);
				int seed = (screenWidth - posterBgWidth) / 2;
				params.leftMargin = (int) (Double.valueOf(qrCodeX) * posterBgWidth) + seed;
				params.topMargin = (int) (Double.valueOf(qrCodeY) * posterBgHeight);

				// Keeps the code inside the poster's right edge. If x 0.9 gave leftMargin 792+99 =
				// 891, then 891+275 >= 980, so leftMargin becomes 980-275 = 705. The top margin is
				// not limited.
				if (params.leftMargin + size >= posterBgWidth + seed) {
					params.leftMargin = posterBgWidth + seed - size;
				}

				qrcodeView.setLayoutParams(params);

				ImageLoader.getInstance().displayImage(qrcodeUrl, qrcodeView,
						AppContext.placeholderOptions());
			}

		} else {
			if (!TextUtils.isEmpty(qrcodeUrl)) {
				ImageLoader.getInstance().displayImage(qrcodeUrl, qrcodeView,
						AppContext.placeholderOptions());
				FrameLayout.LayoutParams qrcodeParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				qrcodeParams.gravity = Gravity.CENTER;
				qrcodeParams.width = (int) getResources().getDimension(R.dimen.qrcode_image_width);
				qrcodeParams.height = (int) getResources().getDimension(R.dimen.qrcode_image_height);
				qrcodeView.setLayoutParams(qrcodeParams);
			}

			if (!TextUtils.isEmpty(logoUrl)) {
				// 下载logo图片
				logoView.setVisibility(View.VISIBLE);

				// The logo is 23 percent of the QR image width and centered over it.
				int logoSize = (int) (getResources().getDimension(R.dimen.qrcode_image_width) * 0.23);
				FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(logoSize, logoSize);
				logoParams.gravity = Gravity.CENTER;
				logoView.setLayoutParams(logoParams);
				ImageLoader.getInstance().displayImage(logoUrl, logoView,
						AppContext.placeholderOptions());

			} else {
				logoView.setVisibility(View.GONE);
			}
		}
	}

	/*** 保存图片到指定目录下并刷新图库，这样系统相中就有了 */
	public void saveBitmapToGallery(Bitmap bitmap) {
		// The name is the current time in milliseconds, so each save writes a new PNG into the
		// shop QR directory.
		String fileName = System.currentTimeMillis() + ".png";
		File file = new File(AppContext.getInstance().getShopQrcodeDir(),
				fileName);

		// Write failures are only logged; the media store insert and the scan broadcast still run
		// on the same path.
		try {
			if (!file.exists())
				file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// insertImage adds the file to the system gallery, and the broadcast below asks the
			// media scanner to index the written file.
			MediaStore.Images.Media.insertImage(this.getContentResolver(),
					file.getAbsolutePath(), fileName, null);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// 通知图库更新
		this.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(
						file.getPath()))));

	}

	/**
	 * Reads the status bar height by reflection on the internal dimen class. Any failure is logged
	 * and yields 0, which makes the poster background taller by that amount.
	 */
	public int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			Class diemnClass = Class.forName("com.android.internal.R$dimen");
			Object obj = diemnClass.newInstance();
			Field field = diemnClass.getField("status_bar_height");
			int tempInt = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(tempInt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * Measures with UNSPECIFIED specs, reads the drawing cache and saves it. It then shows a
	 * toast, dismisses the dialog and finishes the activity after each confirm.
	 */
	public void captureViewBackground(View view) {

		view.setDrawingCacheEnabled(true);
		int width = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(width, height);
		Bitmap bitmap = view.getDrawingCache();
		saveBitmapToGallery(bitmap);

		Toast.makeText(this, "保存成功!", Toast.LENGTH_LONG).show();
		saveDialog.dismiss();
		finish();

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.save_cancel_btn:
			saveDialog.dismiss();
			break;
		case R.id.save_confirm_btn:
			if (posterContainer != null) {
				captureViewBackground(posterContainer);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_fragment);

		AnalyticsTracker.getInstance().trackScreen(
				"ANDROID_邀请加盟_二维码邀请");

		// The display size must be read before layoutPoster, which uses both dimensions.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			qrcode = (Qrcode) extra.getSerializable("qrcode");
		}

		layoutPoster();

	}

	@Override
	public boolean onLongClick(View view) {

		AnalyticsTracker.getInstance().trackEvent(
				"ANDROID_二维码加盟页面", "长按保存二维码",
				"长按保存二维码", 0);

		saveDialog = new Dialog(this, R.style.Theme_Dialog);
		View v = LayoutInflater.from(this).inflate(R.layout.save_dialog, null);
		cancelButton = (Button) v.findViewById(R.id.save_cancel_btn);
		saveButton = (Button) v.findViewById(R.id.save_confirm_btn);
		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		saveDialog.setContentView(v);
		saveDialog.setCancelable(false);

		Window window = saveDialog.getWindow();

		WindowManager.LayoutParams params = window.getAttributes();
		// The dialog size scales from a 460 by 260 size on a 640 by 1136 design. On a 1080 by 1920
		// screen, the width is 1080*460/640 = 776 and the height is 260*1920/1136 = 439.
		params.height = (int) (260 * screenHeight / 1136f);
		params.width = (screenWidth * 460) / 640;

		window.setAttributes(params);
		window.setBackgroundDrawableResource(android.R.color.transparent);

		saveDialog.show();

		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
