/*
 * A StorageDataSet that gets its rows from a session bean. Its provider must be a
 * SessionBeanProvider, and the constructor installs one, so the provider casts in the accessors
 * succeed. A resolver is optional and, if set, must be a SessionBeanResolver. The connection and
 * method name are pushed to the provider and, when present, to the resolver, so both address the
 * same bean method. saveChanges uses the resolver if there is one; otherwise it calls the
 * provider's connection directly.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Provider;
import com.borland.dx.dataset.ReadWriteRow;
import com.borland.dx.dataset.Resolver;
import com.borland.dx.dataset.StorageDataSet;

public class EjbClientDataSet extends StorageDataSet {
  @Override
  public boolean saveChangesSupported() {
    return true;
  }

  public void setSessionBeanConnection(SessionBeanConnection sbc) {
    ((SessionBeanProvider)getProvider()).setSessionBeanConnection(sbc);
    if (getResolver()!=null)
      ((SessionBeanResolver)getResolver()).setSessionBeanConnection(sbc);
  }

  public SessionBeanConnection getSessionBeanConnection() {
    return ((SessionBeanProvider)getProvider()).getSessionBeanConnection();
  }

  @Override
  public void setProvider(Provider provider) {
    // Null and any other provider type are rejected, which is what keeps the SessionBeanProvider
    // casts elsewhere from failing.
    if (provider!=null && provider instanceof SessionBeanProvider)
      super.setProvider(provider);
    else
      throw new DataSetException(Res.sbProviderRequired);
  }

  @Override
  public void setResolver(Resolver resolver) {
    // A resolver cannot be reset to null through this method; null is rejected with a
    // DataSetException, just like a wrong type.
    if (resolver!=null && resolver instanceof SessionBeanResolver)
      super.setResolver(resolver);
    else
      throw new DataSetException(Res.sbResolverRequired);
  }

  @Override
  public void saveChanges(DataSet changes) {
    if (getResolver()==null) {
      SessionBeanProvider sbp=(SessionBeanProvider)getProvider();
      // With no resolver, the resolve method name is "resolve" plus the provider's method name, so
      // method name "Orders" gives "resolveOrders", called with the changes as the only data set.
      sbp.getSessionBeanConnection().resolveData("resolve"+sbp.getMethodName(),new DataSet[]{changes});
    }
    else
      ((SessionBeanResolver)getResolver()).resolveData(changes);
  }

  public void setExecuteOnOpen(boolean b) {
    ((SessionBeanProvider)getProvider()).setExecuteOnOpen(b);
  }

  public boolean isExecuteOnOpen() {
    return ((SessionBeanProvider)getProvider()).isExecuteOnOpen();
  }

  public void setParameterRow(ReadWriteRow parameterRow) {
    getProvider().setParameterRow(parameterRow);
  }

  public ReadWriteRow getParameterRow() {
    return getProvider().getParameterRow();
  }

  public void setMethodName(String methodName) {
    // The resolver gets the name only when one is set; the provider always gets it, and
    // getMethodName reads it back from the provider.
    if (getResolver()!=null)
      ((SessionBeanResolver)getResolver()).setMethodName(methodName);
    ((SessionBeanProvider)getProvider()).setMethodName(methodName);
  }

  public String getMethodName() {
    return ((SessionBeanProvider)getProvider()).getMethodName();
  }

  public EjbClientDataSet() {
    super();
    setProvider(new SessionBeanProvider());
  }
}
