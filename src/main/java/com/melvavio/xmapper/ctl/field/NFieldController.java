/*
 * Numeric field: init makes the fill controller pad with "0" aligned right, and reading stores "0"
 * when the unfilled text is blank.
 */
package com.melvavio.xmapper.ctl.field;

import com.melvavio.xmapper.XMapException;

import org.apache.commons.beanutils.BeanUtils;

public class NFieldController extends BaseFieldController {
	@Override
	public void init() {
		// init requires a fill controller; without one these calls throw NullPointerException.
		getFillClass().setFillStr("0");
		getFillClass().setAlign("R");
	}

	@Override
	public Object readFrom(Object valueObj, Object inputObj)
			throws XMapException {
        String value = readValue(valueObj, inputObj, -1);
        if(value==null||value.trim().length()==0){
        	value = "0";
        }
		try {
			BeanUtils.setProperty(valueObj, getName(), value);
		} catch (Exception ex) {
			throw new XMapException("Unmap field " + getName() + " failed.", ex);
		}
        return valueObj;
	}
}
