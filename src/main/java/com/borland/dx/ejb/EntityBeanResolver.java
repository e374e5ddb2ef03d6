package com.borland.dx.ejb;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.ReadWriteRow;

import java.lang.reflect.InvocationTargetException;
import java.util.TooManyListenersException;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean resolver.
 *
 * The EntityBeanResolver resolves changes from a DataSet to remote entity beans through their EJB home. It extends
 * the EntityBeanResolver2 with EventListeners that can take over creating, removing and updating beans and locating
 * the homes of related beans.
 */

public class EntityBeanResolver
    extends EntityBeanResolver2 {

    /**
     * Turns a missing class into NoClassDefFoundError, so callers need not handle the checked
     * ClassNotFoundException.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Creates an EntityBeanResolver with default property values.
     */
    public EntityBeanResolver() {}

    /**
     * At most one listener of each kind; each add method refuses a second one with
     * TooManyListenersException.
     */
    private EntityBeanCreateListener createListener = null;
    private EntityBeanRemoveListener removeListener = null;
    private EntityBeanUpdateListener updateListener = null;
    private EntityBeanRelationListener relationListener = null;

    /**
     * Home used for findByPrimaryKey and remove when no listener takes over; setEjbHome also
     * rebinds the reflected methods.
     */
    private EJBHome ejbHome = null;

    /**
     * Asks the relation listener for the home of a related bean class. Returns null when no
     * relation listener is registered or the listener leaves the home unset.
     */
    Object locateHome(Class c) {
        EJBHome home = null;

        if (relationListener != null) {
            EntityBeanRelationEvent re = new EntityBeanRelationEvent(this, c);
            relationListener.updatingRelation(re); /* the listener is responsible for locating the home here */
            home = re.getEjbHome();
        }
        return home;
    }

    static Class ejbObjectClass;

    /**
     * True when c is an EJBObject type. The EJBObject class is looked up on first use and kept in
     * the static field.
     */
    boolean isBeanType(Class c) {
        if (ejbObjectClass == null)
            ejbObjectClass = loadClass("javax.ejb.EJBObject");
        return ejbObjectClass.isAssignableFrom(c);
    }

    /**
     * Adds an EntityBeanRelationListener, which is called when the resolver encounters a relationship attribute that
     * refers to another EJB object. Your listener implements the method -- updatingRelation(). This event is needed
     * when using EJBs that reference other EJBs. Each related EJB needs to have a corresponding EJB Home associated
     * with it.
     * @param er EntityBeanRelationListener, which receives relationship information
     * @throws TooManyListenersException if a relation listener is already registered
     */
    public void addEntityBeanRelationListener(EntityBeanRelationListener er) throws TooManyListenersException {
        if (er == null)
            throw new IllegalArgumentException();
        if (relationListener != null)
            throw new TooManyListenersException();
        relationListener = er;
    }

    /**
     * Removes an Entity Bean Relationship Listener.
     * @param er EntityBeanRelationListener that was listening
     * @throws IllegalArgumentException if er is not the registered listener
     */
    public void removeEntityBeanRelationListener(EntityBeanRelationListener er) {
        // Matched by identity; passing null when no listener is registered succeeds and changes
        // nothing.
        if (relationListener != er)
            throw new IllegalArgumentException();
        relationListener = null;
    }

    /**
     * Adds an EntityBeanUpdateListener, which takes over updating the entity bean for each changed row.
     * @param eu EntityBeanUpdateListener that is notified when a row is updated
     * @throws TooManyListenersException if this method has already been called
     */
    public void addEntityBeanUpdateListener(EntityBeanUpdateListener eu) throws TooManyListenersException {
        if (eu == null)
            throw new IllegalArgumentException();
        if (updateListener != null)
            throw new TooManyListenersException();
        updateListener = eu;
    }

    /**
     * Removes an Update Listener.
     * @param er EntityBeanUpdateListener that was listening
     * @throws IllegalArgumentException if er is not the registered listener
     */
    public void removeEntityBeanUpdateListener(EntityBeanUpdateListener er) {
        if (updateListener != er)
            throw new IllegalArgumentException();
        updateListener = null;
    }

    /**
     * Adds an EntityBeanRemoveListener, which allows you to implement your remove method.
     * @param er EntityBeanRemoveListener that is notified when deleting row
     * @throws TooManyListenersException if this method has already been called
     */
    public void addEntityBeanRemoveListener(EntityBeanRemoveListener er) throws TooManyListenersException {
        if (er == null)
            throw new IllegalArgumentException();
        if (removeListener != null)
            throw new TooManyListenersException();
        removeListener = er;
    }

    /**
     * Removes an EntityBeanRemoveListener.
     * @param er EntityBeanRemoveListener that was listening
     * @throws IllegalArgumentException if er is not the registered listener
     */
    public void removeEntityBeanRemoveListener(EntityBeanRemoveListener er) {
        if (removeListener != er)
            throw new IllegalArgumentException();
        removeListener = null;
    }

    /**
     * Adds an EntityBeanCreateListener, which allows you to implement your create method.
     * @param ec EntityBeanCreateListener that is notified when creating a record
     * @throws TooManyListenersException if this method has already been called
     */
    public void addEntityBeanCreateListener(EntityBeanCreateListener ec) throws TooManyListenersException {
        if (ec == null)
            throw new IllegalArgumentException();
        if (createListener != null)
            throw new TooManyListenersException();
        createListener = ec;
    }

    /**
     * Removes a Create Listener
     * @param er EntityBeanCreateListener that was listening
     * @throws IllegalArgumentException if er is not the registered listener
     */
    public void removeEntityBeanCreateListener(EntityBeanCreateListener er) {
        if (createListener != er)
            throw new IllegalArgumentException();
        createListener = null;
    }

    /**
     * Updates a record (which has changed) back to its entity bean.
     * @param storageSet DataSet being updated
     * @param changedRow is a ReadWriteRow containing the modified field values
     */
    public void updateRow(DataSet storageSet, ReadWriteRow changedRow) {
        // The listener or the default path gets a copy of the whole current row of storageSet.
        DataRow dataSetRow = new DataRow(storageSet);
        storageSet.copyTo(dataSetRow);
        // A registered update listener replaces the find-and-store path completely.
        if (updateListener != null)
            updateListener.update(new EntityBeanUpdateEvent(this, dataSetRow));
        else {
            Object primaryKey = getPrimaryKey(dataSetRow);
            // Without a primary key the row cannot be matched to a bean.
            if (primaryKey == null)
                throw new EJBException(Res.nullPrimaryKey);
            try {
                // Finds the bean through the bound findByPrimaryKey method of the home, then
                // copies the row's values into it.
                EJBObject ejbObject = (EJBObject) getFindByPrimaryKeyMethod().invoke(ejbHome, new Object[] {primaryKey});
                storeDataRowToEntityBean(dataSetRow, ejbObject);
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
     * Removes the entity bean of the current row by its primary key, or passes the row to the remove listener.
     * @param storageSet DataSet being updated
     */
    public void deleteRow(DataSet storageSet) {
        DataRow dataSetRow = new DataRow(storageSet);
        storageSet.copyTo(dataSetRow);
        // A registered remove listener replaces the default remove-by-primary-key path.
        if (removeListener != null)
            removeListener.remove(new EntityBeanRemoveEvent(this, dataSetRow));
        else {
            Object primaryKey = getPrimaryKey(dataSetRow);
            if (primaryKey == null)
                throw new EJBException(Res.nullPrimaryKey);
            try {
                // Removes through the remove method bound on the home, passing only the primary
                // key.
                getRemoveMethod().invoke(ejbHome, new Object[] {primaryKey});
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
        // Inserts have no default path, so without a create listener every inserted row fails.
        if (createListener != null) {
            DataRow dataSetRow = new DataRow(storageSet);
            storageSet.copyTo(dataSetRow);
            createListener.create(new EntityBeanCreateEvent(this, dataSetRow));
        } else
            throw new EJBException(Res.cannotAddRow);
    }

    /**
     * Sets the EJB Home interface associated with this EntityBeanResolver. The home is used to find and remove the
     * entity beans; its class and the remote interface class from its metadata are bound to the resolver.
     * @param eh EJBHome interface to the bean or remote EJB
     */
    public void setEjbHome(EJBHome eh) {

        // Setting the same home again does nothing. Setting null binds null classes. The field is
        // assigned before the metadata is read, so it keeps the new home even if binding then
        // throws.
        if (ejbHome != eh) {
            ejbHome = eh;
            try {
                bindMethods(eh == null ? null : eh.getClass(),
                            eh == null ? null : eh.getEJBMetaData().getRemoteInterfaceClass());
            }
            catch (Exception ex) {
                throw new EJBException(ex);
            }
        }
    }

    /**
     * Gets the home interface associated with this EntityBeanResolver. See setEjbHome() for a more detailed
     * description.
     * @return EJBHome interface to the bean or remote EJB
     */
    public EJBHome getEjbHome() {
        return ejbHome;
    }
}
