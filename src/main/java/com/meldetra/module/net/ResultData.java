package com.meldetra.module.net;

/**
 * Fields of a command reply, filled by NetworkResult.parse (STATUS: "S" success, "M" mobile does
 * not match, "D" already bound, "F" wrong password).
 */
public class ResultData {
	private String accmode, account, status, checkCode, password, returnKey, upload, backUp, lastId,
			bodyTestArry;
	private int count;

	public void setAccmode(String accmode) { this.accmode = accmode; }
	public void setAccount(String account) { this.account = account; }
	public void setStatus(String status) { this.status = status; }
	public void setCheckCode(String checkCode) { this.checkCode = checkCode; }
	public void setPassword(String password) { this.password = password; }
	public void setReturnKey(String returnKey) { this.returnKey = returnKey; }
	public void setUpload(String upload) { this.upload = upload; }
	public void setBackUp(String backUp) { this.backUp = backUp; }
	public void setLastId(String lastId) { this.lastId = lastId; }
	public void setBodyTestArry(String bodyTestArry) { this.bodyTestArry = bodyTestArry; }
	public void setCount(int count) { this.count = count; }

	public String getStatus() { return status; }
	public String getPassword() { return password; }
}
