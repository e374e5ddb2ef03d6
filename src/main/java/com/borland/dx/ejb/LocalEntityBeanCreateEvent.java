/*
 * Carries the copied row from LocalEntityBeanResolver.insertRow to its create listener; the getter
 * casts the source back.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataRow;

public class LocalEntityBeanCreateEvent extends DataRowEvent {

    public LocalEntityBeanResolver getLocalEntityBeanResolver() {
        return (LocalEntityBeanResolver) source;
    }

    LocalEntityBeanCreateEvent(LocalEntityBeanResolver eu, DataRow dataRow) {
        super(eu, dataRow);
    }
}
