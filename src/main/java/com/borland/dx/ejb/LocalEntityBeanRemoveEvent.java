/*
 * Carries the copied row from LocalEntityBeanResolver.deleteRow to its remove listener; the getter
 * casts the source back.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataRow;

public class LocalEntityBeanRemoveEvent extends DataRowEvent {

    public LocalEntityBeanResolver getLocalEntityBeanResolver() {
        return (LocalEntityBeanResolver) source;
    }

    LocalEntityBeanRemoveEvent(LocalEntityBeanResolver eu, DataRow dataRow) {
        super(eu, dataRow);
    }
}
