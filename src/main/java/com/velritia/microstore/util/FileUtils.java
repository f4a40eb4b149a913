/*
 * Writes an input stream to a file inside a directory that is created on demand. saveStream calls
 * createDirectory, then createFile, then copies the stream in chunks of bufferSize bytes.
 * fileExists lets callers skip work when the target is already there.
 */
package com.velritia.microstore.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * 输入流读取缓存区
     */
    private static int bufferSize = 4096;
    /**
     * 存储根目录
     */
    private String storageRoot;

    public FileUtils() {
        storageRoot = Environment.getExternalStorageDirectory() + "/";
    }

    /**
     * 创建文件
     *
     * @param fileName 文件存储路径
     * @return 指定路径的文件
     * @throws IOException IO异常
     */
    public static File createFile(String fileName) throws IOException {
        File file = new File(fileName);
        // The boolean from createNewFile is ignored, so an existing file is returned as it is and
        // is truncated later when FileOutputStream opens it.
        file.createNewFile();
        return file;
    }

    /**
     * 创建文件夹
     *
     * @param dirName 文件夹存储路径
     * @return 指定路径的文件夹
     */
    public static File createDirectory(String dirName) {
        File dir = new File(dirName);
        // mkdirs also creates missing parent directories. Its result is ignored, so a directory
        // that cannot be made surfaces later as an exception from createFile.
        dir.mkdirs();
        return dir;
    }

    /**
     * 判断文件是否存在
     *
     * @param fileName 路径名称
     * @return true - 存在，false - 不存在
     */
    public boolean fileExists(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * 将一个输入流保存在指定路径
     *
     * @param path       路径
     * @param fileName   文件名称
     * @param byteStream 输入流实例
     * @return 文件的操作句柄，保存失败时为null
     */
    public static File saveStream(String path, String fileName, InputStream byteStream) {
        File file = null;
        OutputStream outputStream = null;
        try {
            createDirectory(path);
            file = createFile(path + fileName);
            outputStream = new FileOutputStream(file);
            int n;
            byte[] buffer = new byte[bufferSize];
            // The loop ends when read returns 0 or -1. The input stream is not closed here; the
            // caller owns it and must close it.
            while ((n = byteStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, n);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // 写入未完成：删除不完整的文件，返回null
            if (file != null) {
                file.delete();
                file = null;
            }
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
