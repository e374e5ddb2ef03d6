/*
 * Row event whose source is an EntityBeanResolver and which carries the changed DataRow to
 * EntityBeanCreateListener.create.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataRow;

public class EntityBeanCreateEvent extends DataRowEvent {
  public EntityBeanResolver getEntityBeanResolver() {
    return (EntityBeanResolver)this.source;
  }

  EntityBeanCreateEvent(EntityBeanResolver source, DataRow changes) {
    super(source, changes);
  }
}
