// Stand-in for ShareSDK: the ShortMessage platform's name, as passed to ShareSDK.getPlatform and OnekeyShare.setPlatform.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
