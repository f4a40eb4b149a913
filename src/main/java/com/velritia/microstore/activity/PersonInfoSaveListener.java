/*
 * Save-button handler that returns the edited profile to the caller. It trims the nickname and
 * phone text and writes them back to PersonInfoActivity's fields. It then finishes with result
 * code 501 and an intent holding new_phone, new_nickname and new_pic, the last being avatarBitmap
 * as it stands.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;

class PersonInfoSaveListener implements View.OnClickListener{
    private final PersonInfoActivity activity;

    PersonInfoSaveListener(PersonInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent();
        activity.nickname = activity.nicknameView.getText().toString().trim();
        activity.phone = activity.phoneView.getText().toString().trim();

        intent.putExtra("new_phone",activity.phone);
        intent.putExtra("new_nickname",activity.nickname );
        intent.putExtra("new_pic",activity.avatarBitmap );

        activity.setResult(501, intent);
        activity.finish();
    }
}
