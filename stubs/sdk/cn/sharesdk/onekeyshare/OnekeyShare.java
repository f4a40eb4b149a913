/*
 * Stand-in for ShareSDK's one-key share: show() records the share in ShareSDK.getShares() (to the
 * platform set, or with platform null for the menu) and keeps this object for getLastShown();
 * clickPlatform(name) is a tap on a platform of the menu.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private static OnekeyShare lastShown;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private View.OnClickListener customerLogoListener;
    private Context shownOn;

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

    /** The context given to show(): the screen the menu shows over. */
    public Context getShownOn() {
        return shownOn;
    }

    /** Taps a platform in the shown menu: what the menu holds is shared to that platform. */
    public void clickPlatform(String name) {
        ShareSDK.getShares().remove(params);
        new Platform(name).share(params);
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setDialogMode() {
    }

    /**
     * Only the listener is kept; the logos and label are ignored, so no button is drawn.
     */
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

    /**
     * Unlike the SDK, no menu is drawn: the share is recorded at once, with a null platform when
     * none was set.
     */
    public void show(Context context) {
        lastShown = this;
        shownOn = context;
        new Platform(platform).share(params);
    }
}
