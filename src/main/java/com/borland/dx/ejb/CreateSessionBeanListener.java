/*
 * Callback that receives a CreateSessionBeanEvent when a session bean is being created.
 */
package com.borland.dx.ejb;

import java.util.EventListener;

public interface CreateSessionBeanListener extends EventListener {
  public void creating(CreateSessionBeanEvent e);
}
