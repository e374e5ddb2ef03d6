package com.borland.dx.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Filled in by the find listener. The provider loads the single bean when one is set and ignores
 * any collection or enumeration.
 */
public class LocalEntityBeanFindEvent extends EntityBeanResultEvent {

    public LocalEntityBeanProvider getLocalEntityBeanProvider() {
        return (LocalEntityBeanProvider) source;
    }

    /*
     * this is here for the provider's convenience
     * if the Listener knows there will only be a single
     * Bean provided by the finder.
     */
    private EJBLocalObject entityBeanLocal;

    public EJBLocalObject getEntityBeanLocal() {
        return entityBeanLocal;
    }

    public void setEntityBeanLocal(EJBLocalObject entityBeanLocal) {
        this.entityBeanLocal = entityBeanLocal;
    }

    LocalEntityBeanFindEvent(LocalEntityBeanProvider elp) {
        super(elp);
    }
}
