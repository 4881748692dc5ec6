package com.melvavio.xmapper.ctl;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.config.FieldConfig;

import java.util.HashMap;

/**
 * 映射控制器，实现javabean与相应格式的报文的转换接口
 */

public interface XMapController {

    /**
     * 添加一个字段，进行类型转换
     *
     * @param fieldConfig FieldConfig
     * @throws XMapException
     */
    public void addField(FieldConfig fieldConfig) throws XMapException;

    /**
     * 字段添加完毕
     */
    public void end();

    /**
     * 把javabean组装成对应的报文域返回
     * @param input Object
     * @param map
     * @return Object
     * @throws XMapException
     */
    public Object map(Object input, HashMap map) throws XMapException;

    /**
     * Both base controllers only store this name; their map and unmap never read it. The 8583
     * controller needs a byte[] under "bitMap" in the map argument.
     */
    public void setName(String name);

    /**
     * 根据映射转换类，把原始报文转换成对应的javabean配置类
     * @param input Object
     * @param defResultObj
     * @param map 各具体类型map所需要的参数信息
     * @return Object
     * @throws XMapException
     */
    public Object unmap(Object input,Object defResultObj ,HashMap map) throws XMapException;

}
