package com.borland.dx.ejb;

import java.util.EventListener;

/**
 * Implement this interface to let the EntityBeanResolver hand you each row that is updated.
 */
public interface EntityBeanUpdateListener extends EventListener {

    /**
     * Implement this method to take control over updating the entity bean of a changed record.
     * @param eu EntityBeanUpdateEvent that describes a tentative update
     */
    public void update(EntityBeanUpdateEvent eu);

}
