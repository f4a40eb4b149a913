/*
 * Turns a list of commission records into list rows with two layouts. Records whose isEmpty()
 * returns true become a header sized to 40% of the screen height, and the rest become rows showing
 * shop name, date and amount. getItemViewType picks the layout, and getView stores that choice in
 * viewType before it inflates or reuses a view and fills it. Each row's date is read as epoch
 * seconds, and its amount is shown with the number enlarged and the trailing unit at normal size.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.model.BrokerListItem;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *@describe 佣金列表
 */
public class BrokerListAdapter extends ArrayAdapter<BrokerListItem> {

	//头层视图
	private View headerView;

	//列表项视图
	private View itemView;

	//列表项类型
	private int viewType;

	//布局构造器
	private LayoutInflater inflater;

	//上下文
	private Context context;

	public BrokerListAdapter(Context context, List<BrokerListItem> orders) {
		super(context, 0, orders);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		BrokerListItem i = getItem(position);
		// Type 0 marks the header record and type 1 a normal commission row; getView branches on
		// exactly these two values.
		return i.isEmpty() ? 0 : 1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.viewType = this.getItemViewType(position);
		if(this.viewType == 0){
			// A recycled view is kept only if it is the same instance as the last header inflated
			// here. Any other view, including an older header, causes a fresh inflate.
			if(convertView == null ||
					convertView != headerView){
				headerView = inflater.inflate(R.layout.broker_header, null);
				convertView = headerView;

				RelativeLayout rl = (RelativeLayout)convertView.findViewById(R.id.broker_header_rl);
				//头部高度为屏幕高度的40%
				int height = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.4);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, height));
			}
		}else if(this.viewType == 1){
			// Rows follow the same rule: only the most recently inflated row view is reused, and
			// any other recycled view is replaced by a new inflate.
			if(convertView == null ||
					convertView != itemView){
                itemView = inflater.inflate(R.layout.broker_item, null);
                convertView = itemView;
            }
            TextView shopNameText = (TextView) convertView.findViewById(R.id.brokerShopNameText);
            TextView totalText = (TextView) convertView.findViewById(R.id.dateText);
            TextView incomeText = (TextView) convertView.findViewById(R.id.priceText);

            BrokerListItem item = getItem(position);

            //店铺名
            String shopName = item.getShop_name();
            //佣金日期
            String strDate = item.getCreat_time();
            //佣金金额
            float total = item.getIncome_price();

            if (!TextUtils.isEmpty(shopName)) {
                shopNameText.setText(shopName);
            } else {
                shopNameText.setText("");
            }
            if (!TextUtils.isEmpty(strDate)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The stored time is in seconds and Date expects milliseconds, so 86400 becomes
                // 86400000. Text that is not a whole number makes parseLong throw
                // NumberFormatException out of getView.
                totalText.setText(sdf.format(new Date(Long.parseLong(strDate) * 1000)));
            } else {
                totalText.setText("");
            }

            String m = "";
            // Zero and negative amounts both display as the literal 0.00元 and skip formatMoney.
            if (total > 0) {
                String n = CommonUtils.formatMoney(total);
                m = n + "元";
            } else {
                m = "0.00元";
            }
            //金额部分放大显示，末尾的"元"保持原大小
            SpannableString ss = new SpannableString(m);
            // The span stops one character short of the end so the final 元 keeps its normal size.
            // For "0.00元" (length 5) it covers the first four characters, the digits only.
            ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dipToPx(context, 20)), 0, m.length() - 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            incomeText.setText(ss);
		}
		return convertView;
	}
}
