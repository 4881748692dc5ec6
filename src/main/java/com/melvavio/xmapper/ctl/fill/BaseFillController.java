/*
 * Keeps the align, fill string and size settings of one message field, and uses them to pad a
 * string value to that size through FillUtils or to strip the padding off again. fill and unfill
 * both map align "R", in any case, to direction 0. Anything else maps to direction 1, including
 * the default empty align. fillStr stays empty and size stays zero until their setters run.
 */
package com.melvavio.xmapper.ctl.fill;

import com.melvavio.utils.FillUtils;
import com.melvavio.xmapper.ctl.FillController;

/**
 * 报文域填充控制类
 *
 */
public class BaseFillController implements FillController {
	/**
	 * 左右对齐方式
	 */
	protected String align = "";
	
	/**
	 * 填充字符，空默认填充空格
	 */
	protected String fillStr = "";
	
	/**
	 * 域长度
	 */
	protected int size = 0;
	
	public BaseFillController() {
	}
	
	/**
	 * 按长度填充，填充字符可以超过一位，填充结果超过长度截取
	 * @param value 要填充的数据
	 * @return 填充后的数据
	 */
	public Object fill(Object value) {
		int fillDirect = 0;
		if(align.equalsIgnoreCase("R")) {
			fillDirect = 0;
		} else {
			fillDirect = 1;
		}
		
		// Taking the first size characters cuts back a result that a multi-character fill string
		// pushed past size.
		return FillUtils.fill((String)value, size, fillStr, fillDirect).substring(0, size);
	}
	
	/**
	 * 获取左右对齐方式
	 * @return 获取左右对齐方式
	 */
	public String getAlign() {
		return align;
	}

	/**
	 * 获取填充字符串
	 * @return 填充字符串
	 */
	public String getFillStr() {
		return fillStr;
	}

	/**
	 * 获取填充长度
	 * @return 填充长度
	 */
	public int getSize() {
		return size;
	}

	/**
	 * 设置左右对齐方式
	 */
	public void setAlign(String align) {
		this.align = align;
	}

	/**
	 * 设置填充字符
	 */
	public void setFillStr(String fillStr) {
		// A null or blank value such as "   " is stored as a single space.
		if(fillStr == null || fillStr.trim().length() == 0) {
			this.fillStr = " ";
		} else {
			this.fillStr = fillStr;
		}
	}

	/**
	 * 设置填充长度
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * 还原域，去掉填充字符
	 * @param value 要还原的数据
	 * @return 还原后的数据
	 */
	public Object unfill(Object value) {
		int fillDirect = 0;
		if(align.equalsIgnoreCase("R")) {
			fillDirect = 0;
		} else {
			fillDirect = 1;
		}
		
		return FillUtils.trim((String)value, fillStr, fillDirect);
	}
}
