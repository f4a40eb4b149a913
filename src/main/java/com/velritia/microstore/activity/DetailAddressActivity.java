/*
 * Android screen for adding or editing a shipping address: it collects name, phone, region and
 * street, and can fill the region from a one-shot AMap location fix. onCreate reads the intent
 * extras (an optional existing address plus the noAddress and hasDefault flags) and measures the
 * display. It then builds the views and configures the location client. onClick sends taps to
 * region loading, locating or saving, and saving picks the update or add request depending on
 * whether an address was passed in. The province, city and area fields are shared by the picker,
 * the location branch and both submit methods.
 */
package com.velritia.microstore.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velritia.microstore.R;
import com.velritia.microstore.api.AddressAddRequest;
import com.velritia.microstore.api.AddressListRequest;
import com.velritia.microstore.api.AddressUpdateRequest;
import com.velritia.microstore.model.JAddressResponse;
import com.velritia.microstore.model.MyAddressInfon;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.util.LocationUtils;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.AddressPickerDialog;
import com.velritia.microstore.views.ComTitleView;

import java.util.List;

public class DetailAddressActivity extends BaseActivity implements OnClickListener, AMapLocationListener {
    private ComTitleView titleView;
    private String titleText;
    private EditText nameEdit;
    private EditText phoneEdit;
    EditText areaEdit;
    EditText addressEdit;
    private TextView locateText;
    private CheckBox defaultCheck;
    private Button saveButton;
    private RelativeLayout defaultLayout;

    int screenWidth;
    int screenHeight;
    /**
     * Passed unchanged as the last argument of both the add and update requests.
     */
    int regionType;

    // 传入的地址信息
    private MyAddressInfon addressInfo;
    /**
     * When true, both submit methods take province, city and district from LocationUtils instead
     * of the picker fields.
     */
    boolean useLocation;	//定位后是否使用定位的地址替换
    boolean noAddress;		//是否为没有地址的情况
    private boolean hasDefault;	//是否已有默认地址

    // 数据缓存
    DataCache cache;

    // 定位功能
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Start as empty strings; updateAddress treats any empty one as "region not fully picked" and
     * falls back to the stored address.
     */
    String province="", city="", area="";

    /**
     * Gets what=0 as soon as locating starts and what=1 with the AMapLocation as obj from
     * onLocationChanged.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new LocationMessageHandler(this);

    // 初始化控件并填充传入的地址信息
    private void initViews() {
        titleView = (ComTitleView)findViewById(R.id.addAddressTitle);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setComTitle(titleText);
        }
        titleView.setOnLeftListener(new DetailAddressCloseListener(this));

        nameEdit = (EditText) findViewById(R.id.detailAddressName);
        phoneEdit = (EditText) findViewById(R.id.detailAddressPhote);
        areaEdit = (EditText) findViewById(R.id.detailAddressArea);
        addressEdit = (EditText) findViewById(R.id.detailAddressDetail);
        locateText = (TextView) findViewById(R.id.detailAddressAutoLocate);
        defaultCheck = (CheckBox) findViewById(R.id.detailAddressDefault);
        defaultLayout = (RelativeLayout) findViewById(R.id.detailAddressDefaultLayout);
        saveButton = (Button) findViewById(R.id.detailAddressSave);

        // 让自动定位和保存按钮可点击监听
        locateText.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // 让区域不弹出键盘
        areaEdit.setOnClickListener(this);
        areaEdit.setInputType(InputType.TYPE_NULL);
        areaEdit.setHorizontallyScrolling(false);

        // 默认地址
        defaultCheck.setOnCheckedChangeListener(new DetailAddressCheckedListener(this));
        // The hasDefault branch below always runs next and sets the box again, so the starting
        // check state is !hasDefault; noAddress only changes the save button label.
        if (noAddress) {	// 首次添加默认地址
            defaultCheck.setChecked(true);
            saveButton.setText("立即使用并保存");
        }
        // 判断是否已有默认地址来决定默认地址复选框显示
        if (hasDefault) {	// 有默认地址，就不打勾
            defaultCheck.setChecked(false);
        } else {			// 没有默认地址，就打勾
            defaultCheck.setChecked(true);
        }

        // 如自己有传过来的地址信息，填充到输入框
        if (addressInfo != null) {
            String name = addressInfo.getName();
            String phone = addressInfo.getPhone();
            String province = addressInfo.getProvince();
            String city = addressInfo.getCity();
            String area = addressInfo.getArea();
            String streetAddress = addressInfo.getAddress();
            int isDefault = addressInfo.getIs_default();

            if (!TextUtils.isEmpty(name)) {
                nameEdit.setText(name);
                // 将光标移到最后
                nameEdit.setSelection(name.length());
            }
            if (!TextUtils.isEmpty(phone)) {
                phoneEdit.setText(phone);
            }
            // The three parts are joined with no separator, e.g. "贵州"+"贵阳"+"花溪" shows as "贵州贵阳花溪".
            if (!TextUtils.isEmpty(province+city+area)) {
                areaEdit.setText(province + city + area);
            }
            if (!TextUtils.isEmpty(streetAddress)) {
                addressEdit.setText(streetAddress);
            }
            // 如该地址是默认地址，就不显示默认地址CheckBox
            if (isDefault == 1) {
                defaultLayout.setVisibility(View.GONE);
            } else {
                defaultLayout.setVisibility(View.VISIBLE);
                // 不打勾
                defaultCheck.setChecked(false);
            }
        }
    }

    // 点击“自动定位”列表项触发
    private void startLocation() {
        // The option is applied again before each start; since it is set to once-location, each
        // tap asks for a single fix.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        handler.sendEmptyMessage(0);
    }

    // 点击“区域”列表项触发
    private void loadRegions() {
        // 先关闭定位请求
        locationClient.stopLocation();
        // 加载省市区数据
        AddressListRequest addressListRequest = new AddressListRequest();
        // The request only loads data; the picker is shown by showRegionPicker, which reads the
        // cache rather than this call's return.
        addressListRequest.setListener(new AddressListCallback(this));
        addressListRequest.loadAddresses();
    }

    final void showRegionPicker() {
        if (cache != null) {
            // Region data is looked up under JAddressResponse's simple class name; if the cache or
            // entry is missing, nothing is shown.
            Object response = cache.getObject(JAddressResponse.class
                    .getSimpleName());
            if (response != null) {
                JAddressResponse addressResponse = (JAddressResponse) response;
                // Only the first element of the result list is used, so that list must be
                // non-empty.
                List<JAddressResponse.JAddressResult.JItem.JCountries> regions = addressResponse
                        .getResult().getRes().get(0).getCountries();

                AddressPickerDialog regionDialog = new AddressPickerDialog(this, regions);

                // Multiplying before dividing keeps integer math from truncating to zero: a
                // 1080-wide screen gives 1080*706/752 = 1013 px.
                regionDialog.setWidth(screenWidth * (376+250+80)/752);
                // Likewise a 1920-high screen gives 1920*470/1392 = 648 px.
                regionDialog.setHeight(screenHeight * (235+65+170)/1392);
                regionDialog.setTitle("选择省市区");
                regionDialog.setDefaultSelection("贵州", "贵阳", "花溪");
                regionDialog.setCyclic(false);
                regionDialog.setOnAddressSelectListener(new AddressSelectedHandler(this));
                regionDialog.show();
            }
        }
    }

    /**
     * The parameter is the same object as the field, as passed from onClick; its id identifies the
     * record to update.
     */
    private void updateAddress(MyAddressInfon addressInfo) {
        // 获取用户填写的信息
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        areaEdit.getText().toString();
        String address = addressEdit.getText().toString();

        // First check rejects fully empty fields; the next check catches whitespace-only input,
        // e.g. "  " passes here but fails after trim.
        if (name.length() == 0 || phone.length() == 0 || address.length() == 0) {
            MessageUtils.showToast(getBaseContext(), "请完善收货人信息");
            return;
        }

        // 去除左右空格后，只为一个空、制表符回车等符合时。
        if (TextUtils.isEmpty(name.trim()) || TextUtils.isEmpty(phone.trim())
                || TextUtils.isEmpty(address.trim())) {
            // 只要有一个为空，就提示
            MessageUtils.showToast(getBaseContext(), "请填写有效的资料");
            return;
        }

        // 修改地址请求
        AddressUpdateRequest addressUpdateRequest = new AddressUpdateRequest();
        addressUpdateRequest.setListener(new AddressEditCallback(this));
        // 如果有定位信息，就用定位的信息提交更新
        if (useLocation) {
            // Keeps the text before the first "省", e.g. "贵州省" becomes "贵州"; names without it are
            // used as is.
            if (LocationUtils.province.contains("省")) {
                String[] provinces = LocationUtils.province.split("省");
                province = provinces[0];
            } else {
                province = LocationUtils.province;
            }
            // Same for the city suffix: "贵阳市" becomes "贵阳".
            if (LocationUtils.city.contains("市")) {
                String[] citys = LocationUtils.city.split("市");
                city = citys[0];
            } else {
                city = LocationUtils.city;
            }

            // Unlike saveNewAddress, this branch sends the district directly and does not write it
            // into the area field.
            addressUpdateRequest.updateAddress(addressInfo.getId(), address,
                    name, phone, province, city, LocationUtils.district, regionType);
        }
        // 否则用已选的省市区提交更新，未选完整时用地址原有的信息
        else {
            // If any one of the three is empty, all three are replaced by the stored address, so a
            // partly picked region is discarded.
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)
                    || TextUtils.isEmpty(area)) {
                province = addressInfo.getProvince();
                city = addressInfo.getCity();
                area = addressInfo.getArea();
            }

            addressUpdateRequest.updateAddress(addressInfo.getId(), address,
                    name, phone, province, city, area, regionType);
        }
    }

    // 提交新地址，并在成功后回调
    private void saveNewAddress() {
        // 获取用户填写的信息
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        areaEdit.getText().toString();
        String address = addressEdit.getText().toString();

        if (name.length() == 0 || phone.length() == 0 || address.length() == 0) {
            MessageUtils.showToast(getBaseContext(), "请完善收货人信息");
            return;
        }

        // 去除左右空格后，只为一个空、制表符回车等符合时。
        if (TextUtils.isEmpty(name.trim()) || TextUtils.isEmpty(phone.trim()) || TextUtils.isEmpty(address.trim())) {
            // 只要有一个为空，就提示
            MessageUtils.showToast(getBaseContext(), "请填写有效的资料");
            return;
        }
        // 添加新地址请求
        AddressAddRequest addressAddRequest = new AddressAddRequest();
        // The callback is given the entered name, phone and street along with the activity.
        addressAddRequest.setListener(new AddressSaveCallback(this, name, phone, address));
        //如果有定位信息，就用定位的信息提交
        if (useLocation) {
            if (LocationUtils.province.contains("省")) {
                String[] provinces = LocationUtils.province.split("省");
                province = provinces[0];
            } else {
                province = LocationUtils.province;
            }
            if (LocationUtils.city.contains("市")) {
                String[] citys = LocationUtils.city.split("市");
                city = citys[0];
            } else {
                city = LocationUtils.city;
            }
            // The district is copied without suffix stripping.
            area = LocationUtils.district;

            addressAddRequest.addAddress(address, name, phone, province, city, area, regionType);
        }
        //否则用已选择的省市区提交
        else {
            // The fields are sent as they stand, which are empty strings if neither the picker nor
            // location set them.
            addressAddRequest.addAddress(address, name, phone, province, city, area, regionType);
        }
    }

    final void hideKeyboard() {
        // peekDecorView returns null before the window's decor view exists, in which case there is
        // no keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.detailAddressArea:
                loadRegions();
                break;

            case R.id.detailAddressAutoLocate:
                startLocation();
                break;

            case R.id.detailAddressSave:
                // 如果是显示订单地址信息时（进入编辑地址），就执行更新地址
                if (addressInfo != null) {
                    updateAddress(addressInfo);
                }
                // 否则（进入添加地址），就执行保存新地址
                else {
                    saveNewAddress();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_address);

        // 取出显示的标题
        titleText = getIntent().getStringExtra("title");

        // 编辑地址时传入地址对象，添加地址时不存在对象
        addressInfo = (MyAddressInfon) getIntent().getSerializableExtra(MyAddressInfon.class.getSimpleName());
        // 是否还没有任何地址
        noAddress = getIntent().getBooleanExtra("noAddress", false);
        // 是否有默认地址
        hasDefault = getIntent().getBooleanExtra("hasDefault", false);

        // 获取屏幕尺寸
        Display display = getWindowManager().getDefaultDisplay();
        // These raw pixel sizes are used only to size the region picker dialog.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // 初始化标题栏，显示内容的主界面
        initViews();

        // 初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setGpsFirst(false);
        locationClient.setLocationListener(this);

        // 获取DataCache对象，当点击“区域”时，拿到城市区域数据类
        cache = DataCache.getInstance(getBaseContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK client once and nulls the references so a repeated call does nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hides the soft keyboard before finishing and returns true so the default back handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 定位结果交给handler处理
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null results are dropped; others are handed to the handler with what=1 and the location
        // object as obj.
        if (amapLocation != null) {
            // 用UI线程来处理定位结果
            Message msg = handler.obtainMessage();
            msg.obj = amapLocation;
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

}
