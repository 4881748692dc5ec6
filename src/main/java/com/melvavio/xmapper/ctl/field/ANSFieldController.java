/*
 * Maps a fixed-size binary field to and from a character property, two characters per byte.
 * Reading takes exactly getSize() bytes and skips the delimiter. It converts the bytes with
 * HexUtils.toHex and stores the text on the bean. Writing converts the property back with
 * HexUtils.fromHex, optionally passes the bytes through the fill controller, then appends the
 * delimiter.
 */
package com.melvavio.xmapper.ctl.field;

import com.melvavio.utils.HexUtils;
import com.melvavio.xmapper.XMapException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.beanutils.BeanUtils;

public class ANSFieldController extends BaseFieldController {
	@Override
	public Object readFrom(Object valueObj, Object inputObj)
			throws XMapException {
		int realSize = getSize();
		byte[] ba = new byte[realSize];
		DataInputStream ins = new DataInputStream((InputStream) inputObj);
		try {
			ins.readFully(ba);
			// Delimiter bytes follow every field, so they are skipped to leave the stream at the
			// next field.
			ins.skip(getDelimiter().length());
		} catch (IOException ex) {
			throw new XMapException("Field " + getName() + " unmap failed.", ex);
		}
		String value = HexUtils.toHex(ba);
		try {
			BeanUtils.setProperty(valueObj, getName(), value);
		} catch (Exception ex) {
			throw new XMapException("Unmap field " + getName() + " failed.", ex);
		}
		return valueObj;
	}

	@Override
	public void writeTo(Object valueObj, Object outputObj) throws XMapException {
		String value = null;
		try {
			value = BeanUtils.getProperty(valueObj, getName());
		} catch (Exception ex) {
			throw new XMapException("Field " + getName() + " map failed.", ex);
		}
		if (value == null) {
			value = "";
		}
		// Caps the text at two characters per byte; for example, size 4 keeps at most 8 characters
		// before conversion.
		if (value.length() > getSize() * 2) {
			value = value.substring(0, getSize() * 2);
		}
		byte[] bs = HexUtils.fromHex(value);
		OutputStream outs = (OutputStream) outputObj;
		try {
			if (getFillClass() != null) {
				outs.write((byte[]) getFillClass().fill(bs));
			} else {
				outs.write(bs);
			}
			outs.write(getDelimiter().getBytes());
		} catch (IOException ex) {
			throw new XMapException("Field " + getName() + " map failed.", ex);
		}
	}
}
