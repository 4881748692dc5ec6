/*
 * Converts between a bean and a flat byte message whose fields appear in the order they were
 * added. addField turns each FieldConfig into a field controller, optionally with a fill
 * controller, and appends it to the list. end trims the list once configuration is done. map
 * writes every field in list order into one byte buffer, and unmap reads every field in the same
 * order from one byte stream into a caller-supplied result object; neither reads the HashMap
 * argument.
 */
package com.melvavio.xmapper.ctl;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.common.IConstants;
import com.melvavio.xmapper.config.FieldConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * default mapping controller
 * 数据转换控制类，
 * 映射配置文件中的每个域标签，依次根据对应的Controller来进行映射类型转换
 */

public class BaseXMapController implements XMapController {
    /**索引类型，保存XMapper的元素顺序*/
    private ArrayList<FieldController> fieldArray = new ArrayList<>();
    /**字段名*/
    private String name = "";
    /**报文协议类型*/
    private static final String PROTOCOL = IConstants.PROTOCOL_DEFAULT;

    /**
     * 添加一个字段，进行类型转换
     *
     * @param fieldConfig FieldConfig
     * @throws XMapException
     */
    public void addField(FieldConfig fieldConfig) throws XMapException {
        // The default protocol makes the factory return the non-8583 controller for a MAPPING
        // type.
        FieldController field =
                FieldControllerFactory.getField(fieldConfig.getType(),
                        fieldConfig.getTypeClass(),
                        PROTOCOL);

        field.setTypeAttr(fieldConfig.getTypeAttr());
        field.setName(fieldConfig.getName());
        field.setValue(fieldConfig.getValue());

        field.setValueClass(fieldConfig.getValueClass());

        field.setDelimiter(fieldConfig.getDelimiter());
        field.setSize(fieldConfig.getSize());
        field.setObjectClass(fieldConfig.getObjectClass());
        field.setObjectType(fieldConfig.getObjectType());

        if (fieldConfig.isFill()) {
            FillController fill = FillControllerFactory.
                                  getFill(fieldConfig.getType(),
                                    fieldConfig.getFillClass());
            fill.setFillStr(fieldConfig.getFillStr());
            // The size is parsed only when filling is on, and a non-numeric size throws
            // NumberFormatException rather than XMapException.
            fill.setSize(Integer.parseInt(fieldConfig.getSize()));
            fill.setAlign(fieldConfig.getAlign());
            field.setFillClass(fill);
        }
        else {
            field.setFillClass(null);
        }

        // init is called after every setter and after the fill controller is attached, so it works
        // from the full configuration.
        field.init();

        // A field's position in the list is its position on the wire: the first field added is
        // written first and read first.
        fieldArray.add(field);
    }

    /**
     * 字段添加完毕，压缩字段列表的容量
     */
    public void end() {
        fieldArray.trimToSize();
    }

    /**
     * 把javabean组装成对应的报文域返回
     *
     * @param input
     * @return byte[]
     * @throws XMapException
     */
    public Object map(Object input, HashMap map) throws XMapException {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            FieldController field;

            for (int i = 0; i < fieldArray.size(); i++) {
                field = fieldArray.get(i);
                // Each controller appends its bytes to the same buffer, so output order follows
                // fieldArray. With no fields added, the result is an empty byte array.
                field.writeTo(input, bos);
            }
            bos.close();
        }
        catch (Exception ex) {
            // The cause's message is joined directly after "Map failed." with no space.
            throw new XMapException("Map failed." + ex.getMessage(), ex);
        }
        return bos.toByteArray();
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 根据映射转换类，把原始报文转换成对应的javabean配置类
     *
     * @param input 原始报文
     * @return javabean配置类
     * @throws XMapException
     */
    public Object unmap(Object input,Object defResultObj, HashMap map) throws XMapException {
        // Values are read into the object the caller passes in, and that same object is returned.
        Object resultObj = defResultObj;
        ByteArrayInputStream bis = null;
        // A ByteArrayInputStream is read from wherever it currently stands. Any input other than
        // that or a byte[] fails the cast below and is wrapped as an unmap failure.
        if (input instanceof ByteArrayInputStream) {
            bis = (ByteArrayInputStream) input;
        }

        try {
            if (bis == null) {
                byte[] ibs = (byte[]) input;
                bis = new ByteArrayInputStream(ibs);
            }
            FieldController field;

            for (int i = 0; i < fieldArray.size(); i++) {
                field = fieldArray.get(i);
                // Each readFrom continues from where the previous field stopped. If one field
                // consumes the wrong number of bytes, every following field is misread.
                field.readFrom(resultObj, bis);
            }
            bis.close();
        }
        catch (Exception ex) {
            throw new XMapException("Unmap failed." ,ex);
        }
        return resultObj;
    }

}
