// Stand-in for ShareSDK's WeChat message type: only the media object the app reads.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
