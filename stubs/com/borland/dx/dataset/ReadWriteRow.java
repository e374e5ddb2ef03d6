// Stand-in for the dataset library's ReadWriteRow (that library is not in this repository): a row
// whose values can be set by column name.
package com.borland.dx.dataset;

import java.math.BigDecimal;

public class ReadWriteRow extends ReadRow {
  /** The value of the named column, about to be changed. */
  Variant edit(String columnName) { return values[getColumn(columnName).getOrdinal()]; }

  public void setVariant(String columnName, Variant value) { edit(columnName).setVariant(value); }
  public void setString(String columnName, String value) { edit(columnName).setString(value); }
  public void setInt(String columnName, int value) { edit(columnName).setInt(value); }
  public void setBigDecimal(String columnName, BigDecimal value) { edit(columnName).setBigDecimal(value); }
  public void setObject(String columnName, Object value) { edit(columnName).setObject(value); }
}
