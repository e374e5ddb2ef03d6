// Stand-in for the dataset library's StorageDataSet (that library is not in this repository):
// columns and rows held in memory. Each row is loaded, or inserted, updated or deleted and pending
// until its changes are resolved; deleted rows stay stored, out of sight, until then.
package com.borland.dx.dataset;

import java.io.Serializable;
import java.util.Vector;

public class StorageDataSet extends DataSet {
  public static final int LOADED = 0;
  public static final int INSERTED = 1;
  public static final int UPDATED = 2;
  public static final int DELETED = 4;

  static class Row implements Serializable {
    Variant[] values;
    int status;
  }

  private Provider provider;
  private Resolver resolver;
  private boolean open;
  private int metaDataUpdate;
  Vector rows = new Vector();
  private Row current;
  private Variant[] loadBuffer;

  public StorageDataSet getStorageDataSet() { return this; }

  public Provider getProvider() { return provider; }
  public void setProvider(Provider provider) { this.provider = provider; }
  public Resolver getResolver() { return resolver; }
  public void setResolver(Resolver resolver) { this.resolver = resolver; }
  public Column[] getColumns() { return columns; }
  public int getMetaDataUpdate() { return metaDataUpdate; }
  public void setMetaDataUpdate(int metaDataUpdate) { this.metaDataUpdate = metaDataUpdate; }
  public boolean isOpen() { return open; }

  public void open() {
    if (!open) {
      open = true;
      if (provider != null)
        provider.provideData(this, true);
      goToRow(0);
    }
  }

  public void refresh() {
    open = true;
    empty();
    provider.provideData(this, false);
    goToRow(0);
  }

  public void empty() {
    rows.removeAllElements();
    goTo(null);
  }

  void setColumns(Column[] columns) {
    super.setColumns(columns);
    empty();
  }

  /** Adds a copy of these values as a row of this status. */
  void addRow(Variant[] from, int status) {
    Row row = new Row();
    row.values = new Variant[columns.length];
    for (int i = 0; i < columns.length; i++) {
      row.values[i] = new Variant();
      row.values[i].setVariant(from[i]);
    }
    row.status = status;
    rows.addElement(row);
    goTo(row);
  }

  public Variant[] startLoading(Object loader, int rowStatus, boolean append) {
    loadBuffer = new Variant[columns.length];
    for (int i = 0; i < columns.length; i++)
      loadBuffer[i] = new Variant();
    return loadBuffer;
  }

  public void loadRow() { addRow(loadBuffer, LOADED); }

  public void endLoading() { loadBuffer = null; }

  public boolean saveChangesSupported() { return resolver != null; }

  /** The resolver resolves the changes of the given data set. */
  public void saveChanges(DataSet dataSet) { resolver.resolveData(dataSet); }

  public void saveChanges() {
    saveChanges(this);
    markResolved();
  }

  /** Deleted rows go, the others become loaded rows. */
  public void markResolved() {
    for (int i = rows.size() - 1; i >= 0; i--) {
      Row row = (Row)rows.elementAt(i);
      if (row.status == DELETED)
        rows.removeElementAt(i);
      row.status = LOADED;
    }
    goToRow(0);
  }

  private void goTo(Row row) {
    current = row;
    values = row == null ? null : row.values;
  }

  /** Moves to the given row of all stored rows, deleted ones included; false past the last. */
  public boolean goToStoredRow(int index) {
    if (index >= rows.size())
      return false;
    goTo((Row)rows.elementAt(index));
    return true;
  }

  /** The status of the current row. */
  public int getStatus() { return current.status; }

  public int getRowCount() {
    int count = 0;
    for (int i = 0; i < rows.size(); i++)
      if (((Row)rows.elementAt(i)).status != DELETED)
        count++;
    return count;
  }

  /** Moves to the given row of those not deleted; false when there is none. */
  public boolean goToRow(int index) {
    for (int i = 0; i < rows.size(); i++) {
      Row row = (Row)rows.elementAt(i);
      if (row.status != DELETED && index-- == 0) {
        goTo(row);
        return true;
      }
    }
    return false;
  }

  /** Adds an empty row, pending as inserted, and moves to it. */
  public void insertRow() { addRow(new DataRow(this).values, INSERTED); }

  /** An inserted row goes at once; any other stays, pending as deleted, until resolved. */
  public void deleteRow() {
    if (current.status == INSERTED)
      rows.removeElement(current);
    current.status = DELETED;
    goToRow(0);
  }

  Variant edit(String columnName) {
    if (current.status == LOADED)
      current.status = UPDATED;
    return super.edit(columnName);
  }
}
