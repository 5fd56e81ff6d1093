/*
 * Carries the result of a login: the user's account, account name, balance, points, user id,
 * status strings and unread counts. isSuccess is a String, so callers compare text rather than
 * test a boolean. The balance and counts are also strings and need parsing before any arithmetic.
 * _conjifen alone is an int and reads 0 when unset.
 */
package com.jalsalia.self.entity;

/**
 * @ClassName: UserEntity
 * @Description: 登陆返回的信息内容， isSuccess:true为登陆成功，false为登陆失败
 * 
 */
public class UserEntity {
	private String _chkMobileUUID; // 验证设备id，如果空说明没有验证设备 
	private String _account; // 用户的手机号码
	private String _accountname; // 账户名
	private String _money; // 交易余额
	private int _conjifen;// 享积分
	private String _userid; // 用户id
	private String isSuccess; // 返回的状态（成功or失败）
	/**
	 * codeStr is set separately from isSuccess, so after a failed login a caller reads the two
	 * independently.
	 */
	private String codeStr; // 上次操作结果的代码（密码输入错误方式有：1、密码错误，2、IP今天被禁止，3、账号被禁止，4、该IP上一次尝试登陆失败，请输入验证码，5、该账号上一次尝试登陆失败，请输入验证码，6、用户不存在）
	private String msgCount; // 未读短信
	
	private String orderCount; // 未浏览的出租信息
	/**
	 * Stored as a string code rather than a boolean, so checking whether the feature is enabled
	 * means comparing text.
	 */
	private String IsOpenMobileOrder; // 是否开通提醒功能代码(0是没有,1是开通了)

	public String get_chkMobileUUID() {
		return _chkMobileUUID;
	}

	public void set_chkMobileUUID(String _chkMobileUUID) {
		this._chkMobileUUID = _chkMobileUUID;
	}

	public String get_account() {
		return _account;
	}

	public void set_account(String _account) {
		this._account = _account;
	}

	public String get_accountname() {
		return _accountname;
	}

	public void set_accountname(String _accountname) {
		this._accountname = _accountname;
	}

	public int get_conjifen() {
		return _conjifen;
	}

	public void set_conjifen(int _conjifen) {
		this._conjifen = _conjifen;
	}

	public String get_money() {
		return _money;
	}

	public void set_money(String _money) {
		this._money = _money;
	}

	public String get_userid() {
		return _userid;
	}

	public void set_userid(String _userid) {
		this._userid = _userid;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getCodeStr() {
		return codeStr;
	}

	public void setCodeStr(String codeStr) {
		this.codeStr = codeStr;
	}

	public String getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(String msgCount) {
		this.msgCount = msgCount;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getIsOpenMobileOrder() {
		return IsOpenMobileOrder;
	}

	public void setIsOpenMobileOrder(String isOpenMobileOrder) {
		IsOpenMobileOrder = isOpenMobileOrder;
	}

}
