/*
 * Fetches a URL into a file under a given directory. downloadFile checks for an existing file,
 * gets the stream from openStream, and passes it to FileUtils.saveStream. It closes the stream
 * itself in finally, because saveStream leaves its input open.
 */
package com.velritia.microstore.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件下载器
 */
public class FileDownloader {
    /**
     * 定位符
     */
    private URL url = null;

    /**
     * 根据URL地址下载文件并保存到指定目录
     *
     * @param urlStr   文件下载路径
     * @param dirName  文件夹存储路径
     * @param fileName 文件名称
     * @return int 1 - 文件已存在，0 - 已处理（包括未能打开输入流），-1 - 保存失败或出现异常
     */
    public int downloadFile(String urlStr, String dirName, String fileName) {
        int result = -1;
        InputStream inputStream = null;
        FileUtils fileUtils = new FileUtils();
        try {
            // dirName and fileName are joined without a separator, so dirName must end with one.
            // saveStream writes to the same joined path.
            if (fileUtils.fileExists(dirName + fileName)) {
                result = 1;
                return result;
            }
            inputStream = openStream(urlStr);
            File resultFile = null;
            if (inputStream == null) {
                return 0;
            }
            resultFile = FileUtils.saveStream(dirName, fileName, inputStream);
            if (resultFile == null) {
                return result;
            }
            result = 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 打开URL对应的输入流
     *
     * @param strUrl 文件下载路径
     * @return 输入流实例，失败时返回null
     */
    public InputStream openStream(String strUrl) {
        InputStream inputStream = null;
        try {
            // The url field is reassigned on every call. HTTP error statuses make getInputStream
            // throw IOException, so they come back as null. A non-HTTP URL throws
            // ClassCastException, which reaches downloadFile's catch and becomes -1.
            url = new URL(strUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            inputStream = urlConnection.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }
}
