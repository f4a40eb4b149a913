/*
 * Tidies the withdrawal amount as it is typed. It cuts decimals to two places with a toast, turns
 * a lone "." into "0.", and drops a leading zero before a digit. Each fix rewrites the field and
 * moves the cursor, which fires this watcher again.
 */
package com.velritia.microstore.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velritia.microstore.util.MessageUtils;

class WithdrawAmountWatcher implements TextWatcher{
	
	final GetOutBalanceActivity activity;
	
	WithdrawAmountWatcher(GetOutBalanceActivity activity){
		this.activity=activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains(".")) {
			// Counts the characters after the dot. "12.345" has three, so it is cut to "12.34".
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				activity.amountInput.setText(s);
				activity.amountInput.setSelection(s.length());
				MessageUtils.showToast(activity,
						"提现金额只能精确到小数点后两位");
			}
		}
		// substring(0) returns the whole trimmed string, so this matches only text that is exactly
		// ".". That text becomes "0." with the cursor after the dot.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			activity.amountInput.setText(s);
			activity.amountInput.setSelection(2);
		}

		// A leading zero not followed by "." is dropped, so 05 becomes 5.
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			// "0.5" is kept, while "05" loses its zero. The early return ends this pass, and
			// setText runs the watcher again on the shortened text.
			if (!s.toString().substring(1, 2).equals(".")) {
				activity.amountInput.setText(s.subSequence(1, s.length()));
				activity.amountInput.setSelection(activity.amountInput.getText().length());
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
