/*
 * Callback that an EntityBeanProvider calls during provideData so the listener can supply entity
 * beans.
 */
package com.borland.dx.ejb;

import java.util.EventListener;

public interface EntityBeanFindListener extends EventListener {
  public void findEntityBeans(EntityBeanFindEvent e);
}
