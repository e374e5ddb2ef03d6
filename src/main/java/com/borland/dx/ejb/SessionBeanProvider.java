/*
 * Fills a StorageDataSet from a session bean by delegating to a SessionBeanConnection.
 * executeOnOpen, true after construction, decides whether opening the data set fetches data; other
 * provide requests always do.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Provider;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.StorageDataSet;

public class SessionBeanProvider
  extends Provider
{
  private boolean executeOnOpen;
  private SessionBeanConnection sessionBeanConnection;
  private String methodName = null;
  
  public boolean isExecuteOnOpen() { return executeOnOpen; }
  
  public void setExecuteOnOpen(boolean newExecuteOnOpen) { executeOnOpen = newExecuteOnOpen; }
  
  public SessionBeanConnection getSessionBeanConnection() { return sessionBeanConnection; }
  
  public void setSessionBeanConnection(SessionBeanConnection newSessionBeanConnection) { sessionBeanConnection = newSessionBeanConnection; }
  
  public String getMethodName() { return methodName; }
  
  public void setMethodName(String newMethodName) { methodName = newMethodName; }
  
  public void provideData(StorageDataSet storageDataSet, boolean onOpen)
  {
    // Skips only the on-open call, and only when executeOnOpen is false.
    if ((!onOpen) || (executeOnOpen)) {
      if (sessionBeanConnection == null) {
        throw new DataSetException(Res.noSessionBeanConnection);
      }
      
      // The bean method name is "provide" followed by methodName, so Orders gives provideOrders;
      // the parameter row travels in the first RowData argument, and the second argument is null.
      sessionBeanConnection.provideDataSets("provide" + getMethodName(), new DataSet[] { storageDataSet }, new ReadRow[] { getParameterRow() }, null);
    }
  }
  
  public SessionBeanProvider()
  {
    executeOnOpen = true;
  }
}
