/*
 * Fills a StorageDataSet from local entity beans. provideData checks that a local interface class
 * and a local home are set, introspects the class when no bean info is held, initialises the
 * columns and then asks the single find listener for beans, loading each as one row. The listener
 * may return one bean, a Collection or an Enumeration, and only the first non-null of these, in
 * that order, is used. Setting a different local class or home calls resetCache.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ProviderHelp;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import java.beans.Beans;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TooManyListenersException;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public class LocalEntityBeanProvider
    extends EntityBeanProviderBase {

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so callers need not catch a checked
     * exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private LocalEntityBeanFindListener findListener = null;

    /**
     * EJBLocalObject class, loaded lazily by isEjbObjectClass or setEjbLocal and shared by all
     * instances.
     */
    static Class ejbLocalObjectClass;

    /**
     * True when c is EJBLocalObject itself or any type that extends it.
     */
    boolean isEjbObjectClass(Class c) {
        if (ejbLocalObjectClass == null)
            ejbLocalObjectClass = loadClass("javax.ejb.EJBLocalObject");
        return ejbLocalObjectClass.isAssignableFrom(c);
    }

    /**
     * Loads one bean as one row: startLoading hands out a value buffer, storeValues fills it from
     * the bean for the data set's columns, and loadRow adds it. Each bean runs its own
     * startLoading and endLoading pair, so a collection of three beans makes three load passes.
     */
    void loadLocalObject(StorageDataSet storageDataSet, EJBLocalObject localObject) {
        Variant[] dataBuffer = storageDataSet.getStorageDataSet().startLoading(null, 8, false);
        Column[] columns = storageDataSet.getStorageDataSet().getColumns();
        storeValues(columns, dataBuffer, localObject);
        storageDataSet.getStorageDataSet().loadRow();
        storageDataSet.getStorageDataSet().endLoading();
    }

    public void provideData(StorageDataSet storageDataSet, boolean appending) {
        try {
            if (ejbLocalClass == null)
                throw new EJBException(Res.noEjbLocal);

            if (ejbLocalHome == null)
                throw new EJBException(Res.noEjbLocalHome);

            if (getBeanInfo() == null) // not introspected yet, or reset since
                setBeanInfo(new BeanIntrospector(ejbLocalClass));

            // Runs before the listener check, so without a find listener the call ends after
            // initialisation and loads no rows.
            ProviderHelp.initData(storageDataSet, getColumns(storageDataSet.getMetaDataUpdate()), true, false);

            if (findListener != null) {
                LocalEntityBeanFindEvent elfe = new LocalEntityBeanFindEvent(this);
                findListener.findEntityBeans(elfe);

                // A single bean wins: a collection or enumeration set on the same event is
                // ignored, and when none of the three is set no rows are loaded.
                if (elfe.getEntityBeanLocal() != null) {
                    loadLocalObject(storageDataSet, elfe.getEntityBeanLocal());
                } else {
                    if (elfe.getEntityBeanCollection() != null) {
                        Collection result = elfe.getEntityBeanCollection();
                        Iterator i = result.iterator();
                        while (i.hasNext()) {
                            // Each element must be an EJBLocalObject; any other element makes the
                            // cast throw ClassCastException, which the catch below handles.
                            loadLocalObject(storageDataSet, (EJBLocalObject) i.next());
                        }
                    } else {
                        if (elfe.getEntityBeanEnumeration() != null) {
                            Enumeration e = elfe.getEntityBeanEnumeration();
                            while (e.hasMoreElements()) {
                                loadLocalObject(storageDataSet, (EJBLocalObject) e.nextElement());
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // At design time any failure, including a missing class or home, is dropped and the
            // method returns quietly; otherwise it is rethrown wrapped in EJBException.
            if (!Beans.isDesignTime())
                throw new EJBException(ex);
        }
    }


    /* EVENT SUPPORT */

    public void addLocalEntityBeanFindListener(LocalEntityBeanFindListener elf) throws TooManyListenersException {
        // Only one find listener may be registered; a second add throws TooManyListenersException
        // until the first is removed.
        if (elf == null)
            throw new IllegalArgumentException();

        if (findListener != null)
            throw new TooManyListenersException();

        findListener = elf;
    }

    public void removeLocalEntityBeanFindListener(LocalEntityBeanFindListener elf) {
        // Removal needs the exact registered instance; passing null while none is registered
        // succeeds and changes nothing.
        if (findListener != elf)
            throw new IllegalArgumentException();
        findListener = null;
    }

    /* EJB SPECIFIC */

    private Class ejbLocalClass; // declared EJBLocalObject class
    private EJBLocalHome ejbLocalHome; // instance of declared EJBLocalHome class

    public Class getEjbLocal() {
        return ejbLocalClass;
    }

    /**
     * Any change resets the cache first. A class not assignable to EJBLocalObject leaves the field
     * null and, outside design time, throws EJBException; null is accepted and clears the class.
     */
    public void setEjbLocal(Class ejbLocalClass) {
        if (this.ejbLocalClass != ejbLocalClass) {
            resetCache();
            if (ejbLocalClass != null && (ejbLocalObjectClass == null ? (ejbLocalObjectClass = loadClass("javax.ejb.EJBLocalObject")) : ejbLocalObjectClass).isAssignableFrom(ejbLocalClass) == false) {
                this.ejbLocalClass = null;
                if (!Beans.isDesignTime())
                    throw new EJBException(Res.notEjbLocalObject);
            } else {
                this.ejbLocalClass = ejbLocalClass;
            }
        }
    }

    public javax.ejb.EJBLocalHome getEjbLocalHome() {
        return ejbLocalHome;
    }

    /**
     * Only a different home resets the cache; setting the same instance again keeps it.
     */
    public void setEjbLocalHome(javax.ejb.EJBLocalHome ejbLocalHome) {
        if (this.ejbLocalHome != ejbLocalHome) {
            this.ejbLocalHome = ejbLocalHome;
            resetCache();
        }
    }
}
