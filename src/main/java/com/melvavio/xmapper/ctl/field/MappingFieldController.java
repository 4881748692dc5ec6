/*
 * Maps a field that holds a whole sub-message through the XMapConfig named by objectType. Reading
 * creates the child from valueClass with XMapControllerFactory.newCtlClass, sets it on the parent
 * bean, and returns whatever that config's controller unmap returns. Writing maps the child
 * property to bytes and writes them.
 */
package com.melvavio.xmapper.ctl.field;

import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.config.XMapConfig;
import com.melvavio.xmapper.config.XMapConfigFactory;
import com.melvavio.xmapper.ctl.XMapControllerFactory;

import java.io.OutputStream;

import org.apache.commons.beanutils.PropertyUtils;

public class MappingFieldController extends BaseFieldController {
	@Override
	public Object readFrom(Object valueObj, Object inputObj)
			throws XMapException {

		XMapConfig config = XMapConfigFactory.getConfig(getObjectType());
		Object subObj = XMapControllerFactory.newCtlClass(getValueClass());
		try {
			PropertyUtils.setProperty(valueObj, getName(), subObj);
		} catch (Exception ex) {
			throw new XMapException("Unmap field " + getName() + " failed.", ex);
		}
		// The child is attached before unmapping, so the parent bean holds the populated child
		// whatever the unmap result is.
		return config.getController().unmap(inputObj, subObj, null);

	}

	public void writeTo(Object value, Object outputObj) throws XMapException {

		XMapConfig config = XMapConfigFactory.getConfig(getObjectType());
		OutputStream outs = (OutputStream) outputObj;
		try {
			Object valueObj = PropertyUtils.getProperty(value, getName());
			outs.write((byte[]) config.getController().map(valueObj, null));
		} catch (Exception ex) {
			throw new XMapException("Field " + getName() + " map failed.", ex);
		}
	}
}
