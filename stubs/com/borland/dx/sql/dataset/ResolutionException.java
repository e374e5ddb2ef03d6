// Stand-in for the dataset library's ResolutionException (that library is not in this repository):
// changes that could not be resolved, with data sets holding the rows that failed.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.StorageDataSet;

public class ResolutionException extends DataSetException {
  private StorageDataSet[] errorDataSets;

  public ResolutionException(int errorCode, StorageDataSet[] errorDataSets, String message) {
    super(message);
    this.errorDataSets = errorDataSets;
  }

  public StorageDataSet[] getErrorDataSets() { return errorDataSets; }
}
