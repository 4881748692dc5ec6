/*
 * Chooses the field controller for one configured field. An explicit controller class name is
 * instantiated reflectively; otherwise the type name selects a built-in controller. MAPPING is
 * split by protocol into an 8583 variant and a default variant, and a type name with no match
 * raises XMapException.
 */
package com.melvavio.xmapper.ctl;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.common.IConstants;
import com.melvavio.xmapper.ctl.field.ANFieldController;
import com.melvavio.xmapper.ctl.field.ANSFieldController;
import com.melvavio.xmapper.ctl.field.BFieldController;
import com.melvavio.xmapper.ctl.field.DateFieldController;
import com.melvavio.xmapper.ctl.field.Mapping8583FieldController;
import com.melvavio.xmapper.ctl.field.MappingFieldController;
import com.melvavio.xmapper.ctl.field.NFieldController;
import com.melvavio.xmapper.ctl.field.NestedMappingFieldController;
import com.melvavio.xmapper.ctl.field.VARFieldController;

/**
 * 字段控制工厂，
 * 根据配置字段里的type，决定采用相应的转换控制类来实现字段的转换
 */
public class FieldControllerFactory {

    /**
     * 获取字段转换控制类
     *
     * @param type String
     * @param typeClass String
     * @param protocolType String
     * @throws XMapException
     * @return FieldController
     */
    public static FieldController getField(String type,
                                           String typeClass,String protocolType) throws XMapException {

        // A configured type-class wins over the type. Otherwise a null or blank type defaults to
        // AN, and other names match case-insensitively but are not trimmed, so " N" is rejected.
        if (typeClass != null && typeClass.trim().length() != 0) {
            // The named class needs a public no-argument constructor. A class that loads but does
            // not implement FieldController fails this cast with ClassCastException, not
            // XMapException.
            return (FieldController) XMapControllerFactory.newCtlClass(typeClass.trim());
        }
        else if (type == null || type.trim().equals("")) {
            return new ANFieldController();
        }
        else if (type.equalsIgnoreCase("DATE")) {
            return new DateFieldController();
        }
        else if (type.equalsIgnoreCase("AN")) {
            return new ANFieldController();
        }
        else if (type.equalsIgnoreCase("N")) {
            return new NFieldController();
        }
        else if (type.equalsIgnoreCase("ANS")) {
            return new ANSFieldController();
        }
        else if (type.equalsIgnoreCase("VAR")) {
            return new VARFieldController();
        }
        else if (type.equalsIgnoreCase("MAPPING")
                 && protocolType != null &&
                 protocolType.trim().equals(IConstants.PROTOCOL_8583)) {
            // The protocol is trimmed and then compared exactly with IConstants.PROTOCOL_8583. A
            // null or different protocol falls through to the default mapping controller below.
            return new Mapping8583FieldController();
        }
        else if (type.equalsIgnoreCase("MAPPING")) {
                return new MappingFieldController();
        }
        else if (type.equalsIgnoreCase("NESTED-MAPPING")) {
                // NESTED-MAPPING returns the same controller whatever the protocol.
                return new NestedMappingFieldController();
        }
        else if (type.equalsIgnoreCase("B")) {
            return new BFieldController();
        }
        else {
            // The message echoes the type exactly as configured, so a leading or trailing space
            // shows up inside it.
            throw new XMapException("Type " + type +
                                    " hasn't default type-class. Please design one");
        }
    }
}
