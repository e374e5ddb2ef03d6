package com.borland.dx.ejb;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.ReadWriteRow;

import java.beans.Beans;
import java.lang.reflect.InvocationTargetException;
import java.util.TooManyListenersException;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.ObjectNotFoundException;

/**
 * Local entity bean resolver.
 *
 * The LocalEntityBeanResolver resolves changes from a DataSet to local entity beans through their EJB local home.
 */
public class LocalEntityBeanResolver
    extends EntityBeanResolver2 {

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Creates a LocalEntityBeanResolver with default property values.
     */
    public LocalEntityBeanResolver() {}

    private LocalEntityBeanCreateListener createListener = null;
    private LocalEntityBeanRemoveListener removeListener = null;
    private LocalEntityBeanUpdateListener updateListener = null;
    private LocalEntityBeanRelationListener relationListener = null;

    private EJBLocalHome ejbLocalHome = null;

    /**
     * Asks the relation listener for the local home of a related bean class. Returns null when no
     * relation listener is registered or the listener leaves the home unset.
     */
    Object locateHome(Class c) {
        EJBLocalHome localHome = null;

        if (relationListener != null) {
            LocalEntityBeanRelationEvent re = new LocalEntityBeanRelationEvent(this, c);
            relationListener.updatingRelation(re); /* the listener is responsible for locating the home here */
            localHome = re.getEjbLocalHome();
        }

        return localHome;
    }

    static Class ejbLocalObjectClass;

    /**
     * True when c implements EJBLocalObject; that class is looked up on first use and cached.
     */
    boolean isBeanType(Class c) {
        if (ejbLocalObjectClass == null)
            ejbLocalObjectClass = loadClass("javax.ejb.EJBLocalObject");
        return ejbLocalObjectClass.isAssignableFrom(c);
    }

    /**
     * Starts true so the first delete, update or insert binds the methods. Either setter sets it
     * again.
     */
    private boolean metaDataStale = true;

    /**
     * Binding waits until first use because it needs both the home and the local class, and they
     * may be set in either order. If bindMethods throws, the flag stays true and the next call
     * retries.
     */
    void refreshMetaData() {
        if (metaDataStale) {
            bindMethods(ejbLocalHome == null?null:ejbLocalHome.getClass(),ejbLocalClass);
            metaDataStale = false;
        }
    }

    /* EJB SPECIFIC */
    private Class ejbLocalClass; // declared EJBLocalObject class

    public Class getEjbLocal() {
        return ejbLocalClass;
    }

    public void setEjbLocal(Class ejbLocalClass) {
        if (this.ejbLocalClass != ejbLocalClass) {
            metaDataStale = true;

            // A class that is not an EJBLocalObject clears the property; it throws only outside
            // design time.
            if (ejbLocalClass != null && (ejbLocalObjectClass == null ? (ejbLocalObjectClass = loadClass("javax.ejb.EJBLocalObject")) : ejbLocalObjectClass).isAssignableFrom(ejbLocalClass) == false) {
                this.ejbLocalClass = null;
                if (!Beans.isDesignTime())
                    throw new EJBException(Res.notEjbLocalObject);
            } else {
                this.ejbLocalClass = ejbLocalClass;
            }
        }
    }

    public void setEjbLocalHome(EJBLocalHome ejbLocalHome) {
        if (this.ejbLocalHome != ejbLocalHome) {
            // Only marks the metadata stale; binding happens at the next delete, update or insert.
            metaDataStale = true;
            this.ejbLocalHome = ejbLocalHome;
        }
    }

    public EJBLocalHome getEjbLocalHome() {
        return ejbLocalHome;
    }

    /**
     * Removes the entity bean of the current row by its primary key, or passes the row to the remove listener.
     * @param storageSet DataSet being updated
     */
    public void deleteRow(DataSet storageSet) {
        // Runs before getPrimaryKey and the bound methods, which rely on the current home and
        // class.
        refreshMetaData();
        DataRow dataSetRow = new DataRow(storageSet);
        storageSet.copyTo(dataSetRow);
        // A registered remove listener replaces the default remove-by-primary-key path.
        if (removeListener != null)
            removeListener.remove(new LocalEntityBeanRemoveEvent(this, dataSetRow));
        else {
            Object primaryKey = getPrimaryKey(dataSetRow);
            if (primaryKey == null)
                throw new EJBException(Res.nullPrimaryKey);
            try {
                // Removes through the remove method bound on the local home, passing only the
                // primary key.
                getRemoveMethod().invoke(ejbLocalHome, new Object[] {primaryKey});
            } catch (Exception ex) {
                // A missing bean is reported as deleted; every other failure is wrapped in
                // EJBException.
                if (ex instanceof InvocationTargetException && ((InvocationTargetException) ex).getTargetException() instanceof ObjectNotFoundException)
                    throw new EJBException(Res.entityDeleted);
                throw new EJBException(ex);
            }
        }
    }

    /**
     * Updates a record (which has changed) back to its entity bean.
     */
    public void updateRow(DataSet storageSet, ReadWriteRow changedRow) {
        refreshMetaData();
        DataRow dataSetRow = new DataRow(storageSet);
        storageSet.copyTo(dataSetRow);
        // A registered update listener replaces the find-and-store path completely.
        if (updateListener != null)
            updateListener.update(new LocalEntityBeanUpdateEvent(this, dataSetRow));
        else {
            Object primaryKey = getPrimaryKey(dataSetRow);
            if (primaryKey == null)
                throw new EJBException(Res.nullPrimaryKey);
            try {
                // Finds the bean through the bound findByPrimaryKey method of the local home, then
                // copies the row's values into it.
                EJBLocalObject localObject = (EJBLocalObject) getFindByPrimaryKeyMethod().invoke(ejbLocalHome, new Object[] {primaryKey});
                storeDataRowToEntityBean(dataSetRow, localObject);
            } catch (Exception ex) {
                if (ex instanceof InvocationTargetException && ((InvocationTargetException) ex).getTargetException() instanceof ObjectNotFoundException)
                    throw new EJBException(Res.entityDeleted);
                throw new EJBException(ex);
            }
        }
    }

    /**
     * Passes the current row to the create listener; without one, rows cannot be inserted.
     * @param storageSet DataSet being updated
     */
    public void insertRow(DataSet storageSet) {
        // Binding runs even when the insert is then refused for lack of a create listener.
        refreshMetaData();
        // Inserts have no default path, so without a create listener every inserted row fails.
        if (createListener != null) {
            DataRow dataSetRow = new DataRow(storageSet);
            storageSet.copyTo(dataSetRow);
            createListener.create(new LocalEntityBeanCreateEvent(this, dataSetRow));
        } else
            throw new EJBException(Res.cannotAddRow);
    }

    /* EVENT SUPPORT */

    /**
     * Add a LocalEntityBeanRelationListener
     * @param er LocalEntityBeanRelationListener assigned to the resolver
     */
    public void addLocalEntityBeanRelationListener(LocalEntityBeanRelationListener er) throws TooManyListenersException {
        if (er == null)
            throw new IllegalArgumentException();
        if (relationListener != null)
            throw new TooManyListenersException();
        relationListener = er;
    }

    /**
     * Removes an Entity Bean Relationship Listener
     * @param er LocalEntityBeanRelationListener that was listening
     * @throws IllegalArgumentException if er is not the registered listener
     */
    public void removeLocalEntityBeanRelationListener(LocalEntityBeanRelationListener er) {
        // Matched by identity; passing null when no listener is registered succeeds and changes
        // nothing.
        if (relationListener != er)
            throw new IllegalArgumentException();
        relationListener = null;
    }

    /**
     * Add a LocalEntityBeanUpdateListener
     * @param eu LocalEntityBeanUpdateListener that is notified of tentative resolved changes to the DataSet
     */
    public void addLocalEntityBeanUpdateListener(LocalEntityBeanUpdateListener eu) throws TooManyListenersException {
        if (eu == null)
            throw new IllegalArgumentException();
        if (updateListener != null)
            throw new TooManyListenersException();
        updateListener = eu;
    }

    /**
     * Removes an Update Listener
     * @param er LocalEntityBeanUpdateListener that was listening
     * @throws IllegalArgumentException if er is not the registered listener
     */
    public void removeLocalEntityBeanUpdateListener(LocalEntityBeanUpdateListener er) {
        if (updateListener != er)
            throw new IllegalArgumentException();
        updateListener = null;
    }

    /**
     * Adds a LocalEntityBeanRemoveListener
     * @param er LocalEntityBeanRemoveListener signalled when a delete of a row was attempted on the resolver
     */
    public void addLocalEntityBeanRemoveListener(LocalEntityBeanRemoveListener er) throws TooManyListenersException {
        if (er == null)
            throw new IllegalArgumentException();

        if (removeListener != null)
            throw new TooManyListenersException();

        removeListener = er;
    }

    /**
     * Removes a LocalEntityBeanRemoveListener
     * @param er LocalEntityBeanRemoveListener that was listening
     * @throws IllegalArgumentException if er is not the registered listener
     */
    public void removeLocalEntityBeanRemoveListener(LocalEntityBeanRemoveListener er) {

        if (removeListener != er)
            throw new IllegalArgumentException();

        removeListener = null;
    }

    /**
     * Adds a LocalEntityBeanCreateListener
     * @param ec LocalEntityBeanCreateListener signalled when a row is inserted on the resolver
     */
    public void addLocalEntityBeanCreateListener(LocalEntityBeanCreateListener ec) throws TooManyListenersException {
        if (ec == null)
            throw new IllegalArgumentException();
        if (createListener != null)
            throw new TooManyListenersException();
        createListener = ec;
    }

    /**
     * Removes a Create Listener
     * @param er LocalEntityBeanCreateListener that was listening
     * @throws IllegalArgumentException if er is not the registered listener
     */
    public void removeLocalEntityBeanCreateListener(LocalEntityBeanCreateListener er) {
        if (createListener != er)
            throw new IllegalArgumentException();
        createListener = null;
    }

}
