/*
 * Reads and writes a field that holds a whole sub-message described by the XMapConfig named by
 * objectClass. Reading creates a fresh instance of valueClass and attaches it to the parent bean
 * under the field name. It then lets that config's controller fill the instance from the same
 * input. Writing maps the child bean to bytes with the same controller and copies them to the
 * output. Any failure, including a missing class, is wrapped in XMapException.
 */
package com.melvavio.xmapper.ctl.field;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.config.XMapConfig;
import com.melvavio.xmapper.config.XMapConfigFactory;

import java.io.OutputStream;

import org.apache.commons.beanutils.PropertyUtils;

public class Mapping8583FieldController extends BaseFieldController {

    @Override
    public Object readFrom(Object value, Object inputObj) throws XMapException {
        XMapConfig config = XMapConfigFactory.getConfig(getObjectClass());
        Object valueObj = null;
        try {
            Class beanClass = Class.forName(getValueClass());
            // newInstance needs an accessible no-argument constructor on valueClass.
            valueObj = beanClass.newInstance();
            PropertyUtils.setProperty(value, getName(), valueObj);
            return config.getController().unmap(inputObj, valueObj, null);

        } catch (Exception e) {
            throw new XMapException("Field " + getName() + " map failed.", e);
        }
    }

    @Override
    public void writeTo(Object value, Object outputObj) throws XMapException {
        XMapConfig config = XMapConfigFactory.getConfig(getObjectClass());
        OutputStream outs = (OutputStream) outputObj;
        try {
            Object valueObj = PropertyUtils.getProperty(value, getName());
            outs.write((byte[]) config.getController().map(valueObj, null));
        } catch (Exception ex) {
            throw new XMapException("Field " + getName() + " map failed.", ex);
        }
    }
}
