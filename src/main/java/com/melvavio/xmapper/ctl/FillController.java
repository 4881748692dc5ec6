package com.melvavio.xmapper.ctl;

/**
 * 填充类型控制器，根据子类具体的填充逻辑，实现填充
 */

public interface FillController {
    /**
     * 按照不同填充逻辑进行填充
     * @param object Object
     * @return Object
     */
    Object fill(Object object);

    /**
     * 获取填充方向
     * @return String
     */
    String getAlign();

    /**
     * 获取填充对象的字符串模式
     * @return String
     */
    String getFillStr();

    /**
     * 获取填充长度
     * @return int
     */
    int getSize();

    /**
     * 设置填充方向
     * @param align String
     */
    void setAlign(String align);

    /**
     * 设置填充对象的字符串模式
     * @param fillStr String
     */
    void setFillStr(String fillStr);

    /**
     * 设置填充长度
     * @param length int
     */
    void setSize(int length);

    /**
     * 与填充操作相反，去除填充字符串
     * @param object Object
     * @return Object
     */
    Object unfill(Object object);
}
