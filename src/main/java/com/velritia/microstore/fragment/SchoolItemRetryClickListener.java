/*
 * Restarts the fragment's article list from its first page when the attached retry view is
 * clicked, writing the shared pageIndex before loading.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class SchoolItemRetryClickListener implements View.OnClickListener {
    final SchoolItemFragment fragment;

    SchoolItemRetryClickListener(SchoolItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Resets to page 1 and reloads 10 items, passing true for both flags.
        fragment.pageIndex = 1;
        fragment.loadItems(fragment.pageIndex, 10, true, true);
    }
}
