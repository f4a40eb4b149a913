// Stand-in for ShareSDK: a share target; share() records the parameters in ShareSDK.getShares().
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Nothing is sent, unlike the SDK, which sends to the platform and reports through a listener:
     * the params get this platform's name and are appended to ShareSDK's list.
     */
    public void share(ShareParams params) {
        params.platform = name;
        ShareSDK.SHARES.add(params);
    }

    /** What is shared; the getters let a test read a recorded share. */
    public static class ShareParams {
        String platform;
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;

        /** The platform name it was shared to (null when OnekeyShare showed its menu). */
        public String getPlatform() { return platform; }
        public int getShareType() { return shareType; }
        public String getTitle() { return title; }
        public String getTitleUrl() { return titleUrl; }
        public String getText() { return text; }
        public String getUrl() { return url; }
        public String getImageUrl() { return imageUrl; }
        public String getImagePath() { return imagePath; }
        public Bitmap getImageData() { return imageData; }

        public void setShareType(int shareType) { this.shareType = shareType; }
        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setText(String text) { this.text = text; }
        public void setUrl(String url) { this.url = url; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
    }
}
