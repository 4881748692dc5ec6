/*
 * String constants: the protocol type values XMapConfig compares a mapping's protocol against, and
 * the context key under which XMapper passes the 8583 bitmap to controllers.
 */
package com.melvavio.xmapper.common;

public interface IConstants {
	String PROTOCOL_DEFAULT="default";    //默认协议类型
	String PROTOCOL_8583="8583";
	String BIT_MAP="bitMap";    //域bitmap属性名

}
