/*
 * Click handler for one shop group's coupon area in ConfirmOrderFromSCActivity. It keeps that
 * group's goods data, ticket item, group and coupon list, as captured at construction, and passes
 * them unchanged to showTicketPopup on every click.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.model.ConfirmOrder;
import com.velritia.microstore.model.OrderGoodsData;
import com.velritia.microstore.model.SCListGroup;

import java.util.List;

/**
 * 订单页：点击优惠券区域，弹出优惠券弹窗。
 */
class ScOrderClickListener implements View.OnClickListener {

    final ConfirmOrderFromSCActivity activity;
    final OrderGoodsData goodsData;
    final ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem ticketItem;
    final SCListGroup goodsGroup;
    /**
     * Raw list: ScTicketItemClickListener casts every entry except the last one to TicketItem.
     */
    final List ticketList;

    ScOrderClickListener(ConfirmOrderFromSCActivity activity, OrderGoodsData goodsData,
                         ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem ticketItem,
                         SCListGroup goodsGroup, List ticketList) {
        this.activity = activity;
        this.goodsData = goodsData;
        this.ticketItem = ticketItem;
        this.goodsGroup = goodsGroup;
        this.ticketList = ticketList;
    }

    @Override
    public void onClick(View v) {
        activity.showTicketPopup(goodsData, ticketItem, goodsGroup, ticketList);
    }
}
