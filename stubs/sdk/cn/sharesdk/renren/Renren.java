// Stand-in for ShareSDK: the Renren platform's name, as passed to ShareSDK.getPlatform and OnekeyShare.setPlatform.
package cn.sharesdk.renren;

public class Renren {
    public static final String NAME = "Renren";
}
