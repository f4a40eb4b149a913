/*
 * Shows a shop's QR card. onCreate copies the shop name, QR image URL, index URL and ids out of
 * the intent extras and builds the shop URL from the user and shop ids. initViews then wires three
 * buttons to this activity and loads the QR image. Each button starts a new Thread around a task
 * object. The save, share and copy tasks each have a companion Handler field, and all of them are
 * created with this activity as field initializers, so they exist before onCreate runs.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.util.MessageUtils;

/**
 * 二维码名片页面
 */
public class StoreQRCodeActivity extends BaseActivity implements View.OnClickListener {

    String qrcodePic = "", shopUrl = "";

    private TextView shopNameText;
    private ImageView qrImage;
    private TextView saveButton, shareButton, copyButton;
    private String shopName = "";
    private ProgressDialog progressDialog = null;
    private static final String PIC_DIR = Environment.getExternalStorageDirectory() + "/pic/";
    private String indexUrl = "";
    private String userId, shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_qr_code);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getString returns null for a missing key, so these fields can become null even
        // though most start as an empty string. Without a bundle they keep their defaults, and
        // shopUrl stays empty.
        if (bundle != null) {
            shopName = bundle.getString("shop_name");
            qrcodePic = bundle.getString("qrcode_pic");
            indexUrl = bundle.getString("shop_index_url");
            userId = bundle.getString("user_id");
            shopId = bundle.getString("shop_id");
            shopUrl = AppContext.getInstance().getShopUrl(userId, shopId, null);
        }
        initViews();
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        shopNameText = (TextView) findViewById(R.id.shop_name);
        qrImage = (ImageView) findViewById(R.id.img_qr);
        saveButton = (TextView) findViewById(R.id.save);
        shareButton = (TextView) findViewById(R.id.share);
        copyButton = (TextView) findViewById(R.id.copy);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        // A null or empty name leaves the layout's own text in place.
        if (!TextUtils.isEmpty(shopName)) {
            shopNameText.setText(shopName);
        }
        ImageLoader.getInstance().displayImage(qrcodePic, qrImage, AppContext.getImageOptions());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            // Only saving shows a loading dialog before its thread starts; share and copy start
            // their threads directly.
            MessageUtils.showLoadingDialog(this, "图片正在保存中，请稍等...");
            // Each click wraps the same Runnable instance in a fresh Thread, so quick repeated
            // clicks can run one task several times at once.
            new Thread(saveRunnable).start();
        } else if (v.getId() == R.id.share) {
            new Thread(shareRunnable).start();
        } else if (v.getId() == R.id.copy) {
            new Thread(copyRunnable).start();
        }
    }

    /**
     * 保存图片线程
     */
    private Runnable saveRunnable = new StoreQRCodeSaveTask(this);
    Handler saveHandler = new StoreQRCodeSaveHandler(this);
    private Runnable shareRunnable = new StoreQRCodeShareFileTask(this);
    Handler shareHandler = new WechatMomentsShareHandler(this);
    private Runnable copyRunnable = new StoreQRCodeShareTask(this);
    Handler copyHandler = new WechatShareHandler(this);


}
