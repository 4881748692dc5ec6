/*
 * Converts between a bean and an 8583 message whose fields are chosen by a caller-supplied bitmap.
 * addField builds one field controller per configured field, with an optional fill controller, and
 * stores it under the config's bit number. map and unmap then scan the bitmap bit by bit. Each set
 * bit selects the controller stored under "B" plus the bit's 1-based position, and that controller
 * writes to or reads from a single shared byte stream, so fields are handled in ascending bit
 * order. All fields must be added before map or unmap runs, because the table is only read there.
 */
package com.melvavio.xmapper.ctl;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.common.IConstants;
import com.melvavio.xmapper.config.FieldConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 8583数据转换控制类，
 * 映射配置文件中的每个域标签，依次根据对应的Controller来进行映射类型转换
 */

public class BaseXMap8583Controller implements XMapController {
    /**map类型，保存8583各位置的转换类*/
    private HashMap<String, FieldController> fieldHashMap = new HashMap<String, FieldController>();
    /**字段名*/
    private String name = "";
    /**报文协议类型*/
    private static final String PROTOCOL = IConstants.PROTOCOL_8583;

    /**
     * 添加一个字段，进行类型转换
     *
     * @param fieldConfig FieldConfig
     * @throws XMapException
     */
    public void addField(FieldConfig fieldConfig) throws XMapException {
        // Passing the 8583 protocol makes the factory return its 8583-specific controller when the
        // field type is MAPPING.
        FieldController field = FieldControllerFactory.getField(fieldConfig.getType(),fieldConfig.getTypeClass(),PROTOCOL);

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
                    getFill(fieldConfig.getType(),fieldConfig.getFillClass());
            fill.setFillStr(fieldConfig.getFillStr());
            // The size string is parsed only when filling is on. A non-numeric size throws
            // NumberFormatException here, not XMapException.
            fill.setSize(Integer.parseInt(fieldConfig.getSize()));
            fill.setAlign(fieldConfig.getAlign());
            field.setFillClass(fill);
        }
        else {
            field.setFillClass(null);
        }

        // init runs after all setters and the fill controller have been applied, so it sees the
        // complete field configuration.
        field.init();

        // map and unmap look fields up as "B" followed by the bit position, for example "B2", so
        // bit numbers must be written in that form. A repeated bit number replaces the earlier
        // controller.
        fieldHashMap.put(fieldConfig.getBitNumber(),field);
    }

    /**
     * 字段添加完毕，不需要处理
     */
    public void end() {
    }

    /**
     * 把javabean组装成对应的8583报文域
     *
     * @param input
     * @return byte[]
     * @throws XMapException
     */
    public Object map(Object input, HashMap map) throws XMapException {
        ByteArrayOutputStream bos = null;
        // The bitmap is taken from the caller's map under IConstants.BIT_MAP. It needs at least 16
        // bytes (128 bits), and a longer array is scanned in full.
        if(map != null && map.get(IConstants.BIT_MAP)!=null){
            byte[] bitMap = (byte[]) map.get(IConstants.BIT_MAP);
            if(bitMap != null && bitMap.length>=16)
            {
                try
                {
                    bos = new ByteArrayOutputStream();
                    FieldController field ;

                    System.out.println();
                    for(int i=0;i<bitMap.length;i++)
                    {
                        for(int j=0;j<8;j++)
                        {
                            // Bits are read most-significant first, and byte i, bit j maps to
                            // position i*8+j+1. For example, a first byte of 0x40 sets only j=1,
                            // which selects "B2".
                            int flag = (bitMap[i] >>>(7-j) & 0x1);
                            // Each scanned bit is printed to standard output, after the blank line
                            // printed above.
                            System.out.print(flag);

                            if(flag == 1)
                            {
                                // If a set bit has no registered controller, this lookup returns
                                // null. The resulting exception is caught below and reported as a
                                // map failure.
                                field = fieldHashMap.get("B"+(i*8+j+1));
                                field.writeTo(input,bos);
                            }
                        }
                    }
                    bos.close();
                }
                catch (Exception ex)
                {
                    // The cause's message is appended directly after "Map failed." with no
                    // separator.
                    throw new XMapException("Map failed." + ex.getMessage(), ex);
                }
                return bos.toByteArray();
            }else{
                throw new XMapException("Bit-Map error.");
            }
        }else{
            throw new XMapException("Bit-Map cannot be null.");
        }

    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 根据8583的转换类，把8583报文转换成对应的javabean配置类
     *
     * @param input 8583报文
     * @return javabean配置类
     * @throws XMapException
     */
    public Object unmap(Object input, Object defResultObj ,HashMap map) throws XMapException {
        // Fields are filled into the caller-supplied object, which is returned as is; unmap never
        // creates a result of its own.
        Object resultObj = defResultObj;
        if(map != null && map.get(IConstants.BIT_MAP)!=null){
            byte[] bitMap = (byte[]) map.get(IConstants.BIT_MAP);
            if(bitMap != null && bitMap.length>=16)
            {
                ByteArrayInputStream bis = null;
                // An existing ByteArrayInputStream is read from its current position. Otherwise
                // input must be a byte array; any other type fails the cast inside the try and is
                // reported as an unmap failure.
                if (input instanceof ByteArrayInputStream) {
                    bis = (ByteArrayInputStream) input;
                }

                try
                {
                    if (bis == null) {
                        byte[] ibs = (byte[]) input;
                        bis = new ByteArrayInputStream(ibs);
                    }

                    FieldController field ;

                    for(int i=0;i<bitMap.length;i++)
                    {
                        for(int j=0;j<8;j++)
                        {
                            int flag = (bitMap[i] >>>(7-j) & 0x1);
                            System.out.print(flag);

                            if(flag == 1)
                            {
                                field = fieldHashMap.get("B"+(i*8+j+1));
                                // Every controller reads its own bytes from the shared stream, so
                                // each read starts where the previous field ended. A wrong length
                                // in one field shifts every later field.
                                field.readFrom(resultObj,bis);
                            }
                        }
                    }
                    bis.close();
                }
                catch (Exception ex) {
                    throw new XMapException("Unmap failed." ,ex);
                }
                return resultObj;
            }else{
                throw new XMapException("Bit-Map error.");
            }
        }else{
            throw new XMapException("Bit-Map cannot be null.");
        }
    }
}
