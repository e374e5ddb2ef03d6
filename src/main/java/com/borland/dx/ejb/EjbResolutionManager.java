/*
 * Resolution manager that registers itself as its own transaction support and default resolver;
 * its transaction hooks and initError do nothing. When a data set has no resolver of its own but
 * was filled by an EntityBeanProvider, getResolver builds an EntityBeanResolver bound to that
 * provider's home, so changes go back through the same beans.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Provider;
import com.borland.dx.dataset.Resolver;
import com.borland.dx.sql.dataset.DefaultResolver;
import com.borland.dx.sql.dataset.ResolutionManager;
import com.borland.dx.sql.dataset.ResolveError;
import com.borland.dx.sql.dataset.TransactionSupport;

public class EjbResolutionManager extends ResolutionManager implements DefaultResolver, TransactionSupport {

  public void rollback() {
  }

  public void commit() {
  }

  public void start() {
  }

  public Resolver getResolver(DataSet table) {
    Resolver resolver=table.getStorageDataSet().getResolver();
    if (resolver==null) {
      Provider provider=table.getStorageDataSet().getProvider();
      // Any other provider, or no provider, leaves the result null.
      if (provider!=null && provider instanceof EntityBeanProvider) {
        resolver=new EntityBeanResolver();
        ((EntityBeanResolver)resolver).setEjbHome(((EntityBeanProvider)provider).getEjbHome());
      }
    }
    return resolver;
  }

  protected void initError(int errorType, DataSet currentDataSet, DataSet batchDataSet, ResolveError error) {
  }

  public EjbResolutionManager() {
    super();
    setTransactionSupport(this);
    setDefaultResolver(this);
  }
}
