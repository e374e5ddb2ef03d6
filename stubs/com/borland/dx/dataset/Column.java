// Stand-in for the dataset library's Column (that library is not in this repository): a named,
// typed column and its flags; its ordinal is its index in the row that holds it.
package com.borland.dx.dataset;

import java.io.Serializable;

public class Column implements Serializable {
  private String columnName;
  private int dataType;
  int ordinal;
  private boolean readOnly;
  private boolean hidden;
  private boolean rowId;

  public Column(String columnName, String caption, int dataType) {
    this.columnName = columnName;
    this.dataType = dataType;
  }

  public String getColumnName() { return columnName; }
  public int getDataType() { return dataType; }
  public int getOrdinal() { return ordinal; }
  public boolean isReadOnly() { return readOnly; }
  public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }
  /** Nothing here reads a column's editability apart from its read-only flag, so it is not kept. */
  public void setEditable(boolean editable) { }
  public boolean isHidden() { return hidden; }
  public void setHidden(boolean hidden) { this.hidden = hidden; }
  public boolean isRowId() { return rowId; }
  public void setRowId(boolean rowId) { this.rowId = rowId; }
}
