/*
 * Popup that gets an image from the camera or the gallery, crops it and hands it back to the
 * caller through setResult. The "come_from" extra (1, 2 or 3) picks the directory, file name and
 * output size used by the older gallery path. Camera flow: createImageFile makes an empty
 * timestamped file, and the capture writes to it (request 3023). The crop started on that file
 * returns as request 3021, which is forwarded with result code 1. Gallery flow below API 19
 * returns through request 3022 with result code 2. From API 19 on, an ACTION_OPEN_DOCUMENT pick
 * (request 1) is resolved to a path and cropped like a photo.
 */
package com.velritia.microstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.ImageUtils;
import com.velritia.microstore.util.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * 拍照、选择本地图片弹出窗口
 */
public class SelectPicPopupWindowActivity extends BaseActivity implements View.OnClickListener
{

	/** come_from为1：头像，2：店铺头像，3：横幅图片 */
	private int comeFrom = 0;
	private String imagePath;
	/**
	 * Camera target kept between starting the capture and onActivityResult, because the 3023
	 * result is cropped from this file and not from the returned intent.
	 */
	private File photoFile;
	private TextView takePhotoButton, pickLocalButton, cancelButton;
	private String logTag = getClass().getSimpleName();
	private LinearLayout popupLayout;

	/**
	 * Starts the system crop action on a file: 1:1, 120x120, PNG. return-data is true, so the
	 * cropped image travels in the result intent. The result arrives as request 3021 and goes back
	 * to the caller with result code 1.
	 */
	private void cropImage(File file)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(file), "image/*");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);
		intent.putExtra("outputFormat", "PNG");
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3021);
	}

	/**
	 * Creates the photo directory if needed, then an empty file named after the current time in
	 * milliseconds, e.g. <dir>/<millis>.jpg. An IOException from createNewFile reaches the catch
	 * in onClick.
	 */
	private File createImageFile() throws IOException
	{
		/** 防止intent data值为空，通过固定的存储位置再去取图片 */
		String myPhotoDir = AppContext.getInstance().getMyPhotoDir();
		File file = new File(myPhotoDir);
		if (!file.exists())
		{
			file.mkdir();
		}
		imagePath = myPhotoDir + "/" + System.currentTimeMillis() + ".jpg";
		photoFile = new File(imagePath);
		photoFile.delete();
		if (!photoFile.exists())
		{
			photoFile.createNewFile();
			Log.e(logTag, photoFile.getPath());
		}
		return photoFile;
	}

	public void pickImage(String headPhotoPath, String fileName, int headWidth, int headHeight)
	{
		// Below API 19 a chooser opens ACTION_GET_CONTENT with crop extras under request 3022.
		// From 19 on, ACTION_OPEN_DOCUMENT runs under request 1 and the crop follows in
		// onActivityResult, so the four parameters only matter on the older path.
		if (Build.VERSION.SDK_INT < 19)
		{
			/** 打开系统图库 */
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			intent.putExtra("aspectX", 1);
			intent.putExtra("crop", "true");
			// The 1:1 aspect pair is completed only when comeFrom is not 3; for 3, the output size
			// set below is 720x231.
			if (comeFrom != 3) {
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
			}
			intent.putExtra("outputX", headWidth);
			intent.putExtra("outputY", headHeight);
			// Any old file at the target is deleted and its directory created, so the picker can
			// write to EXTRA_OUTPUT.
			File cachedFile = new File(headPhotoPath + fileName);
			if (cachedFile.exists())
			{
				cachedFile.delete();
			}
			File photoDir = new File(headPhotoPath);
			if (!photoDir.exists())
			{
				photoDir.mkdirs();
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cachedFile));
			intent.putExtra("outputFormat", "PNG");
			// With return-data false, the 3022 result intent is forwarded unchanged with result
			// code 2.
			intent.putExtra("return-data", false);
			startActivityForResult(Intent.createChooser(intent, "选择图片"), 3022);
		} else
		{
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data)
	{
		// 未成功处理数据
		if (resultCode != Activity.RESULT_OK)
		{
			Log.e(logTag, "RESULT is not OK");
			return;
		}
		/** data is null,but can't crop takePhoto pic,here need to differentiate */
		if (data == null && requestCode != 3023)
		{
			Log.e(logTag, "data is null");
			return;
		}
		// 从相机过来
		if (requestCode == 3023)
		{
			cropImage(photoFile);
			// 从相册过来
		} else if (requestCode == 3022)
		{
			setResult(2, data);
			finish();
		} else if (requestCode == 1)
		{
			// The document URI is turned into a file path through ImageUtils, then cropped the
			// same way as a camera photo.
			Uri sourceUri = data.getData();
			String path = ImageUtils.getInstance().getPathFromUri(this, sourceUri);
			cropImage(new File(path));
		} else if (requestCode == 2)
		{
			setResult(1, data);
			finish();
		} else if (requestCode == 3021)
		{
			setResult(1, data);
			finish();
		}
	}

	/**
	 * The pick_local_pic view starts a camera capture and the take_photo view opens the picker;
	 * the fields in onCreate follow these ids.
	 */
	@Override
	public void onClick(View view)
	{
		String photoDir = "";
		String fileName = "";
		int width = 0, height = 0;
		switch (view.getId())
		{
			case R.id.pick_local_pic:
				AnalyticsTracker.getInstance().trackEvent(
						"ANDROID_个人资料页面", "点击选择本地照片",
						"点击选择本地照片", 0);
				// StorageUtils.hasEnoughSpace(20L) must pass before a capture file is made;
				// otherwise a toast is shown and nothing starts.
				if (!StorageUtils.hasEnoughSpace(20L))
				{
					Toast.makeText(this, "手机存储空间不够，请转移部分文件后再试", Toast.LENGTH_SHORT).show();
					return;
				}
				try
				{
					photoFile = createImageFile();
					Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
					startActivityForResult(takePictureIntent, 3023);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case R.id.take_photo:
				AnalyticsTracker.getInstance().trackEvent(
						"ANDROID_个人资料页面", "点击拍照",
						"点击拍照", 0);
				// comeFrom picks the directory, file name and output size. For any other value,
				// the empty strings and zero sizes go to pickImage unchanged.
				if (comeFrom == 1)
				{
					photoDir = AppContext.getInstance().getHeadPhotoDir();
					fileName = "head_photo.png";
					width = 120;
					height = 120;
				} else if (comeFrom == 2)
				{
					photoDir = AppContext.getInstance().getShopHeadPhotoDir();
					fileName = "shop_head_photo.png";
					width = 120;
					height = 120;
				} else if (comeFrom == 3) {
					photoDir = AppContext.getInstance().getBannerPicDir();
					fileName = "banner_pic.png";
					width = 720;
					height = 231;
				}
				pickImage(photoDir, fileName, width, height);
				break;
			case R.id.cancel_button:
				AnalyticsTracker.getInstance().trackEvent(
						"ANDROID_个人资料页面", "点击取消",
						"点击取消", 0);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AnalyticsTracker.getInstance().trackScreen("ANDROID_选择店铺标志");
		setContentView(R.layout.select_photo);

		Bundle extras = getIntent().getExtras();
		// comeFrom stays 0 when the intent carries no extras.
		if (extras != null)
			comeFrom = extras.getInt("come_from");

		takePhotoButton = (TextView) findViewById(R.id.pick_local_pic);
		pickLocalButton = (TextView) findViewById(R.id.take_photo);
		cancelButton = (TextView) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		pickLocalButton.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
		popupLayout = (LinearLayout) findViewById(R.id.pop_layout);
		// Taps on the popup body go to SelectPicTipClickListener.
		popupLayout.setOnClickListener(new SelectPicTipClickListener(this));
	}

	/**
	 * A touch event that reaches the activity without being consumed by a view closes the popup.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		finish();
		return true;
	}
}
