/*
 * Reads and writes a fixed-size text field using only the inherited base behavior.
 */
package com.melvavio.xmapper.ctl.field;

public class ANFieldController extends BaseFieldController {
}
