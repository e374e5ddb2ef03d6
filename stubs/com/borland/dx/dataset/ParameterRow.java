// Stand-in for the dataset library's ParameterRow (that library is not in this repository): a row
// whose columns are added one by one.
package com.borland.dx.dataset;

public class ParameterRow extends ReadWriteRow {
  public void addColumn(String columnName, int dataType) {
    Column[] more = new Column[columns.length + 1];
    System.arraycopy(columns, 0, more, 0, columns.length);
    more[columns.length] = new Column(columnName, null, dataType);
    Variant[] old = values;
    setColumns(more);
    System.arraycopy(old, 0, values, 0, old.length);
  }
}
