/*
 * Builds its children from a TagAdapter and keeps its own set of selected positions, seeded from
 * the adapter's set each time setAdapter runs. Each tag's click handler passes its index to
 * onTagClick. onTagClick updates the set under the maxSelectCount rule, refreshes every child's
 * selected state and gives the listener a copy of the set, so the listener cannot change the
 * layout's state.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of selectable tags. A tap on a tag selects or unselects it (at most maxSelectCount
 * at once; with 1 a tap moves the selection) and reports the selected positions. Selected tags
 * are in the selected state.
 */
public class TagFlowLayout extends FlowLayout {

	/**
	 * A value of -1, or anything below 1, means there is no limit on how many tags can be
	 * selected.
	 */
	private int maxSelectCount = -1;
	private final Set<Integer> selected = new HashSet<Integer>();
	private OnSelectListener onSelectListener;

	public interface OnSelectListener {
		void onSelected(Set<Integer> selectPosSet);
	}

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxSelectCount(int count) {
		maxSelectCount = count;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		onSelectListener = listener;
	}

	public <T> void setAdapter(TagAdapter<T> adapter) {
		adapter.layout = this;
		removeAllViews();
		selected.clear();
		selected.addAll(adapter.selected);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View tag = adapter.getView(this, i, adapter.getItem(i));
			tag.setSelected(selected.contains(i));
			tag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTagClick(position);
				}
			});
			addView(tag);
		}
	}

	void onTagClick(int position) {
		if (selected.contains(position)) {
			selected.remove(position);
		} else if (maxSelectCount == 1 && selected.size() == 1) {
			selected.clear();
			selected.add(position);
		} else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
			return;
		} else {
			selected.add(position);
		}
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(selected.contains(i));
		}
		if (onSelectListener != null) {
			onSelectListener.onSelected(new HashSet<Integer>(selected));
		}
	}
}
