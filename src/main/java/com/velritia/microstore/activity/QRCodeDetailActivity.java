/*
 * Shows the shop's invitation QR codes in a swipeable Gallery and saves the selected one as a PNG
 * into the device gallery. onCreate reads the MyShopInfo extra and the screen size, then initViews
 * builds the adapter over qrcodes. When a shop id exists, initViews asks InviteListApi for the
 * codes with a QRCodeDetailCallback. Save opens a confirm dialog sized from the screen. Confirm
 * captures the selected view's drawing cache, writes it under the shop QR directory, registers it
 * with MediaStore and broadcasts a media scan.
 */
package com.velritia.microstore.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.Toast;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.QrcodeAdapter;
import com.velritia.microstore.api.InviteListApi;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.model.Qrcode;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.ComTitleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QRCodeDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	private ComTitleView titleView;

	private TextView pageIndexText;
	private Gallery gallery;

	private Button saveButton;

	// dialog
	private Dialog dialog;
	private Button cancelButton;
	private Button confirmButton;

	/**
	 * Read once in onCreate; showSaveDialog scales from them, so they must be set before the
	 * dialog opens.
	 */
	private int screenWidth, screenHeight;
	private MyShopInfo shopInfo;
	QrcodeAdapter qrcodeAdapter;

	private String shopId;

	/**
	 * This list is handed to the adapter and indexed by onClick and onItemSelected, so its size
	 * bounds the valid gallery positions.
	 */
	List<Qrcode> qrcodes = new ArrayList<>();

	private void loadQrcodes(String shopId){
		InviteListApi api =new InviteListApi();
		api.setListener(new QRCodeDetailCallback(this));
		api.loadInvites(shopId);
	}

	private void initViews() {
		// 头布局
		titleView = (ComTitleView) findViewById(R.id.top_bar);
		titleView.setComTitle("二维码邀请");

		pageIndexText = (TextView) findViewById(R.id.page_index);

		// 保存按钮
		saveButton = (Button) findViewById(R.id.save_button);
		saveButton.setOnClickListener(this);

		gallery = (Gallery) findViewById(R.id.qrcode_gallery);
		gallery.setOnItemSelectedListener(this);

		qrcodeAdapter = new QrcodeAdapter(this,qrcodes);

		// No request is made when shopInfo or its shop id is missing; the gallery then shows
		// whatever qrcodes holds, which starts empty.
		if (shopInfo != null) {
			qrcodeAdapter.setShopInfo(shopInfo);
			shopId = shopInfo.getShop_id();
			if(!TextUtils.isEmpty(shopId)){
				loadQrcodes(shopId);
			}
		}
		gallery.setAdapter(qrcodeAdapter);
	}

	/**
	 * 保存二维码dialog
	 */
	private void showSaveDialog() {

		dialog = new Dialog(this, R.style.dialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.item_save_qrcode, null);

		cancelButton = (Button) layout.findViewById(R.id.cancel_button);
		confirmButton = (Button) layout.findViewById(R.id.confirm_button);

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		dialog.setContentView(layout);
		// Not cancelable, so only the cancel and confirm buttons, which both call dismiss, close
		// it.
		dialog.setCancelable(false);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Scales a 460x260 design box from a 640x1136 reference screen, multiplying before
		// dividing to keep integer precision. On a 1080x1920 screen the height is 260*1920/1136 =
		// 439 and the width is 460*1080/640 = 776.
		lp.height = 260 * screenHeight / 1136;
		lp.width = 460 * screenWidth / 640;
		dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
	}

	public void saveToGallery(Bitmap bitmap){
		// Naming each file by the current millisecond keeps repeated saves from overwriting one
		// another.
		String fileName = System.currentTimeMillis() + ".png";
		File saveFile = new File(AppContext.getInstance().getShopQrcodeDir(), fileName);

		try {
			if (!saveFile.exists()) {
				saveFile.createNewFile();
			}
			FileOutputStream saveFos = new FileOutputStream(saveFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, saveFos);
			saveFos.flush();
			saveFos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// insertImage adds a gallery entry from the file path. If the earlier write failed,
			// that shows up here as FileNotFoundException, which is printed and skipped.
			MediaStore.Images.Media.insertImage(getContentResolver(), saveFile.getAbsolutePath(),
					fileName, null);
		} catch (FileNotFoundException exception) {
			exception.printStackTrace();
		}
		// The scan broadcast asks the media scanner to index the new file itself.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(saveFile.getPath()))));
	}

	public void captureViewBackground(View view){
		view.setDrawingCacheEnabled(true);
		// Measuring with UNSPECIFIED lets the view report its natural size before the cache is
		// read.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		Bitmap bitmap = view.getDrawingCache();
		saveToGallery(bitmap);
		Toast.makeText(QRCodeDetailActivity.this, "保存成功!", Toast.LENGTH_LONG).show();
		// Closes the confirm dialog after the toast, which relies on showSaveDialog having created
		// dialog.
		dialog.dismiss();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() ==  R.id.save_button) {
			showSaveDialog();
		}else if (view.getId() ==  R.id.cancel_button) {
			dialog.dismiss();
		}else if (view.getId() ==  R.id.confirm_button) {
			// With no code loaded, Gallery returns -1 and the dialog just closes.
			int position = gallery.getSelectedItemPosition();
			if (position < 0 || position >= qrcodes.size()) {
				dialog.dismiss();
				return;
			}
			Qrcode qrcode = qrcodes.get(position);
			View content = null;

			// Without a background image, only the inner content view is captured. With one, the
			// whole item view, background included, is saved.
			if(TextUtils.isEmpty(qrcode.getBg_url())){
				content = gallery.getSelectedView().findViewById(R.id.qrcode_view_content);
			}else{
				content = gallery.getSelectedView();
			}

			captureViewBackground(content);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsTracker.getInstance().trackScreen("ANDROID_二维码邀请详情");
		setContentView(R.layout.activity_qrcode_detail);
		shopInfo = (MyShopInfo) getIntent().getSerializableExtra(MyShopInfo.class.getSimpleName());

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		if (shopInfo != null) {
			shopId = shopInfo.getShop_id();
		}

		initViews();
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
		int count = qrcodes.size();
		// Shows a 1-based position over the total; for example, the first of three codes reads
		// "1/3".
		pageIndexText.setText((i + 1) + "/" + count);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
