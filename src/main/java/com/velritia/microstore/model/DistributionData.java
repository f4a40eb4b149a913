/*
 * Wraps a read-only list of DistributionInfo entries, returned directly rather than copied.
 */
package com.velritia.microstore.model;

import java.util.List;

public class DistributionData {

	private List<DistributionInfo> list;

	public List<DistributionInfo> getList() {
		return list;
	}
}
