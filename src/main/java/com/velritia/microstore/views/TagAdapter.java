/*
 * Holds a fixed item array, builds one tag view per item through the abstract getView, and keeps
 * the positions to show as selected. TagFlowLayout copies these positions when the adapter is set
 * and stores itself in layout.
 */
package com.velritia.microstore.views;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Tags of a TagFlowLayout: one view per item, and the positions to show selected.
 */
public abstract class TagAdapter<T> {

	private final T[] items;
	final Set<Integer> selected = new HashSet<Integer>();
	TagFlowLayout layout;

	public TagAdapter(T[] items) {
		this.items = items;
	}

	public int getCount() {
		return items.length;
	}

	public T getItem(int position) {
		return items[position];
	}

	public abstract View getView(FlowLayout parent, int position, T t);

	/** Marks the given positions selected and rebuilds the layout showing this adapter. */
	public void setSelectedList(int... positions) {
		selected.clear();
		for (int position : positions) {
			selected.add(position);
		}
		// Before any layout has taken this adapter, the positions are only stored and nothing is
		// redrawn.
		if (layout != null) {
			layout.setAdapter(this);
		}
	}
}
