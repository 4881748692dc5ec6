package com.melvavio.xmapper.ctl;

import com.melvavio.xmapper.XMapException;

/**
 * 字段转换控制器，根据子类具体的转换逻辑，来进行映射类型转换
 */

public interface FieldController {
    /**
     * 获取字段分隔符
     * @return String
     */
    String getDelimiter();

    /**
     * 获取字段填充控制类
     * @return FillController
     */
    FillController getFillClass();

    /**
     * 获取字段名称
     * @return String
     */
    String getName();

    /**
     * 获取字段长度定义
     *
     * @return int
     */
    int getSize();

    /**
     * 获取字段类型属性
     *
     * @return String
     */
    String getTypeAttr();

    /**
     * 获取字段默认值
     * @return String
     */
    String getValue();

    /**
     * 获取字段值类型定义
     *
     * @return String
     */
    String getValueClass();

    /**
     * 初始化字段转换控制类
     */
    void init();

    /**
     * 从原始报文转换成指定的javabean配置类
     * @param obj Object
     * @param is Object
     * @throws XMapException
     * @return Object
     */
    Object readFrom(Object obj, Object is) throws XMapException;

    /**
     * 设置分隔符
     * @param delimiter String
     */
    void setDelimiter(String delimiter);

    /**
     * 设置填充控制类
     * @param fillClass FillController
     */
    void setFillClass(FillController fillClass);

    /**
     * 设置字段名称
     * @param name String
     */
    void setName(String name);

    /**
     * 设置字段长度
     * @param size String
     */
    void setSize(String size);

    /**
     * 设置类型属性
     * @param typeAttr String
     */
    void setTypeAttr(String typeAttr);

    /**
     * 设置值
     * @param value String
     */
    void setValue(String value);

    /**
     * 设置值类型
     * @param valueClass String
     */
    void setValueClass(String valueClass);

    /**
     * 设置对象属性类
     * @param objectClass String
     */
    void setObjectClass(String objectClass);

    /**
     * 设置对象属性
     * @param objectType String
     */
    void setObjectType(String objectType);

    /**
     * 把指定的javabean按照配置好的属性进行转换，写入输出对象
     * @param obj Object
     * @param os Object
     * @throws XMapException
     */
    void writeTo(Object obj, Object os) throws XMapException;
}
