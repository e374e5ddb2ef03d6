// Stand-in for the dataset library's ReadRow (that library is not in this repository): named
// columns with one value each.
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class ReadRow {
  Column[] columns = new Column[0];
  Variant[] values = new Variant[0];

  /** Gives the row these columns, numbered in order, each with an empty value. */
  void setColumns(Column[] columns) {
    this.columns = columns;
    values = new Variant[columns.length];
    for (int i = 0; i < columns.length; i++) {
      columns[i].ordinal = i;
      values[i] = new Variant();
    }
  }

  public int getColumnCount() { return columns.length; }
  public Column getColumn(int ordinal) { return columns[ordinal]; }

  /** Null when the row has no column of that name. */
  public Column getColumn(String columnName) {
    // An unknown name gives null here, unlike the dataset library, whose getColumn(String) throws
    // a DataSetException; in this stub, getObject and isNull by name then fail with a
    // NullPointerException instead.
    for (int i = 0; i < columns.length; i++)
      if (columns[i].getColumnName().equals(columnName))
        return columns[i];
    return null;
  }

  public void getVariant(int ordinal, Variant value) { value.setVariant(values[ordinal]); }

  public byte getByte(int ordinal) { return values[ordinal].getByte(); }
  public short getShort(int ordinal) { return values[ordinal].getShort(); }
  public int getInt(int ordinal) { return values[ordinal].getInt(); }
  public long getLong(int ordinal) { return values[ordinal].getLong(); }
  public float getFloat(int ordinal) { return values[ordinal].getFloat(); }
  public double getDouble(int ordinal) { return values[ordinal].getDouble(); }
  public String getString(int ordinal) { return values[ordinal].getString(); }
  public boolean getBoolean(int ordinal) { return values[ordinal].getBoolean(); }
  public BigDecimal getBigDecimal(int ordinal) { return values[ordinal].getBigDecimal(); }
  public Date getDate(int ordinal) { return values[ordinal].getDate(); }
  public Time getTime(int ordinal) { return values[ordinal].getTime(); }
  public Timestamp getTimestamp(int ordinal) { return values[ordinal].getTimestamp(); }
  public Object getObject(int ordinal) { return values[ordinal].getObject(); }

  public Object getObject(String columnName) { return getObject(getColumn(columnName).getOrdinal()); }
  public boolean isNull(String columnName) { return getObject(columnName) == null; }
}
