package com.velritia.microstore.model;

import java.util.List;

/**
 * Model - 我的账户,详细数据，转账记录
 */
public class MyBalance {
	/**
	 * Null until set, which is not the same as an empty page of records.
	 */
	private List<MyBalanceInfo> list;
	// 当前page
	private String page;
	/**
	 * page, pageNum, pageSize and total are all Strings, so paging arithmetic needs parsing first.
	 * This class does not relate them to each other or to the list size.
	 */
	private String pageNum;
	private String pageSize;

	private String total;
	// 未提现金额
	private String unsettled_money;
	/**
	 * @return list
	 */
	public List<MyBalanceInfo> getList() {
		return list;
	}
	/**
	 * @return page
	 */
	public String getPage() {
		return page;
	}
	/**
	 * @return pageNum
	 */
	public String getPageNum() {
		return pageNum;
	}
	/**
	 * @return pageSize
	 */
	public String getPageSize() {
		return pageSize;
	}

	/**
	 * @return total
	 */
	public String getTotal() {
		return total;
	}
	
	/**
	 * @return unsettled_money
	 */
	public String getUnsettled_money() {
		return unsettled_money;
	}
	/**
	 * @param list 要设置的 list
	 */
	public void setList(List<MyBalanceInfo> list) {
		this.list = list;
	}
	/**
	 * @param page 要设置的 page
	 */
	public void setPage(String page) {
		this.page = page;
	}
	/**
	 * @param pageNum 要设置的 pageNum
	 */
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
	/**
	 * @param pageSize 要设置的 pageSize
	 */
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * @param total 要设置的 total
	 */
	public void setTotal(String total) {
		this.total = total;
	}
	/**
	 * @param unsettled_money 要设置的 unsettled_money
	 */
	public void setUnsettled_money(String unsettled_money) {
		this.unsettled_money = unsettled_money;
	}
}
