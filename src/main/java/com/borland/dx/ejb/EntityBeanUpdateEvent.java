package com.borland.dx.ejb;

import com.borland.dx.dataset.DataRow;

/**
 * Entity bean update event is used to pass update information when resolving DataSet changes to a
 * EntityBean.
 */
public class EntityBeanUpdateEvent extends DataRowEvent {

    /**
     * @return EntityBeanResolver that fired this event
     */
    public EntityBeanResolver getEntityBeanResolver() {
        // source is always the resolver given to the constructor, so this cast cannot fail.
        return (EntityBeanResolver) source;
    }

    /**
     * Package-private, so only resolvers in this package fire this event.
     */
    EntityBeanUpdateEvent(EntityBeanResolver eu, DataRow dataRow) {
        super(eu, dataRow);
    }

}
