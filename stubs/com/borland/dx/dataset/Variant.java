// Stand-in for the dataset library's Variant (that library is not in this repository): one value
// and its type code. A null value has type 0.
package com.borland.dx.dataset;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class Variant implements Serializable {
  private int type;
  private Object value;
  private int arrayLength;

  void set(int type, Object value) {
    this.type = value == null ? 0 : type;
    this.value = value;
  }

  public int getType() { return type; }
  public void setVariant(Variant v) { set(v.type, v.value); arrayLength = v.arrayLength; }
  public void setAssignedNull() { set(0, null); }

  public void setByteArray(byte[] value, int length) { set(18, value); arrayLength = length; }
  public void setByte(byte value) { set(2, Byte.valueOf(value)); }
  public void setShort(short value) { set(3, Short.valueOf(value)); }
  public void setInt(int value) { set(4, Integer.valueOf(value)); }
  public void setLong(long value) { set(5, Long.valueOf(value)); }
  public void setFloat(float value) { set(6, Float.valueOf(value)); }
  public void setDouble(double value) { set(7, Double.valueOf(value)); }
  public void setBigDecimal(BigDecimal value) { set(10, value); }
  public void setBoolean(boolean value) { set(11, Boolean.valueOf(value)); }
  public void setInputStream(InputStream value) { set(12, value); }
  public void setDate(Date value) { set(13, value); }
  public void setTime(Time value) { set(14, value); }
  public void setTimestamp(Timestamp value) { set(15, value); }
  public void setString(String value) { set(16, value); }
  public void setObject(Object value) { set(17, value); }

  public int getArrayLength() { return arrayLength; }
  public byte[] getByteArray() { return (byte[])value; }
  public byte getByte() { return ((Byte)value).byteValue(); }
  public short getShort() { return ((Short)value).shortValue(); }
  public int getInt() { return ((Integer)value).intValue(); }
  public long getLong() { return ((Long)value).longValue(); }
  public float getFloat() { return ((Float)value).floatValue(); }
  public double getDouble() { return ((Double)value).doubleValue(); }
  public BigDecimal getBigDecimal() { return (BigDecimal)value; }
  public boolean getBoolean() { return ((Boolean)value).booleanValue(); }
  public InputStream getInputStream() { return (InputStream)value; }
  public Date getDate() { return (Date)value; }
  public Time getTime() { return (Time)value; }
  public Timestamp getTimestamp() { return (Timestamp)value; }
  public String getString() { return (String)value; }
  public Object getObject() { return value; }
}
