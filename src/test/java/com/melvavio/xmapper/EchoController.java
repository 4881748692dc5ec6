/*
 * A controller used by the tests. addField records each field config's name in call order, and map
 * ignores its input and returns the bytes of echo followed by that list, such as echo[name, code].
 * unmap hands back defResultObj unchanged.
 */
package com.melvavio.xmapper;

import com.melvavio.xmapper.config.FieldConfig;
import com.melvavio.xmapper.ctl.XMapController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A caller's own controller: map answers with the names of the fields it was given. */
public class EchoController implements XMapController {
	private List<String> fields = new ArrayList<String>();

	public void addField(FieldConfig fieldConfig) {
		fields.add(fieldConfig.getName());
	}

	public void end() {
	}

	public Object map(Object input, HashMap map) {
		return ("echo" + fields).getBytes();
	}

	public void setName(String name) {
	}

	public Object unmap(Object input, Object defResultObj, HashMap map) {
		return defResultObj;
	}
}
