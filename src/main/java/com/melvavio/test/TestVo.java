/*
 * A plain holder for one remark string, with its getter and setter.
 */
package com.melvavio.test;

public class TestVo {
	private String remark;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
