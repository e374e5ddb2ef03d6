/*
 * Runs one full round trip between a client data set and entity beans through a session bean. main
 * creates three Item beans keyed by their names and binds a session home that wraps an ItemsBean
 * under the JNDI name "Items". It then builds an EjbClientDataSet that looks that name up. The
 * client's method name "Items" pairs with the bean's provideItems and resolveItems. provideItems
 * fills the bean's StorageDataSet through an EntityBeanProvider, and resolveItems applies the
 * client's changes to it through an EntityBeanResolver. The one environment table, used both to
 * bind and to connect, is what lets host and client reach the same context.
 */
package example;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetData;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.ejb.EjbClientDataSet;
import com.borland.dx.ejb.EntityBeanConnection;
import com.borland.dx.ejb.EntityBeanCreateEvent;
import com.borland.dx.ejb.EntityBeanCreateListener;
import com.borland.dx.ejb.EntityBeanFindEvent;
import com.borland.dx.ejb.EntityBeanFindListener;
import com.borland.dx.ejb.EntityBeanProvider;
import com.borland.dx.ejb.EntityBeanResolver;
import com.borland.dx.ejb.RowData;
import com.borland.dx.ejb.SessionBeanConnection;

import container.EjbContainer;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.naming.InitialContext;

/**
 * A session bean serves Item entity beans to a client's EjbClientDataSet: the client opens the
 * data set, changes a price, inserts and deletes a row, saves, and refreshes. The host's part is
 * played by the container stand-in, with the session home bound in an in-memory JNDI context.
 */
public class ItemsExample {
  public interface Item extends EJBObject {
    String getName();
    void setName(String name);
    BigDecimal getPrice();
    void setPrice(BigDecimal price);
  }

  public interface ItemHome extends EJBHome {
    Item create(Object name);
    Item findByPrimaryKey(Object name) throws FinderException;
    Collection findAll();
  }

  public interface Items extends EJBObject {
    DataSetData[] provideItems(RowData[] parameters, RowData[] extra);
    DataSetData[] resolveItems(DataSetData[] changes);
  }

  public interface ItemsHome extends EJBHome {
    Items create();
  }

  /** The session bean: its data set is filled from the items and resolved back to them. */
  public static class ItemsBean implements EntityBeanFindListener, EntityBeanCreateListener {
    /**
     * Used by the listeners below to find every item and to create new ones; the provider and
     * resolver receive the same home in the constructor.
     */
    private ItemHome home;
    /**
     * The server-side data set that both the provider and the resolver are attached to;
     * provideItems and resolveItems pass it to EntityBeanConnection on each call.
     */
    private StorageDataSet items = new StorageDataSet();

    /**
     * Wires the provider and resolver to the same home and registers this bean as the find
     * listener, which picks the rows, and as the create listener, which handles inserted rows.
     */
    public ItemsBean(ItemHome home) throws Exception {
      this.home = home;
      EntityBeanProvider provider = new EntityBeanProvider();
      provider.setEjbHome(home);
      provider.addEntityBeanFindListener(this);
      EntityBeanResolver resolver = new EntityBeanResolver();
      resolver.setEjbHome(home);
      resolver.addEntityBeanCreateListener(this);
      items.setProvider(provider);
      items.setResolver(resolver);
    }

    /**
     * Hands over every item, so each Item bean becomes one row when the data set is provided.
     */
    public void findEntityBeans(EntityBeanFindEvent e) {
      e.setEntityBeanCollection(home.findAll());
    }

    /**
     * The Name column is the primary key passed to create, so an inserted row needs Name set
     * before saving. storeDataRowToEntityBean then copies the row's other values, such as Price,
     * into the new bean; the "Screw" row in main becomes a bean keyed "Screw" with price 0.05.
     */
    public void create(EntityBeanCreateEvent e) {
      Item item = home.create(e.getDataRow().getObject("Name"));
      e.getEntityBeanResolver().storeDataRowToEntityBean(e.getDataRow(), item);
    }

    public DataSetData[] provideItems(RowData[] parameters, RowData[] extra) {
      return EntityBeanConnection.provideDataSets(new StorageDataSet[] { items }, parameters, extra);
    }

    public DataSetData[] resolveItems(DataSetData[] changes) {
      return EntityBeanConnection.saveChanges(changes, new DataSet[] { items });
    }
  }

  /**
   * goToRow returns false once the index passes the last row, which ends the loop; an empty data
   * set prints only the title.
   */
  static void print(String title, EjbClientDataSet items) {
    System.out.println(title);
    for (int i = 0; items.goToRow(i); i++)
      System.out.println("  " + items.getObject("Name") + "  " + items.getObject("Price"));
  }

  public static void main(String[] args) throws Exception {
    // the host: entity beans, and the session home in JNDI
    ItemHome itemHome = (ItemHome)EjbContainer.entityHome(ItemHome.class, Item.class);
    // Each pair is a name and a price; the name is also the primary key given to create.
    String[][] rows = { { "Bolt", "0.25" }, { "Nut", "0.10" }, { "Washer", "0.02" } };
    for (int i = 0; i < rows.length; i++) {
      Item item = itemHome.create(rows[i][0]);
      item.setName(rows[i][0]);
      item.setPrice(new BigDecimal(rows[i][1]));
    }
    // The same table is given to the client connection below, so the binding made here is visible
    // to the client's lookup.
    Hashtable environment = new Hashtable();
    environment.put("java.naming.factory.initial", "org.osjava.sj.MemoryContextFactory");
    environment.put("org.osjava.sj.jndi.shared", "true");
    // rebind replaces any earlier binding of "Items" rather than failing when the name is taken.
    new InitialContext(environment).rebind("Items", EjbContainer.sessionHome(ItemsHome.class, Items.class, new ItemsBean(itemHome)));

    // the client
    SessionBeanConnection connection = new SessionBeanConnection();
    connection.setContextEnvironment(environment);
    connection.setJndiName("Items");
    EjbClientDataSet items = new EjbClientDataSet();
    items.setSessionBeanConnection(connection);
    items.setMethodName("Items");
    items.open();
    print("Before saving:", items);
    // Row 0 (key "Bolt") gets price 0.30, row 1 (key "Nut") is deleted, and a new row "Screw" at
    // 0.05 is inserted; all three stay pending until saveChanges.
    items.goToRow(0);
    items.setBigDecimal("Price", new BigDecimal("0.30"));
    items.goToRow(1);
    items.deleteRow();
    items.insertRow();
    items.setString("Name", "Screw");
    items.setBigDecimal("Price", new BigDecimal("0.05"));
    // Sends the pending rows to the session bean, where the update and delete go to the existing
    // beans and the insert goes through the create listener.
    items.saveChanges();
    // Fetches the rows again from the beans, so the second printout shows what the beans now hold
    // rather than the client's cached edits.
    items.refresh();
    print("After saving and refreshing:", items);
  }
}
