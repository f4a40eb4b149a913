/*
 * Builds its layout in code: a title, three NumberPicker wheels and cancel/OK buttons. The wheels
 * are linked through fill: the province wheel's value chooses the city list and the city wheel's
 * value chooses the area list, so cities must be refilled before areas whenever a higher level
 * changes. Width, height and cyclic are kept in fields and reapplied in show and after each fill.
 */
package com.velritia.microstore.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velritia.microstore.model.JAddressResponse.JAddressResult.JItem.JCountries;
import com.velritia.microstore.model.JAddressResponse.JAddressResult.JItem.JCountries.JCities;
import com.velritia.microstore.model.JAddressResponse.JAddressResult.JItem.JCountries.JCities.JCounties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Province / city / area picker over the given region list: three linked wheels; OK hands the
 * three names to the listener.
 */
public class AddressPickerDialog extends Dialog {

	/**
	 * Never null; a null list becomes an empty one, and every wheel then shows one blank entry.
	 */
	private final List<JCountries> provinces;
	private final NumberPicker provincePicker;
	private final NumberPicker cityPicker;
	private final NumberPicker areaPicker;
	private final TextView titleView;
	private final Button okButton;
	private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	/**
	 * Reapplied in fill because NumberPicker re-evaluates wrapping whenever its range changes.
	 */
	private boolean cyclic = true;
	private AddressSelectListener listener;

	public AddressPickerDialog(Context context, List<JCountries> provinces) {
		super(context);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.provinces = provinces != null ? provinces : Collections.<JCountries>emptyList();
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(0, 24, 0, 24);
		content.addView(titleView);
		LinearLayout wheels = new LinearLayout(context);
		provincePicker = addPicker(wheels);
		cityPicker = addPicker(wheels);
		areaPicker = addPicker(wheels);
		// Zero height with weight 1 lets the wheels take the height left over by the title and the
		// buttons.
		content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(context);
		Button cancelButton = new Button(context);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		okButton = new Button(context);
		okButton.setText("确定");
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					// An empty level reports the blank entry "" rather than null.
					listener.onAddressSelected(pickedName(provincePicker), pickedName(cityPicker),
							pickedName(areaPicker));
				}
			}
		});
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(okButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		content.addView(buttons);
		setContentView(content);
		provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// A new province resets both lower wheels to their first entry, cities first since
				// areaNames reads the city wheel.
				fillCities(0);
				fillAreas(0);
			}
		});
		cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillAreas(0);
			}
		});
		// Fills all wheels with their first entries.
		setDefaultSelection(null, null, null);
	}

	private NumberPicker addPicker(LinearLayout row) {
		NumberPicker picker = new NumberPicker(getContext());
		// Keeps the wheel's text field from taking focus, so it is not edited by keyboard.
		picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setThemeColor(int color) {
		titleView.setBackgroundColor(color);
		titleView.setTextColor(Color.WHITE);
		okButton.setTextColor(color);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/** Wheels start over after their last entry when cyclic. */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		// Applies to the current wheels; later fills reuse the stored flag.
		provincePicker.setWrapSelectorWheel(cyclic);
		cityPicker.setWrapSelectorWheel(cyclic);
		areaPicker.setWrapSelectorWheel(cyclic);
	}

	/** Preselects the entries whose names begin with the given ones ("贵州" finds "贵州省"). */
	public void setDefaultSelection(String province, String city, String area) {
		List<String> names = new ArrayList<String>();
		for (JCountries p : provinces) {
			names.add(p.getArea_name());
		}
		fill(provincePicker, names, indexOf(names, province));
		// Each level is filled after the one above it is set, since cityNames and areaNames read
		// the upper wheels' current values.
		fillCities(indexOf(cityNames(), city));
		fillAreas(indexOf(areaNames(), area));
	}

	public void setOnAddressSelectListener(AddressSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		// Applied after super.show(), once the window is set up, so the stored size takes effect.
		getWindow().setLayout(width, height);
	}

	private List<JCities> cities() {
		// Cities of the province under the province wheel; empty when there are no provinces or
		// the province has none.
		List<JCities> cities = provinces.isEmpty() ? null : provinces.get(provincePicker.getValue()).getCities();
		return cities != null ? cities : Collections.<JCities>emptyList();
	}

	private List<String> cityNames() {
		List<String> names = new ArrayList<String>();
		for (JCities c : cities()) {
			names.add(c.getArea_name());
		}
		return names;
	}

	private List<String> areaNames() {
		List<String> names = new ArrayList<String>();
		List<JCities> cities = cities();
		// Areas of the city under the city wheel.
		List<JCounties> areas = cities.isEmpty() ? null : cities.get(cityPicker.getValue()).getCounties();
		if (areas != null) {
			for (JCounties a : areas) {
				names.add(a.getArea_name());
			}
		}
		return names;
	}

	private void fillCities(int selection) {
		fill(cityPicker, cityNames(), selection);
	}

	private void fillAreas(int selection) {
		fill(areaPicker, areaNames(), selection);
	}

	private void fill(NumberPicker picker, List<String> names, int selection) {
		// an empty level shows one blank entry
		String[] values = names.isEmpty() ? new String[] { "" } : names.toArray(new String[names.size()]);
		// The old labels are cleared first so NumberPicker does not index the old, possibly
		// shorter, array while the range changes.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
		// selection comes from indexOf or is 0, so it always lies inside the new range.
		picker.setValue(selection);
		picker.setWrapSelectorWheel(cyclic);
	}

	private static int indexOf(List<String> names, String prefix) {
		// A null prefix, or no match, selects the first entry; with several matches the earliest
		// wins.
		for (int i = 0; prefix != null && i < names.size(); i++) {
			if (names.get(i) != null && names.get(i).startsWith(prefix)) {
				return i;
			}
		}
		return 0;
	}

	private static String pickedName(NumberPicker picker) {
		return picker.getDisplayedValues()[picker.getValue()];
	}
}
