/*
 * A test bean whose string properties and two object properties back the mappings in the tests.
 * items is the indexed list property that map reads and unmap fills.
 */
package com.melvavio.xmapper;

import java.util.ArrayList;
import java.util.List;

/** A bean with the properties that the test configs name. */
public class Bean {
	private String code, name, remark, date, memo, cnt, sku;
	private Object sub, part;
	/**
	 * Created up front so itemCount and getItems work before any item is set.
	 */
	private List<Object> items = new ArrayList<Object>();

	public Bean() {
	}

	/**
	 * Lets tests build sub-beans in one call with only sku filled.
	 */
	public Bean(String sku) {
		this.sku = sku;
	}

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getMemo() { return memo; }
	public void setMemo(String memo) { this.memo = memo; }
	public String getCnt() { return cnt; }
	public void setCnt(String cnt) { this.cnt = cnt; }
	public String getSku() { return sku; }
	public void setSku(String sku) { this.sku = sku; }
	public Object getSub() { return sub; }
	public void setSub(Object sub) { this.sub = sub; }
	public Object getPart() { return part; }
	public void setPart(Object part) { this.part = part; }
	public Object getItems(int index) { return items.get(index); }
	/**
	 * Each call appends, so items keep the order of the calls whatever index is passed.
	 */
	public void setItems(int index, Object item) { items.add(item); }
	public int itemCount() { return items.size(); }
}
