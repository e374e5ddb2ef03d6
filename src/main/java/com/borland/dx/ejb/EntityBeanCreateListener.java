/*
 * Callback that receives an EntityBeanCreateEvent from an EntityBeanResolver.
 */
package com.borland.dx.ejb;

import java.util.EventListener;

public interface EntityBeanCreateListener extends EventListener {
  public void create(EntityBeanCreateEvent e);
}
