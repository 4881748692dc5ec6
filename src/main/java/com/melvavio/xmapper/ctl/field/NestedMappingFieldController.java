/*
 * Reads and writes a repeated group whose count comes from another property of the same bean. Each
 * entry is handled by the XMapConfig named by typeAttr. The count is taken from the bean at call
 * time, so the counter property must already be set before this field is processed. Each entry is
 * created from valueClass and stored at its index in the field's indexed property.
 */
package com.melvavio.xmapper.ctl.field;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.config.XMapConfig;
import com.melvavio.xmapper.config.XMapConfigFactory;
import com.melvavio.xmapper.ctl.XMapControllerFactory;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

public class NestedMappingFieldController extends BaseFieldController {
	@Override
	public Object readFrom(Object valueObj, Object inputObj)
			throws XMapException {
		String realSize = "0";
		// A size such as "#count#" names the counter property, because substring drops the first
		// and last characters to give count. A blank counter means zero entries, and a size
		// without a leading # also loops zero times.
		if (size.startsWith("#")) {
			try {
				realSize = BeanUtils.getProperty(valueObj,
						size.substring(1, size.length() - 1));
				if (realSize == null || realSize.trim().length() == 0) {
					realSize = "0";
				}
			} catch (Exception ex) {
				throw new XMapException("macro " + size
						+ " can't been transfer.");
			}
		}
		// A non-numeric counter value throws NumberFormatException here, and it is not wrapped.
		int loopSize = Integer.parseInt(realSize);
		XMapConfig config = XMapConfigFactory.getConfig(getTypeAttr());
		String mappingClass = getValueClass();
		for (int i = 0; i < loopSize; i++) {
			Object valueIndexObj = XMapControllerFactory
					.newCtlClass(mappingClass);
			config.getController().unmap(inputObj, valueIndexObj, null);
			try {
				PropertyUtils.setIndexedProperty(valueObj, getName(), i,
						valueIndexObj);
			} catch (Exception ex) {
				throw new XMapException("Field " + name + " index " + i
						+ " set value object failed.", ex);
			}
		}
		return valueObj;
	}

	public void writeTo(Object value, Object outputObj) throws XMapException {
		String realSize = "0";
		if (size.startsWith("#")) {
			try {
				realSize = BeanUtils.getProperty(value,
						size.substring(1, size.length() - 1));
				if (realSize == null || realSize.trim().length() == 0) {
					realSize = "0";
				}
			} catch (Exception ex) {
				throw new XMapException("macro " + size
						+ " can't been transfer.");
			}
		}
		int loopSize = Integer.parseInt(realSize);
		OutputStream outs = (OutputStream) outputObj;
		XMapConfig config = XMapConfigFactory.getConfig(getTypeAttr());
		for (int i = 0; i < loopSize; i++) {
			Object valueObj = null;
			try {
				valueObj = PropertyUtils.getIndexedProperty(value, getName(), i);
			} catch (Exception ex) {
				throw new XMapException("Field " + name + " index " + i
						+ " get value object failed.", ex);
			}
			try {
				outs.write((byte[]) config.getController().map(valueObj, null));
			} catch (IOException ex) {
				throw new XMapException("Field " + name + " index " + i
						+ " map failed.", ex);
			}
		}
	}
}
