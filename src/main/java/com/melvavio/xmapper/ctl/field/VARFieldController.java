/*
 * Handles variable-length fields that carry a digit length prefix of 1, 2 or 3 characters, chosen
 * by typeAttr L, LL or LLL. Reading parses the prefix and then takes one of two paths. With
 * objectType MAPPING it unmaps a sub-message of that many bytes through the XMapConfig named by
 * objectClass; otherwise it hands the rest to a freshly built controller of type objectType, sized
 * to the prefix. Writing mirrors this: it computes the length, writes the zero-filled prefix, then
 * writes the body directly or through the delegate. objectType VAR is rejected in both directions.
 */
package com.melvavio.xmapper.ctl.field;

import com.melvavio.utils.FillUtils;
import com.melvavio.xmapper.XMapException;
import com.melvavio.xmapper.XMapper;
import com.melvavio.xmapper.common.IConstants;
import com.melvavio.xmapper.config.XMapConfig;
import com.melvavio.xmapper.config.XMapConfigFactory;
import com.melvavio.xmapper.ctl.FieldController;
import com.melvavio.xmapper.ctl.FieldControllerFactory;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

public class VARFieldController extends BaseFieldController {
	
	@Override
	public void init() {
		// No fill applies, because the body is exactly as long as its prefix says.
		super.setFillClass(null);
	}
	
	public Object readFrom(Object value, Object inputObj)
			throws XMapException {
		int realSize = 0;
		if (getTypeAttr().equalsIgnoreCase("L")) {
			realSize = 1;
		} else if (getTypeAttr().equalsIgnoreCase("LL")) {
			realSize = 2;
		} else if (getTypeAttr().equalsIgnoreCase("LLL")) {
			realSize = 3;
		} else {
			throw new XMapException("Field " + getName() + " type-attr is not been supported.");
		}
		byte[] ba = new byte[realSize];
		DataInputStream ins = new DataInputStream((InputStream) inputObj);
		try {
			ins.readFully(ba);	//读取本域前面的表示该域大小的字段（L/LL/LLL）
			// Decoded with the platform default charset; for example, LL with prefix bytes "12"
			// gives valueSize "12", the body length.
			String valueSize = new String(ba);
			Object valueObj = null;
			if(objectType != null && objectType.equals("MAPPING")) {
				XMapConfig config = XMapConfigFactory.getConfig(getObjectClass());
				byte[] body = new byte[Integer.parseInt(valueSize)];
				ins.readFully(body);
				Class beanClass = Class.forName(getValueClass());
				valueObj = beanClass.newInstance();
				PropertyUtils.setProperty(value, getName(), valueObj);
				System.out.println(new String(body));
				// Here the unmap input is the body byte array rather than the stream, so the
				// sub-message is handed only its declared bytes.
				return config.getController().unmap(body, valueObj, null);
			}
			else if (objectType!= null && objectType.trim().equals("VAR")){
					throw new XMapException(getName() + ": objectType error");
			}
			else {
				// The delegate copies this field's settings except fill and takes the prefix text
				// as its size; getSize parses it, so "07" becomes 7 bytes.
				FieldController fieldController = FieldControllerFactory.getField(getObjectType(), "", IConstants.PROTOCOL_8583);
				fieldController.setTypeAttr(getTypeAttr());
				fieldController.setName(getName());
				fieldController.setValue(getValue());
				fieldController.setValueClass(getValueClass());
				fieldController.setDelimiter(getDelimiter());
				fieldController.setFillClass(null);
				fieldController.setSize(valueSize);
				return fieldController.readFrom(value, inputObj);
			}

		} catch (Exception ex) {
			throw new XMapException("Field " + getName() + " unmap failed.", ex);
		}
	}

	public void writeTo(Object value, Object outputObj)
			throws XMapException {
		OutputStream outs = (OutputStream) outputObj;
		if(objectType != null && objectType.equals("MAPPING")) {
			XMapConfig config = XMapConfigFactory.getConfig(getObjectClass());
			try {
				Object valueObj = PropertyUtils.getProperty(value, getName());
				// The prefix is the mapped body's byte length; for example, 25 bytes zero-filled
				// to three places under LLL gives "025".
				byte[] body = (byte[])config.getController().map(valueObj, null);
				
				if (getTypeAttr().equalsIgnoreCase("L")) {
					outs.write(FillUtils.zeroFill(Integer.toString(body.length), 1).getBytes()); // 总长度
				} else if (getTypeAttr().equalsIgnoreCase("LL")) {
					outs.write(FillUtils.zeroFill(Integer.toString(body.length), 2).getBytes()); // 总长度
				} else if (getTypeAttr().equalsIgnoreCase("LLL")) {
					outs.write(FillUtils.zeroFill(Integer.toString(body.length), 3).getBytes()); // 总长度
				} else {
					throw new XMapException("Field " + getName() + " type-attr is not been supported.");
				}
				outs.write(body);
			} catch (Exception ex) {
				throw new XMapException("Field " + getName() + " map failed.", ex);
			}
		}
		else {
			String valueStr = null;
			try {
				if (objectType!= null && objectType.trim().equals("VAR")){
					throw new XMapException(getName() + ": objectType error");
				}
				
				valueStr = BeanUtils.getProperty(value, getName());
				if (valueStr == null) {
					valueStr = "";
				}

				valueStr=valueStr.trim();
				// The length counts encoded bytes of the trimmed value, using the same encoding
				// the base controller writes with.
				Integer lenOfValue = valueStr.getBytes(XMapper.ENCODING).length;
				
				// An ANS value carries two characters per byte, so its prefix counts bytes; for
				// example, "A1B2C3" gives 3.
				if(objectType!= null && objectType.trim().equals("ANS")){
					lenOfValue = lenOfValue/2;
				}
				
				String totalLen = lenOfValue.toString();
				if (getTypeAttr().equalsIgnoreCase("L")) {
					totalLen = FillUtils.zeroFill(Integer.toString(lenOfValue), 1); // 总长度
				} else if (getTypeAttr().equalsIgnoreCase("LL")) {
					totalLen = FillUtils.zeroFill(Integer.toString(lenOfValue), 2); // 总长度
				} else if (getTypeAttr().equalsIgnoreCase("LLL")) {
					totalLen = FillUtils.zeroFill(Integer.toString(lenOfValue), 3); // 总长度
				} else {
					throw new XMapException("Field " + getName() + " type-attr is not been supported.");
				}
				
				// Overwrites this controller's own size with the computed length.
				size = lenOfValue.toString();
				outs.write(totalLen.getBytes()); // 总长度
				
				FieldController fieldController = FieldControllerFactory.getField(getObjectType(), "", IConstants.PROTOCOL_8583);
				fieldController.setTypeAttr(getTypeAttr());
				fieldController.setName(getName());
				fieldController.setValue(getValue());
				fieldController.setValueClass(getValueClass());
				fieldController.setDelimiter(getDelimiter());
				fieldController.setFillClass(null);
				// The delegate writes the body right after the prefix, with its width set to the
				// counted length and no fill.
				fieldController.setSize(lenOfValue.toString());
				fieldController.writeTo(value, outputObj);
				
			} catch (Exception ex) {
				throw new XMapException("Field " + getName() + " map failed.", ex);
			}

		}
	}

}
