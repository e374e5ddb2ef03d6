// Stand-in for the dataset library's SQLResolver (that library is not in this repository): the rows
// that ResolutionManager hands to a resolver, one change at a time.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.ReadWriteRow;
import com.borland.dx.dataset.Resolver;

public abstract class SQLResolver extends Resolver {
  public abstract void updateRow(DataSet dataSet, ReadWriteRow changedRow);
  public abstract void deleteRow(DataSet dataSet);
  public abstract void insertRow(DataSet dataSet);
}
