/*
 * Row event whose source is an EntityBeanResolver and which carries the changed DataRow to removal
 * listeners.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataRow;

public class EntityBeanRemoveEvent extends DataRowEvent {
  public EntityBeanResolver getEntityBeanResolver() {
    return (EntityBeanResolver)this.source;
  }

  EntityBeanRemoveEvent(EntityBeanResolver source, DataRow changes) {
    super(source, changes);
  }
}
