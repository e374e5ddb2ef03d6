/*
 * Maps entity bean getters to data set columns and copies getter results into row variants.
 * Subclasses set the bean info. getGetterMethods filters its getters with isProvidableColumn and
 * caches the result, and getColumns and storeValues both walk that list in the same order, so
 * column positions and value offsets line up. A getter that returns an EJB object type expands
 * into one read-only column per providable getter of the related bean, plus a hidden key column.
 * Every row ends with the bean's own hidden primary key column.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetData;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Provider;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBException;

public abstract class EntityBeanProviderBase extends Provider {
  /**
   * Class objects loaded lazily by name on first use and shared by all instances.
   */
  static Class ejbLocalObjectClass;
  static Class setClass;
  static Class collectionClass;
  /**
   * Introspector for the bean's own interface. It must be set before columns or values are
   * requested, because hasSetter and getGetterMethods read it.
   */
  private BeanIntrospector beanInfo=null;
  /**
   * Introspectors of related bean classes, keyed by class name and filled by lookupBeanInfo.
   */
  private Hashtable metadataCache;
  /**
   * Property names that restrict which getters become columns; null means no restriction.
   */
  private String[] fields;
  private Method[] getterMethods;
  private boolean provideCollections=false;

  static Class loadClass(String className){
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Repeated requests for the same class name reuse the cached introspector, so each related class
   * is introspected once per provider.
   */
  BeanIntrospector lookupBeanInfo(Class cl) {
    BeanIntrospector bi=(BeanIntrospector)metadataCache.get(cl.getName());
    if (bi==null) {
      bi=new BeanIntrospector(cl);
      metadataCache.put(cl.getName(),bi);
    }
    return bi;
  }

  boolean hasSetter(Method method) {
    // The setter name replaces the getter's first three characters, so getName gives setName; a
    // getter with no such setter yields a read-only column.
    String name="set"+method.getName().substring(3);
    Method m=beanInfo.findSetter(name);
    return m!=null;
  }

  abstract boolean isEjbObjectClass(Class cl);

  void setBeanInfo(BeanIntrospector beanInfo) {
    this.beanInfo=beanInfo;
  }

  BeanIntrospector getBeanInfo() {
    return beanInfo;
  }

  public Column createSingleColumn(Method method) {
    // The column name is the getter name minus its first three characters, so getPrice gives
    // Price, and the type comes from the bean info's type code for the return type.
    Column column = new Column(method.getName().substring(3), null,
                               beanInfo.getTypeCode(method.getReturnType()));

    if (!hasSetter(method)) {
      column.setReadOnly(true);
      column.setEditable(false);
    }
    return column;
  }

  public Column[] createMultipleColumns(Method method) {
    BeanIntrospector bi=lookupBeanInfo(method.getReturnType());
    Method[] getters=bi.getGetters();
    Column[] columns;
    Vector v=new Vector();
    // The prefix is the related class's simple name plus a dot, so com.x.Customer gives
    // "Customer."; a name without a dot is kept as it is, with no dot added.
    String columnPrefix=method.getReturnType().getName();
    int dotPosition=columnPrefix.lastIndexOf('.');
    if (dotPosition!=-1) columnPrefix=columnPrefix.substring(dotPosition+1)+".";
    for (int i=0;i<getters.length;i++) {
      Method getter=getters[i];

      Class clazz=getter.getReturnType();

      // storeMethodValueToColumns applies this same filter, and the two must match or values land
      // in the wrong columns.
      if (isProvidableColumn(getter) && // interested only in provided columns
          !(ejbLocalObjectClass!=null?ejbLocalObjectClass:(ejbLocalObjectClass=loadClass("javax.ejb.EJBLocalObject"))).isAssignableFrom(clazz) // skip EJBLocalObjects
          ) {
        Column column = new Column(columnPrefix+getter.getName().substring(3), null,
                                   bi.getTypeCode(clazz));
        // Columns taken from a related bean are display only.
        column.setReadOnly(true);
        column.setEditable(false);
        v.addElement(column);
      }
    }

    // now add the hidden primary key column of the related bean
    String pkColumnName=method.getReturnType().getName()+"."+method.getName().substring(3)+".ejbPrimaryKey";
    // The key column uses the full class name, so getCustomer returning com.x.Customer gives
    // com.x.Customer.Customer.ejbPrimaryKey.
    Column pkc=new Column(pkColumnName, null, 17);
    pkc.setHidden(true);
    v.addElement(pkc);

    columns=new Column[v.size()];
    v.toArray(columns);
    return columns;
  }

  public Column[] getColumns(Method method) {
    Column[] columns;

    // A return type that is an EJB object expands into several columns; any other type maps to
    // exactly one.
    if (isEjbObjectClass(method.getReturnType()))
      columns=createMultipleColumns(method);
    else {
      columns=new Column[1];
      columns[0]=createSingleColumn(method);
    }
    return columns;
  }

  public Column getPrimaryKeyColumn(int rowIdHint) {
    Column pkc = new Column("ejbPrimaryKey",null,17);
    // bit 2 of the hint asks for a row id column
    if ((rowIdHint&2)!=0) pkc.setRowId(true);
    pkc.setHidden(true);
    pkc.setReadOnly(true);
    pkc.setEditable(false);
    return pkc;
  }

  /**
   * Columns follow getter order, each getter expanded in place, with the bean's own primary key
   * column appended last; storeValues writes values in this same order.
   */
  public Column[] getColumns(int rowIdHint) {
    Vector v=new Vector();
    Method[] getterMethods=getGetterMethods();
    for (int i=0;i<getterMethods.length;i++) {
      Column[] columns=getColumns(getterMethods[i]);
      for (int j=0;j<columns.length;j++)
        v.addElement(columns[j]);
    }
    v.addElement(getPrimaryKeyColumn(rowIdHint));
    Column[] columns=new Column[v.size()];
    v.toArray(columns);
    return columns;
  }

  protected boolean isProvidableColumn(Method getterMethod) {
    // collections and sets are provided only when collections are enabled;
    // if fields are given, the column must also be named there
    Class clazz=getterMethod.getReturnType();
    boolean result=isProvideCollections() ||
      (!(clazz.equals(collectionClass!=null?collectionClass:(collectionClass=loadClass("java.util.Collection")))) && // not for collections
      !(clazz.equals(setClass!=null?setClass:(setClass=loadClass("java.util.Set")))) // not for sets
      );
    if (result && fields!=null) {
      // the column is a candidate, but let's check that it corresponds to the column set
      String methodName=getterMethod.getName();
      // property name with a lower-case first letter
      String fieldName=methodName.substring(3,4).toLowerCase()+methodName.substring(4);
      // field not found in fields unless the loop finds it
      result=false;
      // does the field appear in the array?
      for (int i=0;i<fields.length;i++) {
        // Only the first letter is lowered, so getFirstName matches "firstName" but not
        // "FirstName" or "firstname".
        if (fields[i].equals(fieldName)) {
          result=true;
          break;
        }
      }
    }
    return result;
  }

  void resetCache() {
    // Clearing getterMethods makes the next getGetterMethods call rebuild from the current bean
    // info; metadataCache is kept.
    getterMethods=null;
    beanInfo=null;
  }

  void storeValues(Column[] columns, Variant[] variants, Object o) {
    // offset is the next column position; each getter advances it by the number of columns it
    // produced in getColumns.
    int offset=0;
    Method[] getterMethods=getGetterMethods();

    try {
      for (int i=0;i<getterMethods.length;i++) {
        Object methodResult=getterMethods[i].invoke(o);
        if (isEjbObjectClass(getterMethods[i].getReturnType())) {
          // this is a multiple column
          offset+=storeMethodValueToColumns(columns,variants,methodResult,offset,getterMethods[i].getReturnType());
        } else
          offset+=storeMethodValueToColumn(columns[offset],variants[offset],methodResult);
      }
        // The last variant receives the bean's own primary key, matching the column getColumns
        // appends last.
        Object methodResult=getBeanInfo().getPrimaryKeyMethod().invoke(o);
        variants[offset].setObject(methodResult);
      } catch(Exception ex) {
        ex.printStackTrace();
        throw new EJBException(ex);
      }

    }

  public int storeMethodValueToColumn(Column column, Variant var,Object methodValue) {
    // A null getter result becomes an assigned null whatever the column type.
    if (methodValue == null)
      var.setAssignedNull();
    else {

      // The column's type code selects the typed setter, and the value is cast to the matching
      // wrapper, so a getter whose result does not fit its column type throws ClassCastException.
      switch (column.getDataType()) {
        case 11: var.setBoolean( ( (Boolean) methodValue).booleanValue()); break;
        case 2: var.setByte( ( (Byte) methodValue).byteValue()); break;
        case 3: var.setShort( ( (Short) methodValue).shortValue()); break;
        case 4: var.setInt( ( (Integer) methodValue).intValue()); break;
        case 5: var.setLong( ( (Long) methodValue).longValue()); break;
        case 10: var.setBigDecimal( (BigDecimal) methodValue); break;
        case 16: var.setString(methodValue.toString()); break;
        case 13: var.setDate( (Date) methodValue); break;
        case 14: var.setTime( (Time) methodValue); break;
        case 6: var.setFloat( ( (Float) methodValue).floatValue()); break;
        case 7: var.setDouble( ( (Double) methodValue).doubleValue()); break;
        // This type code is refused with an EJBException instead of being stored.
        case 12: throw new EJBException(Res.illegalType);
        case 15: var.setTimestamp( (Timestamp) methodValue); break;
        case 17: var.setObject(methodValue); break;
        // Type codes not listed leave the variant unchanged.
        default :
      }
    }
    // A plain getter always uses exactly one column.
    return 1;
  }

  public int storeMethodValueToColumns(Column[] columns,Variant[] variants,Object methodValue, int variantIndex, Class returnType) {
    BeanIntrospector bi=lookupBeanInfo(returnType);

    Method[] getters=bi.getGetters();
    // offset counts only getters that pass the filter, so it indexes the related columns starting
    // at variantIndex.
    int offset=0;

    try {

      for (int i=0;i<getters.length;i++) {
        Method getter=getters[i];
        Class clazz=getter.getReturnType();
        if (isProvidableColumn(getter) && // interested only in provided columns
            !(ejbLocalObjectClass!=null?ejbLocalObjectClass:(ejbLocalObjectClass=loadClass("javax.ejb.EJBLocalObject"))).isAssignableFrom(clazz) // skip EJBLocalObjects
            ) {
          // handle the case when methodValue is null

          Object param=methodValue==null? null : getter.invoke(methodValue);

          offset+=storeMethodValueToColumn(columns[offset+variantIndex],variants[offset+variantIndex],param);
        }
      }

      // and now the primary key!
      Method method=null;
      Object o=null;
      // With no related bean or no primary key method, the key column gets a null object.
      if (methodValue!=null) {
        method = bi.getPrimaryKeyMethod();
        if (method!=null)
          o=method.invoke(methodValue);
      }
      variants[variantIndex+offset].setObject(o);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new EJBException(ex);
    }
    // Returns the number of columns used, including the key; for example, two providable getters
    // give 3.
    return offset+1;
  }

  public Method[] getGetterMethods() {
    if (getterMethods==null) {
      Vector v=new Vector();
      // The result is cached until resetCache, so later changes to fields or provideCollections
      // apply only after the cache is cleared.
      for (int i=0;i<beanInfo.getGetters().length;i++) {
        if (isProvidableColumn(beanInfo.getGetters()[i]))
          v.addElement(beanInfo.getGetters()[i]);
      }
      getterMethods=new Method[v.size()];
      v.toArray(getterMethods);
    }
    return getterMethods;
  }

  public void setFields(String[] fields) {
    this.fields=fields;
  }

  public String[] getFields() {
    return fields;
  }

  public boolean isProvideCollections() {
    return provideCollections;
  }

  public void setProvideCollections(boolean provideCollections) {
    this.provideCollections=provideCollections;
  }

  /**
   * Unlike EntityBeanConnection.provideDataSets, a data set with no matching paramData entry keeps
   * its current parameter row; only an entry that exists but is null clears it.
   */
  public static DataSetData[] getDataSets(StorageDataSet[] datasets, RowData[] paramData, RowData[] extraData) {
    DataSetData[] data=new DataSetData[datasets.length];

    for (int i=0;i<datasets.length;i++) {
      StorageDataSet ds=datasets[i];
      if (paramData!=null && i<paramData.length) {
        ParameterRow pr=null;
        if (paramData[i]!=null)
          pr=paramData[i].extract();
        ds.getProvider().setParameterRow(pr);
      }
      if (!ds.isOpen()) ds.open(); else ds.refresh();
      data[i]=DataSetData.extractDataSet(ds);
      ds.empty();
    }
    return data;
  }

  public EntityBeanProviderBase() {
    super();
    provideCollections=false;
    getterMethods=null;
    fields=null;
    metadataCache=new Hashtable();
  }
}
