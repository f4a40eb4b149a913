/*
 * Holds one page of balance records together with paging figures and an unsettled amount, exposed
 * through plain getters and setters with no checks or conversion.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 * 账戶余额
 */
public class MyBalanceResult {
	private List<MyBalanceInfo> list;
	/**
	 * The paging values and total are kept as strings, so callers must parse them before comparing
	 * or computing; each setter stores whatever text it receives, null included.
	 */
	private String page;
	private String pageNum;
	private String pageSize;
	private String total;
	private String unsettled_money;
	
	public List<MyBalanceInfo> getList() {
		return list;
	}
	public String getPage() {
		return page;
	}
	public String getPageNum() {
		return pageNum;
	}
	public String getPageSize() {
		return pageSize;
	}
	public String getTotal() {
		return total;
	}
	public String getUnsettled_money() {
		return unsettled_money;
	}
	public void setList(List<MyBalanceInfo> list) {
		this.list = list;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public void setUnsettled_money(String unsettled_money) {
		this.unsettled_money = unsettled_money;
	}
}
