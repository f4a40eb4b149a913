package com.velritia.microstore.model;

/**
 * Model - 我的账户,详细数据
 */
public class MyAccountInfo {
	//可提现收益
	private double balance_income;
	//预计收益
	private String predict_income;
	//累计提现
	private String total_extract;
	//累计收益
	private String total_income;
	/**
	 * @return balance_income
	 */
	public double getBalance_income() {
		// balance_income is the only double here. When unset it reads 0.0, while the three String
		// totals read null, so absence can be detected only for the Strings.
		return balance_income;
	}
	/**
	 * @return predict_income
	 */
	public String getPredict_income() {
		return predict_income;
	}
	/**
	 * @return total_extract
	 */
	public String getTotal_extract() {
		return total_extract;
	}
	/**
	 * @return total_income
	 */
	public String getTotal_income() {
		return total_income;
	}
	/**
	 * @param balance_income 要设置的 balance_income
	 */
	public void setBalance_income(double balance_income) {
		this.balance_income = balance_income;
	}
	/**
	 * @param predict_income 要设置的 predict_income
	 */
	public void setPredict_income(String predict_income) {
		this.predict_income = predict_income;
	}
	/**
	 * @param total_extract 要设置的 total_extract
	 */
	public void setTotal_extract(String total_extract) {
		this.total_extract = total_extract;
	}
	/**
	 * @param total_income 要设置的 total_income
	 */
	public void setTotal_income(String total_income) {
		this.total_income = total_income;
	}
}
