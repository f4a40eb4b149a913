/*
 * Single-method callback, called to ask for the next page of list data.
 */
package com.velritia.microstore.views;

/**
 * Asked by LoadMoreListView for the next page when the list is scrolled to its end.
 */
public interface OnLoadMoreListener {

	void onLoadMore();
}
