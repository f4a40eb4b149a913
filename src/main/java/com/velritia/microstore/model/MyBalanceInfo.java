package com.velritia.microstore.model;

/**
 * Model - 我的账户,详细数据,转账记录 详细实体
 */
public class MyBalanceInfo {
	/**
	 * Every field is a String, amounts and times included, so sums and comparisons need parsing
	 * first. Each field stays null until set.
	 */
	private String account;
    /**
     * cdate and over_time are both Strings with no enforced format, so ordering them needs
     * parsing.
     */
    private String cdate;
    /**
     * fee_amount and order_amount are separate values; this class does not compute one from the
     * other.
     */
    private String fee_amount;
    private String id;
    private String order_amount;
    private String order_no;
    private String over_time;
    private String phone;
    private String remark;
    /**
     * status and withdrawal_status are distinct fields; setting one leaves the other unchanged.
     */
    private String status;
    private String userid;
    private String username;
    /**
     * withdrawal_type and withdrawal_status hold codes as text. No allowed values are checked
     * here, so any string is accepted.
     */
    private String withdrawal_status;
    private String withdrawal_type;
	/**
	 * @return account
	 */
	public String getAccount() {
		return account;
	}
	/**
	 * @return cdate
	 */
	public String getCdate() {
		return cdate;
	}
	/**
	 * @return fee_amount
	 */
	public String getFee_amount() {
		return fee_amount;
	}
	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return order_amount
	 */
	public String getOrder_amount() {
		return order_amount;
	}
	
	/**
	 * @return order_no
	 */
	public String getOrder_no() {
		return order_no;
	}
	/**
	 * @return over_time
	 */
	public String getOver_time() {
		return over_time;
	}
	/**
	 * @return phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @return remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @return status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @return userid
	 */
	public String getUserid() {
		return userid;
	}
	/**
	 * @return username
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * @return withdrawal_status
	 */
	public String getWithdrawal_status() {
		return withdrawal_status;
	}
	
	/**
	 * @return withdrawal_type
	 */
	public String getWithdrawal_type() {
		return withdrawal_type;
	}
	/**
	 * @param account 要设置的 account
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	/**
	 * @param cdate 要设置的 cdate
	 */
	public void setCdate(String cdate) {
		this.cdate = cdate;
	}
	/**
	 * @param fee_amount 要设置的 fee_amount
	 */
	public void setFee_amount(String fee_amount) {
		this.fee_amount = fee_amount;
	}
	/**
	 * @param id 要设置的 id
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param order_amount 要设置的 order_amount
	 */
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	
	/**
	 * @param order_no 要设置的 order_no
	 */
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	/**
	 * @param over_time 要设置的 over_time
	 */
	public void setOver_time(String over_time) {
		this.over_time = over_time;
	}
	/**
	 * @param phone 要设置的 phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @param remark 要设置的 remark
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @param status 要设置的 status
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @param userid 要设置的 userid
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}
	/**
	 * @param username 要设置的 username
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * @param withdrawal_status 要设置的 withdrawal_status
	 */
	public void setWithdrawal_status(String withdrawal_status) {
		this.withdrawal_status = withdrawal_status;
	}
	
	/**
	 * @param withdrawal_type 要设置的 withdrawal_type
	 */
	public void setWithdrawal_type(String withdrawal_type) {
		this.withdrawal_type = withdrawal_type;
	}
}
