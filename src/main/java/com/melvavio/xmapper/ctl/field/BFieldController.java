/*
 * Handles its field with the inherited fixed-size text read and write, unchanged.
 */
package com.melvavio.xmapper.ctl.field;

public class BFieldController extends BaseFieldController {
}
