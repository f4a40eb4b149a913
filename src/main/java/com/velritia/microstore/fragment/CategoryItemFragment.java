/*
 * Shows the sub-categories of one category, whose id comes from the fragment arguments under "id".
 * onCreateView finds the content container, the empty text and the loading layout. When the id is
 * non-empty, it starts a CategoryMoreRequest, whose CategoryItemCallback receives this fragment.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.StringButtonAdapter;
import com.velritia.microstore.api.CategoryMoreRequest;
import com.velritia.microstore.model.CategorySecond;
import com.velritia.microstore.model.CategoryThird;

import java.util.List;

public class CategoryItemFragment extends BaseFragment {

    private String categoryId;
    LinearLayout container;
    LayoutInflater inflater;
    TextView emptyText;
    RelativeLayout loadingLayout;
    List<CategorySecond> secondLevelItems;
    List<CategoryThird> thirdLevelItems;
    List<String> itemNames;
    StringButtonAdapter adapter;

    /**
     * 加载详细商品类别
     */
    private void loadItems() {
        CategoryMoreRequest request = new CategoryMoreRequest();
        request.setListener(new CategoryItemCallback(this));
        request.loadSubCategories(categoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflater field is built from the activity and kept for later use, while the root
        // view below is inflated with the parameter.
        this.inflater = LayoutInflater.from(getActivity());
        // The arguments must be present and hold a String under "id". A missing id reads as null
        // and skips the load.
        categoryId = (String) getArguments().get("id");
        View rootView = inflater.inflate(R.layout.fragment_category_item, null);
        // this.container is the inner content layout, not the container parameter.
        this.container = (LinearLayout) rootView.findViewById(R.id.layout_content);
        this.emptyText = (TextView) rootView.findViewById(R.id.empty_text);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.layout_bright_spots_default);
        if (!TextUtils.isEmpty(this.categoryId)) {
            //加载商品
            loadItems();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
