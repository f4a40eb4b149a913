/*
 * Lets the user edit shop settings. A ShopInfo passed as a serialized extra fills the logo, name,
 * notice and contact rows, and each row opens an editing activity through startActivityForResult.
 * onActivityResult maps request codes 1 to 5 (contacts, banner, notice, name, logo) back to their
 * rows. Text edits only update the TextView, while logo and banner results are written to fixed
 * PNG paths and uploaded. Uploads go through updateShopInfo, which hands an UpdateShopInfo
 * carrying a single image to ShopUpdateRequest with a StoreSettingCallback made with this
 * activity.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.api.ShopUpdateRequest;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.ShopInfo;
import com.velritia.microstore.model.UpdateShopInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 店铺设置
 */
public class StoreSettingActivity extends BaseActivity implements View.OnClickListener {

    private ShopInfo shopInfo;
    private RelativeLayout logoLayout, nameLayout, noticeLayout, bannerLayout, contactsLayout;
    private TextView nameText, noticeText, contactsText;
    private ImageView logoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_setting);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopInfo = (ShopInfo) bundle.getSerializable("shop_info");
        }
        initViews();
        refreshShopInfo();
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        logoLayout = (RelativeLayout) findViewById(R.id.logo_setting_layout);
        nameLayout = (RelativeLayout) findViewById(R.id.name_setting_layout);
        noticeLayout = (RelativeLayout) findViewById(R.id.notice_setting_layout);
        bannerLayout = (RelativeLayout) findViewById(R.id.banner_setting_layout);
        contactsLayout = (RelativeLayout) findViewById(R.id.contacts_setting_layout);
        logoLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        bannerLayout.setOnClickListener(this);
        contactsLayout.setOnClickListener(this);
        contactsText = (TextView) findViewById(R.id.contacts);
        nameText = (TextView) findViewById(R.id.name_text);
        noticeText = (TextView) findViewById(R.id.notice_text);
        logoImage = (ImageView) findViewById(R.id.logo_image);
    }

    /**
     * 刷新店铺信息
     */
    public void refreshShopInfo() {
        // With no ShopInfo every row keeps the layout's defaults. An empty name, notice or phone
        // also keeps its default, while the logo URL is passed to the image loader whatever its
        // value.
        if (shopInfo != null) {
            ImageLoader.getInstance().displayImage(shopInfo.getLogo_pic(), logoImage, AppContext.getImageOptions());
            String name = shopInfo.getShop_name();
            if (!TextUtils.isEmpty(name)) {
                nameText.setText(name);
            }
            String notice = shopInfo.getShop_notice();
            if (!TextUtils.isEmpty(notice)) {
                noticeText.setText(notice);
            }
            String contacts = shopInfo.getContact_phone();
            if (!TextUtils.isEmpty(contacts)) {
                contactsText.setText(contacts);
            }
        }
    }

    ProgressDialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent skips every case, including the result code 2 branches that never read it.
        if (data != null) {
            switch (requestCode) {
                // Text results (codes 1, 3 and 4) change only the displayed text; shopInfo keeps
                // its old values.
                case 1://修改联系方式
                    if (data != null) {
                        String contacts = data.getStringExtra("shop_contacts");
                        if (!TextUtils.isEmpty(contacts)) {
                            contactsText.setText(contacts);
                        }
                    }
                    break;
                case 2://修改店铺banner
                    // Must match the path built in uploadBanner, which rebuilds it to find the
                    // file it sends.
                    String bannerPath = AppContext.getInstance().getBannerDir() + "banner_pic.png";
                    // Result code 1 takes a bitmap from the extras under "data", and only when the
                    // Intent has no data Uri. It is saved before uploading because the upload
                    // reads the file at this path. Result code 2 writes nothing here and uploads
                    // whatever file is already at bannerPath.
                    if (resultCode == 1) {
                        Bitmap bannerBitmap = null;
                        if (data.getData() == null) {
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                bannerBitmap = (Bitmap) extras.get("data");
                                saveBitmap(bannerBitmap, bannerPath);
                                uploadBanner();
                            }
                        }
                    } else if (resultCode == 2) {
                        uploadBanner();
                    }
                    break;
                case 3://修改店铺通知
                    if (data != null) {
                        String notice = data.getStringExtra("shop_notice");
                        if (!TextUtils.isEmpty(notice)) {
                            noticeText.setText(notice);
                        }
                    }
                    break;
                case 4://修改店铺name
                    if (data != null) {
                        String name = data.getStringExtra("shop_name");
                        if (!TextUtils.isEmpty(name)) {
                            nameText.setText(name);
                        }
                    }
                    break;
                case 5://添加Header图片回调
                    // Same path as in uploadLogo; the two strings must stay equal.
                    String headerPath = AppContext.getInstance().getHeadPhotoDir() + "shop_head_photo.png";
                    Bitmap headerBitmap = null;
                    if (resultCode == 1) {
                        if (data.getData() == null) {
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                headerBitmap = (Bitmap) extras.get("data");
                                // Only the preview is scaled to 120 by 120. The file is saved from
                                // the unscaled bitmap, so the upload gets the full size.
                                logoImage.setImageBitmap(scaleBitmap(headerBitmap, 120, 120));
                                saveBitmap(headerBitmap, headerPath);
                                uploadLogo();
                            }
                        }
                    } else if (resultCode == 2) {
                        // For result code 2 the preview is decoded from the file at headerPath,
                        // not taken from the Intent.
                        headerBitmap = BitmapFactory.decodeFile(headerPath);
                        logoImage.setImageBitmap(headerBitmap);
                        uploadLogo();
                    }
                    break;
            }
        }
    }

    /**
     * 将bitmap以PNG格式保存到指定路径
     */
    public static void saveBitmap(final Bitmap bitmap, final String path) {
        try {
            // The stream opens in overwrite mode, so each save replaces the image at that path.
            // Any exception is printed and swallowed, so callers carry on and upload whatever file
            // is there.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path, false));
            // PNG is lossless, so the encoder ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);//PNG为无损压缩
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按比例缩放图片
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int new_width, int new_height) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) new_width) / width;
        float scaleHeight = ((float) new_height) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is enabled for smoother scaled pixels. The bitmap passed in is not modified;
        // only the local reference changes.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * 更新店铺
     */
    public void updateShopInfo(UpdateShopInfo info) {
        // A new request is made for each update, and its outcome goes to the callback instead of
        // being returned.
        ShopUpdateRequest request = new ShopUpdateRequest();
        request.setListener(new StoreSettingCallback(this));
        request.updateShop(info);
    }

    /**
     * Logo update
     */
    public void uploadLogo() {
        String path = AppContext.getInstance().getHeadPhotoDir() + "shop_head_photo.png";
        File file = new File(path);
        UpdateShopInfo updateShopInfo = new UpdateShopInfo();
        updateShopInfo.setLogo_pic(file);
        updateShopInfo(updateShopInfo);
    }

    /**
     * Banner update
     */
    public void uploadBanner() {
        String path = AppContext.getInstance().getBannerDir() + "banner_pic.png";
        File file = new File(path);
        UpdateShopInfo updateShopInfo = new UpdateShopInfo();
        updateShopInfo.setBanner_pic(file);
        updateShopInfo(updateShopInfo);
    }

    @Override
    public void onClick(View v) {
        // One Intent is filled for whichever row was tapped. The request code passed to
        // startActivityForResult is what onActivityResult switches on.
        Intent intent = new Intent();
        if (v.getId() == R.id.logo_setting_layout) {//logo
            intent.setClass(this, SelectPicPopupWindowActivity.class);
            Bundle bundle = new Bundle();
            // Apart from the request code, come_from is the only difference between the logo
            // launch (2) and the banner launch (3) of the same picker.
            bundle.putInt("come_from", 2);
            intent.putExtras(bundle);
            startActivityForResult(intent, 5);
        } else if (v.getId() == R.id.name_setting_layout) {//shop name
            intent.setClass(this, ModifyStoreNameActivity.class);
            startActivityForResult(intent, 4);
        } else if (v.getId() == R.id.notice_setting_layout) {//shop notice
            intent.setClass(this, ModifyStoreNoticeActivity.class);
            startActivityForResult(intent, 3);
        } else if (v.getId() == R.id.banner_setting_layout) {//shop banner
            intent.setClass(this, SelectPicPopupWindowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("come_from", 3);
            intent.putExtras(bundle);
            startActivityForResult(intent, 2);
        } else if (v.getId() == R.id.contacts_setting_layout) {//shop contacts
            intent.setClass(this, ModifyStoreContactsActivity.class);
            startActivityForResult(intent, 1);
        }
    }
}
