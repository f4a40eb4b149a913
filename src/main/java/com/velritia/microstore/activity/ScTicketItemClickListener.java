/*
 * Applies a coupon picked in the shop-cart coupon popup to one shop group's goods. It closes the
 * popup. If the tapped row differs from the position captured at construction, it records the
 * choice on goodsGroup and popupAdapter, writes the coupon fields into goodsData, rebuilds
 * orderGoodsJson and calls refreshFreight.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.model.ConfirmOrder;
import com.velritia.microstore.model.OrderGoodsData;
import com.velritia.microstore.model.SCListGroup;

import java.util.List;

/**
 * 优惠券弹窗：选择优惠券。
 */
class ScTicketItemClickListener implements AdapterView.OnItemClickListener {

    final ConfirmOrderFromSCActivity activity;
    final int position;
    final SCListGroup goodsGroup;
    final List ticketList;
    final OrderGoodsData goodsData;

    ScTicketItemClickListener(ConfirmOrderFromSCActivity activity, int position,
                              SCListGroup goodsGroup, List ticketList, OrderGoodsData goodsData) {
        this.activity = activity;
        this.position = position;
        this.goodsGroup = goodsGroup;
        this.ticketList = ticketList;
        this.goodsData = goodsData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }

        // position is fixed when the listener is built, so a tap on that same row only closes the
        // popup.
        if (position != pos) {
            goodsGroup.setLastClickPosition(pos);
            activity.popupAdapter.setSelectedIndex(pos);
            // The last entry clears the coupon. With four entries, pos 3 sets user_ticket false
            // and id and type to "0", while pos 0 to 2 are cast to TicketItem and use that
            // ticket's id and flag.
            if (pos == ticketList.size() - 1) {
                goodsData.setUser_ticket(false);
                goodsData.setUpdate_ticket(false);
                goodsData.setTicket_id("0");
                goodsData.setTicket_type("0");
            } else {
                ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem selected =
                        (ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem) ticketList.get(pos);
                goodsData.setUser_ticket(true);
                goodsData.setUpdate_ticket(false);
                goodsData.setTicket_id(selected.getId());
                goodsData.setTicket_type(selected.getFlag());
            }
            activity.orderGoodsJson = activity.buildOrderGoodsJson();
            activity.refreshFreight(false, true, false);
        }
    }
}
