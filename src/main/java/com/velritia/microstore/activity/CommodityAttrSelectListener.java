/*
 * Reacts to a tag being picked in one attribute group of the commodity detail screen. It records
 * the chosen attribute id and tag index under that group's key in the activity's two maps. It then
 * rebuilds the activity's spec JSON from the id map and asks the activity to reload the price with
 * change type "0".
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.CommodityDetail;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.views.TagFlowLayout;

import java.util.List;
import java.util.Set;

class CommodityAttrSelectListener implements TagFlowLayout.OnSelectListener {
    final CommodityDetailActivity activity;
    final String attrKey;
    final List attrList;

    CommodityAttrSelectListener(CommodityDetailActivity commoditydetailactivity, String s, List list) {
        activity = commoditydetailactivity;
        attrKey = s;
        attrList = list;
    }

    @Override
    public void onSelected(Set<Integer> set) {
        if (set == null || set.size() == 0)
            return;
        // Only the first index in the set is used. attrList must hold AttrCname items at the tag
        // indexes, or the cast fails.
        activity.selectedSpecIds.put(attrKey, ((CommodityDetail.CommodityDetailResult.AttrInfo.AttrCname) attrList.get(set.iterator().next())).getId());
        activity.selectedSpecIndexes.put(attrKey, set.iterator().next());
        activity.specJson = CommonUtils.mapToString(activity.selectedSpecIds);
        activity.loadPrice("0");
    }
}
