// Stand-in for the dataset library's ResolutionManager (that library is not in this repository):
// hands each pending row of each data set to its resolver; rows that fail are copied into error
// data sets, and the others are marked resolved.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.ProviderHelp;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import java.util.Vector;

public class ResolutionManager {
  private TransactionSupport transactionSupport;
  private DefaultResolver defaultResolver;

  public void setTransactionSupport(TransactionSupport transactionSupport) { this.transactionSupport = transactionSupport; }
  public void setDefaultResolver(DefaultResolver defaultResolver) { this.defaultResolver = defaultResolver; }

  public void saveChanges(DataSet dataSet) { saveChanges(new DataSet[] { dataSet }); }

  public void saveChanges(DataSet[] dataSets) {
    transactionSupport.start();
    Vector errorDataSets = new Vector();
    String message = null;
    for (int d = 0; d < dataSets.length; d++) {
      StorageDataSet storage = dataSets[d].getStorageDataSet();
      SQLResolver resolver = (SQLResolver)defaultResolver.getResolver(dataSets[d]);
      StorageDataSet errors = null;
      for (int i = 0; storage.goToStoredRow(i); i++) {
        int status = storage.getStatus();
        try {
          if (status == StorageDataSet.DELETED)
            resolver.deleteRow(storage);
          else if (status == StorageDataSet.UPDATED)
            resolver.updateRow(storage, storage);
          else if (status == StorageDataSet.INSERTED)
            resolver.insertRow(storage);
        } catch (Exception e) {
          if (errors == null) {
            errors = new StorageDataSet();
            ProviderHelp.initData(errors, storage.getColumns(), true, false);
            errorDataSets.addElement(errors);
            message = e.getMessage();
          }
          Variant[] row = errors.startLoading(null, status, false);
          for (int c = 0; c < row.length; c++)
            storage.getVariant(c, row[c]);
          errors.loadRow();
          errors.endLoading();
          initError(status, storage, errors, new ResolveError());
        }
      }
    }
    if (errorDataSets.size() > 0) {
      transactionSupport.rollback();
      StorageDataSet[] failed = new StorageDataSet[errorDataSets.size()];
      errorDataSets.copyInto(failed);
      throw new ResolutionException(0, failed, message);
    }
    transactionSupport.commit();
    for (int d = 0; d < dataSets.length; d++)
      dataSets[d].getStorageDataSet().markResolved();
  }

  /** Called for each row that fails, after it is copied into the error data set. */
  protected void initError(int errorType, DataSet currentDataSet, DataSet batchDataSet, ResolveError error) {
  }
}
