/*
 * Resolves a DataSet by passing it, wrapped in a one-element array, to a session bean connection.
 * The method name used is "resolve" followed by the configured name.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Resolver;

public class SessionBeanResolver extends Resolver
{
  private SessionBeanConnection connection;
  private String methodName = null;

  public SessionBeanConnection getSessionBeanConnection()
  {
    return connection;
  }

  public void setSessionBeanConnection(SessionBeanConnection connection)
  {
    this.connection = connection;
  }

  public String getMethodName()
  {
    return methodName;
  }

  public void setMethodName(String methodName)
  {
    this.methodName = methodName;
  }

  public void resolveData(DataSet dataset)
  {
    // For example, a method name of Orders calls resolveOrders. The connection must be set before
    // this runs.
    connection.resolveData("resolve"  + getMethodName(), 
                                          new DataSet[] {dataset} );
  }

  public SessionBeanResolver()
  {
    this.connection = null;
  }

}
