package com.borland.dx.ejb;

import java.util.EventListener;

/**
 * Entity bean remove listener is used to pass delete information when resolving DataSet changes to a EntityBean.
 */
public interface LocalEntityBeanRemoveListener extends EventListener {

    /**
     * Implement this method in order to control the actual bean deletion. This cleanly separates deletion behavior and
     * update behavior.
     * @param er  LocalEntityBeanRemoveEvent that describes the delete
     */
    public void remove(LocalEntityBeanRemoveEvent er);

}
