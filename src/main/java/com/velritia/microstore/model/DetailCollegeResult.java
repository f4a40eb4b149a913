/*
 * Holds one page of articles and a total count, both read-only; total is an int defaulting to 0.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class DetailCollegeResult implements Serializable {

	private List<MicSchoolItem> list;
	private int total;

	public List<MicSchoolItem> getList() {
		return list;
	}

	public int getTotal() {
		return total;
	}
}
