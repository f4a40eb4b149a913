/*
 * Wraps a read-only list of IncomeEntity rows, returned directly rather than copied.
 */
package com.velritia.microstore.model;

import java.util.List;

public class IncomeResult {

	private List<IncomeEntity> list;

	public List<IncomeEntity> getList() {
		return list;
	}
}
