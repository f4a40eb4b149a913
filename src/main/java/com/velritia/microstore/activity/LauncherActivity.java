/*
 * Shows the launch layout, then after three seconds runs a navigation task bound to this activity,
 * and reports pause and resume to the push SDK.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.velritia.microstore.R;

public class LauncherActivity extends BaseActivity {                      

	//启动页面 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, so the title is removed
		// before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//从后台被带到前台时直接关闭，不再重复启动
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		setContentView(R.layout.activity_launcher);
		// Handler() is tied to the thread running onCreate, so the task runs on the UI thread
		// after 3000 ms.
		new Handler().postDelayed(new LauncherNavigationTask(this), 3000);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
