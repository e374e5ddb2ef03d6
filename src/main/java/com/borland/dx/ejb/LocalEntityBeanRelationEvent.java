package com.borland.dx.ejb;

import java.util.EventObject;

import javax.ejb.EJBLocalHome;

/**
 * Contains information resulting from a LocalEntityBeanRelationListener implementation's attempt to locate other
 * entity beans.
 */

public class LocalEntityBeanRelationEvent extends EventObject {

    /**
     * Stays null unless the listener sets it, and locateHome then returns null for this relation.
     */
    private EJBLocalHome ejbLocalHome = null; // can be set by listener

    /**
     * Set once by the constructor; the listener reads it to decide which home to supply.
     */
    private Class ejbLocalClass; // class of target in relation

    public Class getEjbLocal() {
        return ejbLocalClass;
    }

    /**
     * Identify the "related" EntityBean's home.
     * @param ejbLocalHome EJBLocalHome of the related object
     */
    public void setEjbLocalHome(EJBLocalHome ejbLocalHome) {
        this.ejbLocalHome = ejbLocalHome;
    }

    /**
     * Gets the home of the related EJB Object object once it is identified.
     */
    public EJBLocalHome getEjbLocalHome() {
        return ejbLocalHome;
    }

    public LocalEntityBeanResolver getLocalEntityBeanResolver() {
        return (LocalEntityBeanResolver) source;
    }

    /**
     * Package-private, so only the resolver in this package creates this event.
     */
    LocalEntityBeanRelationEvent(LocalEntityBeanResolver source, Class ejbLocalClass) {
        super(source);
        this.ejbLocalClass = ejbLocalClass;
    }

}
