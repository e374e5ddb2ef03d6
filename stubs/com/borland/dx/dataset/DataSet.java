// Stand-in for the dataset library's DataSet (that library is not in this repository): a data set
// seen through its current row.
package com.borland.dx.dataset;

public abstract class DataSet extends ReadWriteRow {
  public abstract StorageDataSet getStorageDataSet();

  /** Copies the current row's values into a row with the same columns. */
  public void copyTo(DataRow row) {
    for (int i = 0; i < values.length; i++)
      row.values[i].setVariant(values[i]);
  }
}
