package com.borland.dx.ejb;

import java.util.EventListener;

/**
 * Implement this interface to let the LocalEntityBeanResolver hand you each row that is updated.
 */
public interface LocalEntityBeanUpdateListener extends EventListener {

  /**
   * Implement this method to take control over updating the entity bean of a changed record.
   * @param eu LocalEntityBeanUpdateEvent that describes a tentative update
   */
  public void update(LocalEntityBeanUpdateEvent eu);

}
