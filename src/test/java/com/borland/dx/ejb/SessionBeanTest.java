/*
 * Runs client data sets against a session bean bound in an in-memory JNDI context. bindHomes binds
 * ShopBean under "Shop", and under "NoCreate" a home whose only create takes an argument. ShopBean
 * forwards provideItems and resolveItems to EntityBeanConnection over the Beans fixture and keeps
 * the last parameters and changes it received, so tests can inspect what crossed the connection.
 * The tests cover lookup, opening with a parameter row or without executeOnOpen, the errors for a
 * missing connection, method name or matching method, and saving with partial failure.
 */
package com.borland.dx.ejb;

import static org.junit.Assert.*;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetData;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.sql.dataset.ResolutionException;

import container.EjbContainer;

import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.Test;

interface Shop extends EJBObject {
  DataSetData[] provideItems(RowData[] parameters, RowData[] extra);
  DataSetData[] resolveItems(DataSetData[] changes);
}

interface ShopHome extends EJBHome {
  Shop create();
}

/**
 * Its only create takes an argument, so a connection looking for a create without arguments fails
 * with cantFindCreate.
 */
interface NoCreateHome extends EJBHome {
  Shop create(String name);
}

public class SessionBeanTest {
  /** The session bean: entity beans through EntityBeanConnection. */
  public static class ShopBean {
    Beans beans;
    RowData[] parameters;
    DataSetData[] changes;

    public DataSetData[] provideItems(RowData[] parameters, RowData[] extra) throws Exception {
      this.parameters = parameters;
      return EntityBeanConnection.provideDataSets(new StorageDataSet[] { beans.dataSet() }, parameters, extra);
    }

    public DataSetData[] resolveItems(DataSetData[] changes) throws Exception {
      this.changes = changes;
      return EntityBeanConnection.saveChanges(changes, new DataSet[] { beans.dataSet() });
    }
  }

  /**
   * JUnit makes a new instance per test, so each test gets its own environment and bean, and
   * bindHomes rebinds with fresh Beans before every test.
   */
  Hashtable environment = new Hashtable();
  ShopBean bean = new ShopBean();
  EJBHome createdHome;

  @Before
  public void bindHomes() throws Exception {
    bean.beans = new Beans();
    environment.put("java.naming.factory.initial", "org.osjava.sj.MemoryContextFactory");
    environment.put("org.osjava.sj.jndi.shared", "true");
    InitialContext context = new InitialContext(environment);
    // rebind replaces the binding left by the previous test, so each test's lookup reaches its own
    // bean.
    context.rebind("Shop", EjbContainer.sessionHome(ShopHome.class, Shop.class, bean));
    context.rebind("NoCreate", EjbContainer.sessionHome(NoCreateHome.class, Shop.class, bean));
  }

  SessionBeanConnection connection() throws Exception {
    SessionBeanConnection connection = new SessionBeanConnection();
    connection.setContextEnvironment(environment);
    connection.setJndiName("Shop");
    return connection;
  }

  EjbClientDataSet items() throws Exception {
    EjbClientDataSet ds = new EjbClientDataSet();
    ds.setSessionBeanConnection(connection());
    ds.setMethodName("Items");
    return ds;
  }

  @Test
  public void connectsByJndiName() throws Exception {
    // Setting the JNDI name on a plain connection is enough to create the session bean through its
    // home.
    assertTrue(connection().getSessionBeanRemote() instanceof Shop);

    SessionBeanConnection connection = new SessionBeanConnection();
    connection.setContextEnvironment(environment);
    // The listener is added before setJndiName because the lookup fires it. With a listener
    // present, the connection hands it the home and holds no remote of its own afterwards.
    connection.addCreateSessionBeanListener(new CreateSessionBeanListener() {
      public void creating(CreateSessionBeanEvent e) {
        createdHome = e.getEjbHome();
      }
    });
    connection.setJndiName("Shop");
    assertTrue(createdHome instanceof ShopHome);
    assertNull(connection.getSessionBeanRemote());

    connection = new SessionBeanConnection();
    connection.setContextEnvironment(environment);
    try {
      connection.setJndiName("NoCreate");
      fail();
    } catch (DataSetException e) {
      assertEquals(Res.cantFindCreate, e.getMessage());
    }
  }

  @Test
  public void opensWithTheRowsTheBeanProvides() throws Exception {
    EjbClientDataSet ds = items();
    ParameterRow parameters = new ParameterRow();
    parameters.addColumn("Key", 16);
    parameters.setString("Key", "C1");
    ds.setParameterRow(parameters);
    ds.open();
    // Both customers come back; the Key parameter reaches the bean and the find listener but does
    // not filter.
    assertEquals(2, ds.getRowCount());
    assertEquals("Ann", ds.getObject("Name"));
    // The parameter row crosses to the bean as RowData, and the bean's provider passes it on to
    // the find listener.
    assertEquals("C1", bean.parameters[0].extract().getObject("Key"));
    assertEquals("C1", bean.beans.parameterRow.getObject("Key"));

    ds = items();
    // With executeOnOpen off, open gives an empty data set, and the later refresh fetches the
    // rows.
    ds.setExecuteOnOpen(false);
    ds.open();
    assertEquals(0, ds.getRowCount());
    ds.refresh();
    assertEquals(2, ds.getRowCount());
  }

  @Test
  public void providingNeedsAConnectionAMethodNameAndAMatchingMethod() throws Exception {
    EjbClientDataSet ds = new EjbClientDataSet();
    ds.setMethodName("Items");
    try {
      ds.open();
      fail();
    } catch (DataSetException e) {
      assertEquals(Res.noSessionBeanConnection, e.getMessage());
    }
    try {
      connection().provideDataSets(null, new DataSet[] { ds }, new ReadRow[1], null);
      fail();
    } catch (DataSetException e) {
      assertEquals(Res.noMethodName, e.getMessage());
    }
    ds = items();
    // No method on Shop matches the name Orders, so open fails with badMethodName.
    ds.setMethodName("Orders");
    try {
      ds.open();
      fail();
    } catch (DataSetException e) {
      assertEquals(Res.badMethodName, e.getMessage());
    }
  }

  @Test
  public void savesThePendingRowsAndReturnsTheFailedOnes() throws Exception {
    EjbClientDataSet ds = items();
    ds.open();
    // C1 is renamed, C2 deleted and Cid inserted. The bean's server data set has no resolver
    // create listener, so only the insert fails and comes back in the ResolutionException.
    ds.setString("Name", "Annie");
    ds.goToRow(1);
    ds.deleteRow();
    ds.insertRow();
    ds.setString("Name", "Cid");
    try {
      ds.saveChanges();
      fail();
    } catch (ResolutionException e) {
      StorageDataSet failed = e.getErrorDataSets()[0];
      assertEquals(1, failed.getRowCount());
      assertEquals("Cid", failed.getObject("Name"));
    }
    StorageDataSet sent = new StorageDataSet();
    bean.changes[0].loadDataSet(sent);
    // Stored rows 0 to 2 exist and 3 does not, so exactly three pending rows were sent: the
    // update, the delete and the insert.
    assertTrue(sent.goToStoredRow(2));
    assertFalse(sent.goToStoredRow(3));
    assertEquals("Annie", bean.beans.customer("C1").getName());
    try {
      bean.beans.customer("C2");
      fail();
    } catch (ObjectNotFoundException expected) {
    }
    // Applied rows are cleared on the client, while the failed insert stays pending as INSERTED.
    ds.goToRow(1);
    assertEquals(StorageDataSet.INSERTED, ds.getStatus());

    // An explicit SessionBeanResolver on the same connection takes over saving. Deleting the
    // pending Cid row drops its insert, the edit then lands on C1, the only row left, and this
    // save succeeds with the row back to LOADED.
    SessionBeanResolver resolver = new SessionBeanResolver();
    resolver.setSessionBeanConnection(ds.getSessionBeanConnection());
    ds.setResolver(resolver);
    ds.setMethodName("Items");
    ds.deleteRow();
    ds.setString("Name", "Anna");
    ds.saveChanges();
    assertEquals("Anna", bean.beans.customer("C1").getName());
    assertEquals(StorageDataSet.LOADED, ds.getStatus());
  }
}
