/*
 * Holds one page of OrderManagerList entries with the page number, page size and a count.
 */
package com.velritia.microstore.model;

import java.util.List;

public class OrderManagerResult {
	/**
	 * count is an int that defaults to 0 and is set apart from list, so it need not equal the
	 * list's size; page and pageSize are strings.
	 */
	private int count;// 获取的条数
	
	private String page;
	
	private String pageSize;
	
	private List<OrderManagerList> list;

	public int getCount() {
		return count;
	}

	public List<OrderManagerList> getList() {
		return list;
	}

	public String getPage() {
		return page;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setList(List<OrderManagerList> list) {
		this.list = list;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

}
