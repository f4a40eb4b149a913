/*
 * Shows a paged brand list in a LoadMoreListView. Once the view exists, onViewCreated wires the
 * empty view and the load-more and item-click listeners, then requests page 1. Each request
 * reports to a BrandLoadCallback, which holds this fragment together with the page size and
 * whether the call was a load-more.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.BrandAdapter;
import com.velritia.microstore.api.ShopListRequest;
import com.velritia.microstore.model.BrandItem;
import com.velritia.microstore.receiver.NetworkChangeListener;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.views.LoadMoreListView;

import java.util.List;

public class BrandFragment extends BaseFragment implements NetworkChangeListener {

    public BrandFragment() {
    }

    /**
     * Fifteen rows per request. loadBrands takes the size as a parameter, so callers pass this
     * value in.
     */
    private final int pageSize = 15;
    /**
     * Current page number, set to 1 before the first request.
     */
    int pageIndex;
    LoadMoreListView listView;
    RelativeLayout emptyLayout;
    BrandAdapter adapter;
    List<BrandItem> brandList;

    /**
     * Builds a fresh ShopListRequest on each call and sends an empty string as the third argument
     * to loadShops. isLoadMore is not sent with the request; it is only handed to the callback.
     */
    final void loadBrands(
            int pagingIndex,
            int pageSize,
            boolean isLoadMore){

        ShopListRequest request = new ShopListRequest();
        request.setListener(
                new BrandLoadCallback(this,isLoadMore,pageSize));
        request.loadShops(pagingIndex,pageSize, "");
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
    }

    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the layout parameters on the layout's root element
        // are not applied.
        return inflater.inflate(R.layout.activity_brand, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_bright_spots_default);
        listView = (LoadMoreListView) view.findViewById(R.id.lst_shops);
        listView.setEmptyView(view.findViewById(R.id.empty_text));
        listView.setOnLoadMoreListener(new BrandLoadMoreListener(this));
        listView.setOnItemClickListener(new BrandItemClickListener(this));

        pageIndex = 1;
        loadBrands(pageIndex, pageSize, false);
    }
}
