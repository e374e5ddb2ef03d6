// Stand-in for the dataset library's Provider (that library is not in this repository): fills a
// data set, with a parameter row.
package com.borland.dx.dataset;

public abstract class Provider {
  private ReadWriteRow parameterRow;

  public abstract void provideData(StorageDataSet dataSet, boolean toOpen);

  public ReadWriteRow getParameterRow() { return parameterRow; }
  public void setParameterRow(ReadWriteRow parameterRow) { this.parameterRow = parameterRow; }
}
