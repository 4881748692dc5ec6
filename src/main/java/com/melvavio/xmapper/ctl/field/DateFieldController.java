/*
 * Takes the field width from the trimmed type attribute's length and gives that length to the fill
 * controller.
 */
package com.melvavio.xmapper.ctl.field;

public class DateFieldController extends BaseFieldController {
	@Override
	public int getSize() {
		return getTypeAttr().trim().length();
	}

	@Override
	public void init() {
		getFillClass().setSize(getTypeAttr().trim().length());
	}

}
