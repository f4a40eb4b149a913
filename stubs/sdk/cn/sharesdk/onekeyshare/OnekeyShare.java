/*
 * Stand-in for ShareSDK's one-key share: show() records the share in ShareSDK.getShares() (to the
 * platform set, or with platform null for the menu) and keeps this object for getLastShown().
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    private static OnekeyShare lastShown;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private View.OnClickListener customerLogoListener;

    /** The OnekeyShare last shown, or null. */
    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    /** Taps the custom button given to setCustomerLogo (with a null view); false if there is none. */
    public boolean clickCustomerLogo() {
        if (customerLogoListener == null) {
            return false;
        }
        customerLogoListener.onClick(null);
        return true;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setDialogMode() {
    }

    public void setCustomerLogo(Bitmap enableLogo, Bitmap disableLogo, String label, View.OnClickListener listener) {
        customerLogoListener = listener;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) { params.setTitle(title); }
    public void setTitleUrl(String titleUrl) { params.setTitleUrl(titleUrl); }
    public void setText(String text) { params.setText(text); }
    public void setUrl(String url) { params.setUrl(url); }
    public void setImagePath(String imagePath) { params.setImagePath(imagePath); }
    public void setImageUrl(String imageUrl) { params.setImageUrl(imageUrl); }

    public void show(Context context) {
        lastShown = this;
        new Platform(platform).share(params);
    }
}
