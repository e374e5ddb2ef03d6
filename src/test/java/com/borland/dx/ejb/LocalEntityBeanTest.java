/*
 * Repeats the provider and resolver checks for local entity beans, where the interface to
 * introspect is set with setEjbLocal and the homes are EJBLocalHome. Each test first replaces
 * found with local beans, since the fixture defaults to remote ones. It also covers an update to a
 * bean removed directly through its home, and setEjbLocal refusing a remote interface.
 */
package com.borland.dx.ejb;

import static org.junit.Assert.*;

import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.sql.dataset.ResolutionException;

import java.util.Vector;

import javax.ejb.EJBException;
import javax.ejb.ObjectNotFoundException;

import org.junit.Test;

public class LocalEntityBeanTest {
  /**
   * Same pattern as the remote key column, with the local address interface's qualified name.
   */
  static final String ADDRESS_KEY = "com.borland.dx.ejb.LocalAddress.HomeAddress.ejbPrimaryKey";

  @Test
  public void providesRowsFromLocalBeans() throws Exception {
    Beans beans = new Beans();
    beans.found = beans.localCustomers.findAll();
    StorageDataSet ds = beans.localDataSet();
    ds.open();
    // Four columns: Name, LocalAddress.City, the hidden address key and ejbPrimaryKey;
    // LocalCustomer has no rating or code getters.
    assertEquals(4, ds.getColumnCount());
    assertFalse(ds.getColumn("Name").isReadOnly());
    assertTrue(ds.getColumn("LocalAddress.City").isReadOnly());
    assertTrue(ds.getColumn(ADDRESS_KEY).isHidden());
    assertEquals(2, ds.getRowCount());
    assertEquals("Ann", ds.getObject("Name"));
    assertEquals("Oslo", ds.getObject("LocalAddress.City"));
    assertEquals("A1", ds.getObject(ADDRESS_KEY));
    assertEquals("C1", ds.getObject("ejbPrimaryKey"));

    beans.found = beans.localCustomers.findByPrimaryKey("C2");
    ds.refresh();
    assertEquals(1, ds.getRowCount());
    assertEquals("Bob", ds.getObject("Name"));

    Vector v = new Vector(beans.localCustomers.findAll());
    beans.found = v.elements();
    ds.refresh();
    assertEquals(2, ds.getRowCount());
  }

  @Test
  public void writesChangesBackToLocalBeans() throws Exception {
    final Beans beans = new Beans();
    beans.found = beans.localCustomers.findAll();
    StorageDataSet ds = beans.localDataSet();
    LocalEntityBeanResolver resolver = new LocalEntityBeanResolver();
    resolver.setEjbLocal(LocalCustomer.class);
    resolver.setEjbLocalHome(beans.localCustomers);
    resolver.addLocalEntityBeanRelationListener(new LocalEntityBeanRelationListener() {
      public void updatingRelation(LocalEntityBeanRelationEvent e) {
        // Supplies the local address home, so a changed key such as A2 can be turned into a
        // LocalAddress bean.
        e.setEjbLocalHome(beans.localAddresses);
      }
    });
    resolver.addLocalEntityBeanCreateListener(new LocalEntityBeanCreateListener() {
      public void create(LocalEntityBeanCreateEvent e) {
        Object bean = beans.localCustomers.create(e.getDataRow().getObject("Name"));
        e.getLocalEntityBeanResolver().storeDataRowToEntityBean(e.getDataRow(), bean);
      }
    });
    ds.setResolver(resolver);
    ds.open();
    // Same edits as the remote resolver test: C2 is renamed and pointed at A2, C1 is deleted, and
    // Cid is inserted with its name as key.
    ds.goToRow(1);
    ds.setString("Name", "Bobby");
    ds.setObject(ADDRESS_KEY, "A2");
    ds.goToRow(0);
    ds.deleteRow();
    ds.insertRow();
    ds.setString("Name", "Cid");
    ds.saveChanges();

    LocalCustomer bob = (LocalCustomer)beans.localCustomers.findByPrimaryKey("C2");
    assertEquals("Bobby", bob.getName());
    assertSame(beans.localAddresses.findByPrimaryKey("A2"), bob.getHomeAddress());
    assertEquals("Cid", ((LocalCustomer)beans.localCustomers.findByPrimaryKey("Cid")).getName());
    try {
      beans.localCustomers.findByPrimaryKey("C1");
      fail();
    } catch (ObjectNotFoundException expected) {
    }

    // The bean behind the row now at position 0 is removed through the home, so the next save of
    // an edit to that row fails with entityDeleted as the ResolutionException message.
    ds.goToRow(0);
    beans.localCustomers.remove(ds.getObject("ejbPrimaryKey"));
    ds.setString("Name", "Bob");
    try {
      ds.saveChanges();
      fail();
    } catch (ResolutionException e) {
      assertEquals(Res.entityDeleted, e.getMessage());
    }
  }

  @Test
  public void ejbLocalMustBeAnEJBLocalObject() {
    LocalEntityBeanProvider provider = new LocalEntityBeanProvider();
    try {
      // A remote interface is refused with notEjbLocalObject, and the provider keeps its previous
      // value, null.
      provider.setEjbLocal(Customer.class);
      fail();
    } catch (EJBException e) {
      assertEquals(Res.notEjbLocalObject, e.getMessage());
    }
    assertNull(provider.getEjbLocal());
  }
}
