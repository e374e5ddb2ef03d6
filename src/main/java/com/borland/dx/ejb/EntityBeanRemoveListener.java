package com.borland.dx.ejb;

import java.util.EventListener;

/**
 * Implement this interface to receive further information from the reference EntityBeanResolver when a DataSet attempts
 * to remove a record.
 */
public interface EntityBeanRemoveListener extends EventListener {

    /**
     * Implement this method in order to control the actual bean deletion. The desired bean can be located by using the
     * primary key value stored in the DataRow.
     * @param e EntityBeanRemoveEvent that describes the record's primary key
     */
    public void remove(EntityBeanRemoveEvent e);

}
