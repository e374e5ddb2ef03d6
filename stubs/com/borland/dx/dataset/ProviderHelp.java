// Stand-in for the dataset library's ProviderHelp (that library is not in this repository).
package com.borland.dx.dataset;

public class ProviderHelp {
  /** The data set gets exactly these columns, in this order, and no rows; the flags are not used here. */
  public static void initData(StorageDataSet dataSet, Column[] columns, boolean flag1, boolean flag2) {
    dataSet.setColumns(columns);
  }
}
