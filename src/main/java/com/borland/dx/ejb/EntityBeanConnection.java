/*
 * Static helpers for exchanging data sets as DataSetData. provideDataSets gives each data set its
 * parameter row, opens or refreshes it, extracts its rows and then empties it. saveChanges loads
 * incoming change sets into data sets by index and resolves them all at once with an
 * EjbResolutionManager.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetData;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.sql.dataset.ResolutionException;

public class EntityBeanConnection {

  public static DataSetData[] saveChanges(DataSetData[] changes, DataSet[] dataSets) {
    EjbResolutionManager rm=new EjbResolutionManager();

    for (int i=0;i<dataSets.length;i++) {
      // changes must hold at least as many entries as dataSets, since each entry is paired with
      // the data set at the same index.
      changes[i].loadDataSet(dataSets[i]);
    }

    try {
      rm.saveChanges(dataSets);
    } catch(ResolutionException e) {
      e.printStackTrace();
      StorageDataSet[] errorDataSets=e.getErrorDataSets();
      DataSetData[] errorDataSetsData=new DataSetData[errorDataSets.length];
      for (int i=0;i<errorDataSetsData.length;i++) {
        errorDataSetsData[i]=DataSetData.extractDataSet(errorDataSets[i]);
        errorDataSets[i].empty();
      }
      // On a resolution failure the rows of each error data set are returned and that data set is
      // emptied; a null return means the save raised no resolution error.
      return errorDataSetsData;
    }
    return null;
  }

  public static DataSetData[] provideDataSets(StorageDataSet[] datasets, RowData[] paramData, RowData[] extraData) {
    DataSetData[] data=new DataSetData[datasets.length];

    for (int i=0;i<datasets.length;i++) {
      StorageDataSet ds=datasets[i];
      ParameterRow pr=null;
      // A missing, short or null parameter array entry still sets a null parameter row, clearing
      // any previous one.
      if (paramData!=null && i<paramData.length && paramData[i]!=null)
        pr=paramData[i].extract();
      ds.getProvider().setParameterRow(pr);
      if (!ds.isOpen()) ds.open(); else ds.refresh();
      data[i]=DataSetData.extractDataSet(ds);
      // Emptying after extraction keeps no rows in the data set between calls.
      ds.empty();
    }
    return data;
  }

  public EntityBeanConnection() {
  }
}
