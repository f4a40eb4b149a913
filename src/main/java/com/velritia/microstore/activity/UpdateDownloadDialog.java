/*
 * Shows download progress for a new app package while a background thread streams it to
 * MicroStore.apk in the app's APK directory. downloadFile writes the percentage into the shared
 * progress field and signals UpdateProgressHandler with codes 1 (progress), 2 (done) or 3
 * (failed). On code 2 the handler calls installApk. installApk launches the installer only if the
 * archive has this app's package name and the same signature set, then ends the process.
 */
package com.velritia.microstore.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Starts downloading as soon as it is constructed and installs when UpdateProgressHandler gets
 * message 2; a failed download sends message 3, which closes it with a toast. Dismissing it
 * stops the download.
 */
public class UpdateDownloadDialog extends Dialog {

    private Context context;
    /**
     * Last computed percentage: the download thread writes it, and the handler reads it on its own
     * thread.
     */
    int progress;
    ProgressBar progressBar;
    TextView progressText;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Set by dismiss; the download loop checks it only after writing a chunk.
     */
    private boolean cancelled = false;
    /**
     * A Handler created without a looper binds to the constructing thread's looper, so the UI
     * calls run there and not on the download thread.
     */
    private Handler updateHandler = new UpdateProgressHandler(this);

    public UpdateDownloadDialog(Context context, String url) {
        super(context);
        this.context = context;
        setContentView(R.layout.update_download_dialog);
        progressBar = (ProgressBar) findViewById(R.id.update_progressbar);
        progressText = (TextView) findViewById(R.id.update_progress_text);
        // The download starts here, before whoever created the dialog calls show().
        startDownload(url);
    }

    /**
     * 安装apk
     */
    final void installApk(String apkPath) {
        File apkFile = new File(apkPath);
        // If the file is missing, the method returns quietly and the process keeps running.
        if (!apkFile.exists()) {
            return;
        }
        // A package with another name or other signatures is deleted and never offered for
        // installation.
        if (!isSignedLikeInstalledApp(apkFile)) {
            apkFile.delete();
            return;
        }

        // Both preferences are written before the installer starts, because the process is killed
        // right after.
        AppPreferences.getInstance().putBoolean("is_first_to_show_update", true);
        AppPreferences.getInstance().putBoolean("is_show_red_dot", false);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);
        // Ending this process right after handing the package to the installer means nothing after
        // this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 校验安装包与当前应用的包名及签名一致
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            // Archive info is null when the file can't be parsed as a package; a different package
            // name fails the check before any signatures are compared.
            if (archive == null || archive.signatures == null
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Set comparison ignores order and duplicates, but both sides must hold exactly the
            // same signatures; one extra or missing signature rejects the archive.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 开始下载文件
     *
     * @param url
     */
    public void startDownload(String url) {
        try {
            UpdateDownloadTask task = new UpdateDownloadTask(this, url);
            // A plain thread that is not tied to the dialog's lifecycle; only the cancelled flag
            // stops it.
            new Thread(task).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadFile(String url) {
        try {
            URL myUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
            conn.connect();
            inputStream = conn.getInputStream();
            if (null == inputStream) {
                Log.d("tag", "error");
            }
            String path = AppContext.getInstance().getApkDir();
            File fp = new File(path);
            if (!fp.exists()) {// 如果文件夹不存在则创建
                fp.mkdirs();
            }

            File apkFile = new File(path, "MicroStore.apk");
            // An existing file from an earlier download is overwritten, because FileOutputStream
            // truncates it on open.
            if (!apkFile.exists()) {
                apkFile.createNewFile();
            }

            outputStream = new FileOutputStream(apkFile);
            int totalSize = conn.getContentLength();
            byte[] buf = new byte[1024];
            int loadSize = 0;
            while (true) {
                int n = inputStream.read(buf);
                loadSize += n;
                // Float division keeps this from being 0 until the end: for 51200 of 102400 bytes
                // it gives 0.5 × 100 = 50.
                progress = (int) (((float) loadSize / totalSize) * 100);
                updateHandler.sendEmptyMessage(1); // update progress bar
                // read returns -1 at end of stream, which takes the else branch and reports
                // completion.
                if (n > 0) {
                    outputStream.write(buf, 0, n);
                    // Breaking on cancellation sends neither a completion nor a failure code, so
                    // no install and no toast follow.
                    if (cancelled) {
                        break;
                    }
                } else {
                    updateHandler.sendEmptyMessage(2); // download finish,
                    // ready to install
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // All three failure paths send code 3, which closes the dialog and shows the error
            // toast.
            updateHandler.sendEmptyMessage(3); // download failed
        } catch (MalformedURLException e) {
            e.printStackTrace();
            updateHandler.sendEmptyMessage(3);
        } catch (IOException e) {
            e.printStackTrace();
            updateHandler.sendEmptyMessage(3);
        } finally {
            try {
                // The streams are closed on every exit path, including cancellation and failure.
                if (null != outputStream) {
                    outputStream.close();
                }
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag is set after the window closes; the download thread notices it at its next
        // written chunk.
        cancelled = true;
    }
}
