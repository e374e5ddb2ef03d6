/*
 * Fills a StorageDataSet from entity beans reached through an EJBHome. Setting the home reads the
 * remote interface from the home's metadata and introspects it, which defines the columns.
 * provideData asks the single find listener for beans and loads one row per bean, reading each
 * value through the bean's getters. Changing the home clears the cached getters, so the columns
 * are rebuilt for the new interface.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ProviderHelp;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import java.beans.Beans;
import java.util.Iterator;
import java.util.TooManyListenersException;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.rmi.PortableRemoteObject;

public class EntityBeanProvider extends EntityBeanProviderBase {
  static Class ejbObjectClass;
  private EntityBeanFindListener findListener;
  private EJBHome ejbHome;
  private Class remoteInterface=null;

  static Class loadClass(String className){
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  boolean isEjbObjectClass(Class cl) {
    Class c=(ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=loadClass("javax.ejb.EJBObject")));
    return c.isAssignableFrom(cl);
  }

  public void addEntityBeanFindListener(EntityBeanFindListener entityBeanFindListener) throws TooManyListenersException {
    if (entityBeanFindListener==null) throw new IllegalArgumentException();
    // Only one find listener is allowed; a second registration throws until the first is removed.
    if (findListener!=null) throw new TooManyListenersException();
    this.findListener=entityBeanFindListener;
  }

  public void removeEntityBeanFindListener(EntityBeanFindListener entityBeanFindListener) {
    // Only the registered listener can be removed; passing null succeeds only when no listener is
    // registered.
    if (findListener!=entityBeanFindListener) throw new IllegalArgumentException();
    findListener=null;
  }

  public void setEjbHome(EJBHome ejbHome) {
    // Assigning the same home again does nothing and keeps the cached metadata.
    if (this.ejbHome!=ejbHome) {
      this.ejbHome=ejbHome;
      resetCache();
      remoteInterface=null;
      if (ejbHome!=null) {
        try {
          remoteInterface=ejbHome.getEJBMetaData().getRemoteInterfaceClass();
          setBeanInfo(new BeanIntrospector(remoteInterface));
        } catch (Exception ex) {
          // If the metadata cannot be read, the provider is left with no home, no remote interface
          // and no bean info before the failure is rethrown.
          this.ejbHome=null;
          remoteInterface=null;
          setBeanInfo(null);
          throw new EJBException(ex);
        }
      }
    }
  }

  public EJBHome getEjbHome() {
    return ejbHome;
  }

  void storeRow(StorageDataSet ds, EJBObject ejbObject) {
    // Each call starts loading, fills one row's variants from the bean's getters, loads that row
    // and ends loading, so every bean is loaded separately.
    Variant[] vars=ds.getStorageDataSet().startLoading(null,8,false);
    Column[] columns=ds.getStorageDataSet().getColumns();
    this.storeValues(columns,vars,ejbObject);
    ds.getStorageDataSet().loadRow();
    ds.getStorageDataSet().endLoading();
  }

  void storeRowFromObject(StorageDataSet ds, Object o) {
    // Collection and enumeration elements are narrowed to the remote interface so their getters
    // can be invoked reflectively.
    EJBObject ejbObject=(EJBObject)PortableRemoteObject.narrow(o,remoteInterface);
    storeRow(ds,ejbObject);
  }

  public void provideData(StorageDataSet listDataSet, boolean forceRefresh) {
    try {
      if (ejbHome==null) throw new EJBException(Res.noHome);
      ProviderHelp.initData(listDataSet, getColumns(listDataSet.getMetaDataUpdate() ), true, false);
      if (findListener!=null) {
        EntityBeanFindEvent event=new EntityBeanFindEvent(this);
        findListener.findEntityBeans(event); // the listener fills in the found beans
        // A single remote object takes precedence over a collection, and a collection over an
        // enumeration. If the listener sets none of them, or there is no listener, the data set
        // has columns but no rows.
        if (event.getEntityBeanRemote()!=null)
          storeRow(listDataSet,event.getEntityBeanRemote());
        else if (event.getEntityBeanCollection()!=null) {
          Iterator it=event.getEntityBeanCollection().iterator();
          while(it.hasNext()) {
            Object o=it.next();
            storeRowFromObject(listDataSet,o);
          }
        } else if (event.getEntityBeanEnumeration()!=null) {
          while(event.getEntityBeanEnumeration().hasMoreElements()) {
            Object o=event.getEntityBeanEnumeration().nextElement();
            storeRowFromObject(listDataSet,o);
          }
        }
      }
    } catch ( Exception e) {
   // At design time any failure, including a missing home, is dropped; otherwise it is rethrown
   // wrapped in an EJBException.
   if(!Beans.isDesignTime())
    throw new EJBException(e);
    }
  }

  public EntityBeanProvider() {
    super();
    ejbHome=null;
    findListener=null;
  }
}
