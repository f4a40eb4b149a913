// Stand-in for ShareSDK: the Email platform's name, as passed to ShareSDK.getPlatform and OnekeyShare.setPlatform.
package cn.sharesdk.system.email;

public class Email {
    public static final String NAME = "Email";
}
