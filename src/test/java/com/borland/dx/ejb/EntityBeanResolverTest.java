/*
 * Tests an EntityBeanResolver writing a data set's pending changes back to remote customer beans.
 * The resolver helper supplies two listeners: a relation listener that points a changed address
 * key at the addresses' home, and a create listener that makes a bean for each inserted row, keyed
 * by its Name. Further tests show update and remove listeners taking over from the default writes,
 * and a row with a null primary key failing while it stays pending.
 */
package com.borland.dx.ejb;

import static org.junit.Assert.*;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.sql.dataset.ResolutionException;

import javax.ejb.ObjectNotFoundException;

import org.junit.Test;

public class EntityBeanResolverTest {
  /**
   * Rows seen by the update and remove listeners, kept so the test can check them after saving.
   */
  DataRow updated, removed;

  static EntityBeanResolver resolver(final Beans beans) throws Exception {
    EntityBeanResolver resolver = new EntityBeanResolver();
    resolver.setEjbHome(beans.customers);
    resolver.addEntityBeanRelationListener(new EntityBeanRelationListener() {
      // Called when a reference column changes. Without the addresses' home the new key A2 could
      // not be turned into an Address bean; the assert checks which remote interface the event
      // reports.
      public void updatingRelation(EntityBeanRelationEvent e) {
        assertEquals(Address.class, e.getEntityRemoteClass());
        e.setEjbHome(beans.addresses);
      }
    });
    resolver.addEntityBeanCreateListener(new EntityBeanCreateListener() {
      public void create(EntityBeanCreateEvent e) {
        // The key is the Name value, so the inserted row "Cid" is later found by the key "Cid".
        Object bean = beans.customers.create(e.getDataRow().getObject("Name"));
        e.getEntityBeanResolver().storeDataRowToEntityBean(e.getDataRow(), bean);
      }
    });
    return resolver;
  }

  @Test
  public void writesUpdatesDeletesAndInsertsBackToTheBeans() throws Exception {
    Beans beans = new Beans();
    StorageDataSet ds = beans.dataSet();
    ds.setResolver(resolver(beans));
    ds.open();
    // C2 is renamed, rerated to 2.5 and pointed at A2; C1 is deleted; Cid is inserted. After
    // saving, two rows remain, C2 and Cid.
    ds.goToRow(1);
    ds.setString("Name", "Bobby");
    ds.setObject("Rating", Float.valueOf(2.5f));
    ds.setObject(EntityBeanProviderTest.ADDRESS_KEY, "A2");
    ds.goToRow(0);
    ds.deleteRow();
    ds.insertRow();
    ds.setString("Name", "Cid");
    ds.setObject("Rating", Float.valueOf(1f));
    ds.saveChanges();

    Customer bob = beans.customer("C2");
    assertEquals("Bobby", bob.getName());
    assertEquals(2.5f, bob.getRating(), 0f);
    assertSame(beans.addresses.findByPrimaryKey("A2"), bob.getHomeAddress());
    assertEquals("Cid", beans.customer("Cid").getName());
    try {
      beans.customer("C1");
      fail();
    } catch (ObjectNotFoundException expected) {
    }
    assertEquals(2, ds.getRowCount());
    // The current row is back to LOADED, meaning its change is no longer pending.
    assertEquals(StorageDataSet.LOADED, ds.getStatus());
  }

  @Test
  public void updateAndRemoveListenersTakeOver() throws Exception {
    Beans beans = new Beans();
    StorageDataSet ds = beans.dataSet();
    EntityBeanResolver resolver = new EntityBeanResolver();
    resolver.setEjbHome(beans.customers);
    // With update and remove listeners registered, the resolver hands them the rows instead of
    // writing to the beans, so C1 keeps its name and C2 still exists.
    resolver.addEntityBeanUpdateListener(new EntityBeanUpdateListener() {
      public void update(EntityBeanUpdateEvent e) {
        updated = e.getDataRow();
      }
    });
    resolver.addEntityBeanRemoveListener(new EntityBeanRemoveListener() {
      public void remove(EntityBeanRemoveEvent e) {
        removed = e.getDataRow();
      }
    });
    ds.setResolver(resolver);
    ds.open();
    ds.setString("Name", "Annie");
    ds.goToRow(1);
    ds.deleteRow();
    ds.saveChanges();
    assertEquals("Annie", updated.getObject("Name"));
    // The removed row carries the bean's key in ejbPrimaryKey, which a remove listener can use to
    // find the bean.
    assertEquals("C2", removed.getObject("ejbPrimaryKey"));
    assertEquals("Ann", beans.customer("C1").getName());
    assertEquals("Bob", beans.customer("C2").getName());
  }

  @Test
  public void aRowWithoutPrimaryKeyFailsAndStaysPending() throws Exception {
    Beans beans = new Beans();
    StorageDataSet ds = beans.dataSet();
    ds.setResolver(resolver(beans));
    ds.open();
    // Clearing the key makes saving fail with nullPrimaryKey. The error data set holds that one
    // row, and the row stays UPDATED so it can be fixed and saved again.
    ds.setObject("ejbPrimaryKey", null);
    try {
      ds.saveChanges();
      fail();
    } catch (ResolutionException e) {
      assertEquals(Res.nullPrimaryKey, e.getMessage());
      assertEquals(1, e.getErrorDataSets()[0].getRowCount());
    }
    ds.goToRow(0);
    assertEquals(StorageDataSet.UPDATED, ds.getStatus());
  }
}
