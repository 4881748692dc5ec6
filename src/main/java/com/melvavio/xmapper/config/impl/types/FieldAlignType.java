/*
 * Defines two shared alignment constants, L and R, each holding an int code that matches L_TYPE or
 * R_TYPE and its own name. A static table keyed by name lets valueOf turn a configuration string
 * into the matching shared instance, and lets enumerate list both instances.
 */
package com.melvavio.xmapper.config.impl.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 字段对齐方式
 */

public class FieldAlignType implements Serializable
{
  /** 左对齐 */
  public static final FieldAlignType L = new FieldAlignType(0, "L");
  public static final int L_TYPE = 0;

  /** 右对齐 */
  public static final FieldAlignType R = new FieldAlignType(1, "R");
  public static final int R_TYPE = 1;

  /**
   * This must stay declared after L and R. Static fields initialize in textual order, and
   * Hashtable rejects null values, so declaring it earlier would make init() throw while the class
   * loads.
   */
  private static Hashtable memberTable = init();
  private String stringValue = null;
  private int type = -1;

  private FieldAlignType(int type, String value)
  {
    this.type = type;
    this.stringValue = value;
  }

  public static Enumeration enumerate()
  {
    return memberTable.elements();
  }

  public int getType()
  {
    return type;
  }

  private static Hashtable init()
  {
    Hashtable members = new Hashtable();
    members.put("L", L);
    members.put("R", R);

    return members;
  }

  public String toString()
  {
    return stringValue;
  }

  public static FieldAlignType valueOf(String string)
  {
    Object obj = null;
    if (string != null)
    {
      // The lookup is exact and case-sensitive, so "l" or " L" fails. A null argument skips the
      // lookup and also reaches the exception, whose message then reads 'null'.
      obj = memberTable.get(string);
    }
    if (obj == null)
    {
      String err = "'" + string + "' is not a valid FieldAlignType";
      throw new IllegalArgumentException(err);
    }
    return (FieldAlignType) obj;
  }
}
