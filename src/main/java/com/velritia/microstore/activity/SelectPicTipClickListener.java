/*
 * Click handler for the picture-selection popup. It shows a short toast telling the user to tap
 * outside the window to close it.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.Toast;

class SelectPicTipClickListener implements View.OnClickListener {
   final SelectPicPopupWindowActivity activity;

   SelectPicTipClickListener(SelectPicPopupWindowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Toast.makeText(this.activity.getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
   }
}
