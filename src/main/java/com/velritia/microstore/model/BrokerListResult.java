/*
 * Serializable wrapper around the invited broker list, stored and returned as given, so it stays
 * null until set.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请经纪人列表
 *
 */
public class BrokerListResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<BrokerListItem> list;

	public List<BrokerListItem> getList() {
		return list;
	}

	public void setList(List<BrokerListItem> list) {
		this.list = list;
	}

}
