// Stand-in for the dataset library's DataSetData (that library is not in this repository): a data
// set's columns and rows, with their statuses, carried from one data set to another.
package com.borland.dx.dataset;

import java.io.Serializable;
import java.util.Vector;

public class DataSetData implements Serializable {
  private Column[] columns;
  private Vector rows = new Vector();

  private static DataSetData extract(DataSet dataSet, boolean changesOnly) {
    StorageDataSet storage = dataSet.getStorageDataSet();
    DataSetData data = new DataSetData();
    data.columns = storage.getColumns();
    for (int i = 0; i < storage.rows.size(); i++) {
      StorageDataSet.Row row = (StorageDataSet.Row)storage.rows.elementAt(i);
      if (!changesOnly || row.status != StorageDataSet.LOADED)
        data.rows.addElement(row);
    }
    return data;
  }

  /** The columns and every row. */
  public static DataSetData extractDataSet(DataSet dataSet) { return extract(dataSet, false); }

  /** The columns and the rows whose changes are pending. */
  public static DataSetData extractDataSetChanges(DataSet dataSet) { return extract(dataSet, true); }

  /** Gives the data set these columns and rows, without asking its provider. */
  public void loadDataSet(DataSet dataSet) {
    StorageDataSet storage = dataSet.getStorageDataSet();
    storage.setColumns(columns);
    for (int i = 0; i < rows.size(); i++) {
      StorageDataSet.Row row = (StorageDataSet.Row)rows.elementAt(i);
      storage.addRow(row.values, row.status);
    }
    storage.goToRow(0);
  }
}
