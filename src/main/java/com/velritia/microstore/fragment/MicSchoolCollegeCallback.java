/*
 * Loads the colleges that become the tabs of MicSchoolFragment's indicator pager. On code "10000"
 * it saves the response through AppContext, rebuilds tabTitles from the college names, and
 * installs or refreshes MicSchoolPagerAdapter. On error "0" it restores the last saved response in
 * the same way. refreshTask and loadMoreTask are posted around the request. colleges and tabTitles
 * are read by index in the adapter, so both places rebuild them together.
 */
package com.velritia.microstore.fragment;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.CollegeInfo;
import com.velritia.microstore.model.CollegeResponse;
import com.velritia.microstore.util.MessageUtils;

class MicSchoolCollegeCallback implements ResultCallback<CollegeResponse> {

    final MicSchoolFragment fragment;
    /**
     * Only decides whether onStart posts refreshTask.
     */
    final boolean showProgress;
    /**
     * Chooses between reusing and notifying the current adapter (true) and always installing a new
     * one (false).
     */
    final boolean fromCache;

    MicSchoolCollegeCallback(MicSchoolFragment fragment, boolean showProgress, boolean fromCache) {
        this.fragment = fragment;
        this.showProgress = showProgress;
        this.fromCache = fromCache;
    }

    @Override
    public void onStart() {
        if (showProgress) {
            if (fragment.progressLayout != null) {
                fragment.handler.post(fragment.refreshTask);
            }
        }
    }

    @Override
    public void onSuccess(CollegeResponse ret) {
        if (fragment.progressLayout != null) {
            // Posted before the code is checked, so loadMoreTask runs for every response.
            fragment.handler.post(fragment.loadMoreTask);
        }

        // Code "110001" or a missing result list shows headerLayout and keeps the current tabs.
        if ("110001".equals(ret.getCode()) || ret.getResult() == null) {
            fragment.headerLayout.setVisibility(View.VISIBLE);
        } else {
            // A non-null result with a code other than "10000" or "110001" leaves the tabs and
            // layouts untouched.
            if (ret != null && "10000".equals(ret.getCode())) {
                fragment.emptyLayout.setVisibility(View.GONE);
                // Saved under "CollegeResponse", the same key that onError reads back.
                AppContext.getInstance().saveSerializable(ret, CollegeResponse.class.getSimpleName());

                // tabTitles is rebuilt right after colleges is replaced, so the two lists match in
                // size and order: colleges [A, B] gives titles ["A", "B"].
                fragment.tabTitles.clear();
                fragment.colleges = ret.getResult();
                for (CollegeInfo college : fragment.colleges) {
                    fragment.tabTitles.add(college.getName());
                }
                // When loading from cache, the existing adapter is reused and
                // indicatorViewPager.notifyDataSetChanged() is called. A fresh load always installs a new adapter.
                if (fromCache) {
                    if (fragment.schoolPagerAdapter == null) {
                        fragment.schoolPagerAdapter = new MicSchoolPagerAdapter(fragment,
                                fragment.getChildFragmentManager());
                        fragment.indicatorViewPager.setAdapter(fragment.schoolPagerAdapter);
                    }
                    fragment.indicatorViewPager.notifyDataSetChanged();
                } else {
                    fragment.schoolPagerAdapter = new MicSchoolPagerAdapter(fragment,
                            fragment.getChildFragmentManager());
                    fragment.indicatorViewPager.setAdapter(fragment.schoolPagerAdapter);
                }
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        if (fragment.progressLayout != null) {
            // Posted for every error code, not only "0".
            fragment.handler.post(fragment.loadMoreTask);
        }
        if ("0".equals(errMsg)) {
            MessageUtils.showToast(fragment.getActivity(), "请检查您的网络设置...");

            // Reads back the response that the last "10000" success saved.
            CollegeResponse res = (CollegeResponse) AppContext.getInstance().loadSerializable(
                    CollegeResponse.class.getSimpleName());

            // Cleared even when nothing was saved, which leaves getCount() at zero while colleges
            // keeps its old list.
            fragment.tabTitles.clear();
            if (res != null) {
                fragment.colleges = res.getResult();
                for (CollegeInfo college : fragment.colleges) {
                    fragment.tabTitles.add(college.getName());
                }
                if (fragment.schoolPagerAdapter == null) {
                    fragment.schoolPagerAdapter = new MicSchoolPagerAdapter(
                            fragment, fragment.getChildFragmentManager());
                }
                // Unlike the fromCache success path, setAdapter is called here even when the
                // existing adapter is reused.
                fragment.indicatorViewPager.setAdapter(fragment.schoolPagerAdapter);
            }
        }
    }

    @Override
    public void onFinish() {

    }
}
