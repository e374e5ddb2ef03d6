// Stand-in for the dataset library's DataRow (that library is not in this repository): a row with a
// data set's columns.
package com.borland.dx.dataset;

public class DataRow extends ReadWriteRow {
  public DataRow(DataSet dataSet) {
    setColumns(dataSet.getStorageDataSet().getColumns());
  }
}
