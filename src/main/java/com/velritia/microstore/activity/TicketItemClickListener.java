/*
 * Applies the coupon picked in ConfirmOrderActivity's single-item coupon popup. It dismisses the
 * popup. Only when the tapped row differs from selectedTicketIndex does it update that index and
 * the adapter, write the coupon into orderGoodsData, rebuild goodsJson and call
 * requestConfirmOrder(false, false).
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.model.ConfirmOrder;

/**
 * 优惠券弹窗：单品选券回调。
 */
class TicketItemClickListener implements AdapterView.OnItemClickListener {

    final ConfirmOrderActivity activity;

    TicketItemClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.ticketPopup != null) {
            activity.ticketPopup.dismiss();
        }

        if (activity.selectedTicketIndex != position) {
            activity.selectedTicketIndex = position;
            activity.ticketAdapter.setSelectedIndex(position);

            // The last entry means no coupon. With three tickets, position 2 clears the id and
            // type to "0", while positions 0 and 1 use that ticket's id and flag.
            if (position == activity.tickets.size() - 1) {
                activity.orderGoodsData.setUser_ticket(false);
                activity.orderGoodsData.setUpdate_ticket(false);
                activity.orderGoodsData.setTicket_id("0");
                activity.orderGoodsData.setTicket_type("0");
                activity.goodsJson = "[" + activity.orderGoodsData.toString() + "]";
            } else {
                ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem ticketItem =
                        activity.tickets.get(position);
                activity.orderGoodsData.setUser_ticket(true);
                activity.orderGoodsData.setUpdate_ticket(false);
                activity.orderGoodsData.setTicket_id(ticketItem.getId());
                activity.orderGoodsData.setTicket_type(ticketItem.getFlag());
                activity.goodsJson = "[" + activity.orderGoodsData.toString() + "]";
            }
            // Both branches rebuild goodsJson before this request, so it carries the new
            // selection. Tapping the current selection never reaches it.
            activity.requestConfirmOrder(false, false);
        }
    }
}
