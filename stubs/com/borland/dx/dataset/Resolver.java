// Stand-in for the dataset library's Resolver (that library is not in this repository): saves a
// data set's changes.
package com.borland.dx.dataset;

public abstract class Resolver {
  public abstract void resolveData(DataSet dataSet);
}
