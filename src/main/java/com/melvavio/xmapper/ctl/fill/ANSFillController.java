/*
 * Pads byte-array field values to size through FillUtils, taking the direction from align as the
 * base class does; unfill returns values unchanged.
 */
package com.melvavio.xmapper.ctl.fill;

import com.melvavio.utils.FillUtils;

public class ANSFillController extends BaseFillController {

	public Object fill(Object value) {
		int fillDirect = 0;
		if(align.equalsIgnoreCase("R")) {
			fillDirect = 0;
		} else {
			fillDirect = 1;
		}
		
		return FillUtils.fill((byte[])value, size, fillStr, fillDirect);
	}

	public Object unfill(Object value) {
		return value;
	}

}
