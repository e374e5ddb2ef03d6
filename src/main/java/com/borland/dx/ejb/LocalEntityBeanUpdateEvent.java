package com.borland.dx.ejb;

import com.borland.dx.dataset.DataRow;

/**
 * Entity bean update event is used to pass update information when resolving DataSet changes to a
 * EntityBean.
 */
public class LocalEntityBeanUpdateEvent extends DataRowEvent {

  /**
   * @return LocalEntityBeanResolver that fired this event
   */
  public LocalEntityBeanResolver getLocalEntityBeanResolver() {
    // source is always the resolver given to the constructor, so this cast cannot fail.
    return (LocalEntityBeanResolver) source;
  }

  LocalEntityBeanUpdateEvent(LocalEntityBeanResolver eu, DataRow dataRow) {
    super(eu, dataRow);
  }

}
