/*
 * Holds one page of PopularizeInfo entries with paging values; there is no constructor logic, so
 * each field stays null or zero until its setter runs.
 */
package com.velritia.microstore.model;

import java.util.List;

public class PopularizeResult {
	
	private List<PopularizeInfo> data;
	/**
	 * page and pagesize are strings while total is an int, so page arithmetic needs parsing first:
	 * total 45 with pagesize "10" gives 5 pages only after Integer.parseInt("10").
	 */
	private String page;
	private String pagesize;
	private int total;
	public List<PopularizeInfo> getData() {
		return data;
	}
	public String getPage() {
		return page;
	}
	public String getPagesize() {
		return pagesize;
	}
	public int getTotal() {
		return total;
	}
	public void setData(List<PopularizeInfo> data) {
		this.data = data;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	

}
