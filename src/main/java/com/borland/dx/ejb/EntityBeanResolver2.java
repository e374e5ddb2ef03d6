/*
 * Resolves DataSet changes through entity beans instead of a database, and copies DataRow columns
 * into a bean by reflection. bindMethods must run first: it builds the introspector for the bean
 * class and picks findByPrimaryKey and remove(Object) off the home class. copyColumnToBean then
 * relies on that introspector to find setters. Subclasses decide how a home is located and which
 * classes count as beans. Saving is handed to EjbResolutionManager, and the database members do
 * nothing.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetData;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.ResolutionException;
import com.borland.dx.sql.dataset.SQLResolver;

import java.lang.reflect.Method;

import javax.ejb.EJBException;

abstract class EntityBeanResolver2
    extends SQLResolver
{

  private Method findByPrimaryKeyMethod = null;
  private static String findMethodName = "findByPrimaryKey";
  private Method removeMethod = null;
  private BeanIntrospector introspector = null;
  /**
   * Shared by all instances; loaded on first use in bindMethods and reused afterwards.
   */
  static Class objectClass = null;

  /**
   * Turns the checked ClassNotFoundException into an unchecked error, so callers need no try
   * block.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Clearing both methods first means that null classes, or a home without them, leave nulls
   * rather than values from an earlier bind.
   */
  void bindMethods(Class homeClass, Class beanClass)
  {
    int i;
    setFindByPrimaryKeyMethod(null);
    setRemoveMethod(null);
    try
    {
      if (homeClass == null || beanClass == null)
      {
        setIntrospector(null);
        return;
      }
      setIntrospector(new BeanIntrospector(beanClass));
      Method[] methods = homeClass.getMethods();
      for (i = 0; i < methods.length; i++)
      {
        // Any parameter list is accepted, and a later match replaces an earlier one until both
        // methods have been found.
        if (methods[i].getName().equals(findMethodName))
        {
          setFindByPrimaryKeyMethod(methods[i]);
        }
        else if (methods[i].getName().equals("remove")
                 && methods[i].getParameterTypes().length == 1)
        {
          Class parmTypes[] = methods[i].getParameterTypes();
          // Only remove(Object) is kept; any other single-argument remove, such as remove(Handle),
          // is skipped.
          if (parmTypes[0].equals(objectClass == null
                                  ? objectClass = loadClass("java.lang.Object")
                                  : objectClass))
            setRemoveMethod(methods[i]);
        }
        if (null != getFindByPrimaryKeyMethod()
            && null != getRemoveMethod())
          break;
      }

    }
    catch (Exception ex)
    {
      // Any failure while binding, including one from the introspector, surfaces as an unchecked
      // EJBException.
      throw new EJBException(ex);
    }
  }

  void setIntrospector(BeanIntrospector i)
  {
    introspector = i;
  }

  BeanIntrospector getIntrospector()
  {
    return introspector;
  }

  void setRemoveMethod(Method method)
  {
    removeMethod = method;
  }

  Method getRemoveMethod()
  {
    return removeMethod;
  }

  void setFindByPrimaryKeyMethod(Method method)
  {
    findByPrimaryKeyMethod = method;
  }

  Method getFindByPrimaryKeyMethod()
  {
    return findByPrimaryKeyMethod;
  }

  abstract Object locateHome(Class beanClass);

  abstract boolean isBeanType(Class clazz);

  /**
   * Always returns 1, so the caller advances one column per call. Read-only columns are skipped. A
   * name without a dot maps to set<name>. A name ending ".ejbPrimaryKey" with type 0x11 is treated
   * as a reference to another bean. Any other dotted name is ignored.
   */
  int copyColumnToBean(DataRow dataRow, int columnIndex, Object bean)
  {
    try
    {
      Column column = dataRow.getColumn(columnIndex);

      if (!column.isReadOnly())
      {
        String columnName = column.getColumnName();
        int indexOfDot = columnName.indexOf('.');

        if (indexOfDot == -1)
        {
          // The column name is used as is, so column "Name" finds setName, but "name" looks for
          // setname and the bean is left unchanged.
          Method setter = getIntrospector().findSetter("set".concat(
              column.getColumnName()));

          if (setter != null)
          {
            // A null value is passed straight to the setter, whatever its parameter type.
            if (dataRow.isNull(columnName))
            {
              Object[] args =
                  {
                  null};
              setter.invoke(bean, args);
            }
            else
            {
              // Each case reads the value with the getter for the column's data type and boxes it;
              // the codes agree with BeanIntrospector's table. For example, a column of type 4 is
              // read with getInt and passed as an Integer. Type 0xC is rejected, and a code with
              // no case leaves the bean field as it was.
              switch(column.getDataType())
              {
              case 0xC:
                throw new EJBException(Res.illegalType);

              case 2:
                {
                  Object[] args =
                      {
                      new Byte(dataRow.getByte(columnIndex))};
                  setter.invoke(bean, args);
                  break;
                }
              case 3:
                {
                  Object[] args =
                      {
                      new Short(dataRow.getShort(columnIndex))};
                  setter.invoke(bean, args);
                  break;
                }
              case 4:
                {
                  Object[] args =
                      {
                      new Integer(dataRow.getInt(columnIndex))};
                  setter.invoke(bean, args);
                  break;
                }
              case 5:
                {
                  Object[] args =
                      {
                      new Long(dataRow.getLong(columnIndex))};
                  setter.invoke(bean, args);
                  break;
                }
              case 6:
                {
                  Object[] args =
                      {
                      new Float(dataRow.getFloat(columnIndex))};
                  setter.invoke(bean, args);
                  break;
                }
              case 7:
                {
                  Object[] args =
                      {
                      new Double(dataRow.getDouble(columnIndex))};
                  setter.invoke(bean, args);
                  break;
                }
              case 0x10:
                {
                  Object[] args =
                      {
                      dataRow.getString(columnIndex)};
                  setter.invoke(bean, args);
                  break;
                }
              case 0xB:
                {
                  Object[] args =
                      {
                      new Boolean(dataRow.getBoolean(columnIndex))};
                  setter.invoke(bean, args);
                  break;
                }
              case 0xA:
                {
                  Object[] args =
                      {
                      dataRow.getBigDecimal(columnIndex)};
                  setter.invoke(bean, args);
                  break;
                }
              case 0xD:
                {
                  Object[] args =
                      {
                      dataRow.getDate(columnIndex)};
                  setter.invoke(bean, args);
                  break;
                }
              case 0xE:
                {
                  Object[] args =
                      {
                      dataRow.getTime(columnIndex)};
                  setter.invoke(bean, args);
                  break;
                }
              case 0xF:
                {
                  Object[] args =
                      {
                      dataRow.getTimestamp(columnIndex)};
                  setter.invoke(bean, args);
                  break;
                }
              // The code BeanIntrospector gives unmapped classes; the stored object is passed
              // through unconverted.
              case 0x11:
                {
                  Object[] args =
                      {
                      dataRow.getObject(columnIndex)};
                  setter.invoke(bean, args);
                  break;
                }
              default:
                // leave the default value
              }
            }
          }
        }
        else if (columnName.endsWith(".ejbPrimaryKey") &&
                 column.getDataType() == 0x11)
        {
          /*
           * Figure out what the className and corresponding
           * memberName are.
           */
          String annotation = columnName.substring(
              0, columnName.lastIndexOf('.'));
          // For "a.b.Item.Owner.ejbPrimaryKey", annotation is "a.b.Item.Owner", memberName "Owner"
          // and className "a.b.Item". A name with no dot before the member makes substring throw,
          // and the catch below wraps that.
          int dotIndex = annotation.lastIndexOf('.');
          String memberName = annotation.substring(
              dotIndex + 1);
          String className = annotation.substring(0, dotIndex);
          Class beanClass = com.fourthpass.runtimedh.ReflectionSupport.loadClass(
              className);

          // The subclass decides whether the loaded class is a bean; if not, the column is skipped
          // entirely.
          if (isBeanType(beanClass))
          {
            /*
             * Get the bean whose ejbPrimaryKey is defined by
             * this column.
             */
            Object childHome = this.locateHome(beanClass);
            Object childBean = null;

            if (childHome != null)
            {
              // The column's stored object is used directly as the key argument.
              Object primaryKey = dataRow.getObject(columnIndex);
              Method[] methods = null;

              // A null key, or no located home, leaves childBean null, and that null is still
              // passed to the setter below.
              if (primaryKey != null)
              {
                methods = childHome.getClass().getMethods();

                // This looks up findByPrimaryKey on the located home and calls it with the row's
                // key value.
                Method findMethod = null;
                // Looks up by name on the located home's runtime class, taking the first
                // findByPrimaryKey found; this is separate from the method picked in bindMethods.
                for (int i = 0; i < methods.length; i++)
                  if (methods[i].getName().equals(findMethodName))
                  {
                    findMethod = methods[i];
                    break;
                  }
                childBean = findMethod.invoke(childHome,
                    primaryKey);
              }
            }
            /*
             * Once we figure out childBean we find the
             * matching setter on the parent bean and assign it
             * to the primaryKey-mapped member.
             */
            // set<memberName>, e.g. setHomeAddress for "com.x.Address.HomeAddress.ejbPrimaryKey"
            Method setter = getIntrospector().findSetter("set".concat(memberName));

            if (setter != null)
            {
              Object[] args =
                  {
                  childBean};
              setter.invoke(bean, args);
            }
          }
        }
      }
    }
    catch (Exception ex)
    {
      // Every failure, including one thrown inside a setter, becomes an EJBException, so one bad
      // column ends the whole row copy.
      throw new EJBException(ex);
    }
    return 1;
  }

  /**
   * This is the internally called method that writes the
   * columns of a DataRow to an EntityBean.
   */
  public void storeDataRowToEntityBean(DataRow dataRow,
                                       Object entityBean)
  {
    try
    {
      // x advances by copyColumnToBean's return of 1, so each column index is visited once, in
      // order.
      for (int x = 0; x < dataRow.getColumnCount();)
        x += copyColumnToBean(dataRow, x, entityBean);
    }
    catch (Exception ex)
    {
      // An EJBException raised by copyColumnToBean is wrapped again here as the cause of a new
      // one.
      throw new EJBException(ex);
    }
  }

  public void resolveData(DataSet dataset)
  {
    // A new manager for each call, so nothing carries over between resolutions.
    EjbResolutionManager erm = new EjbResolutionManager();

    erm.saveChanges(dataset);
  }

  /**
   * Loads each DataSetData into the DataSet at the same index, so dsds needs at least as many
   * entries as dataSets. If a ResolutionException is caught, returns the contents of its error
   * data sets; otherwise returns null.
   */
  public static DataSetData[] saveChanges(DataSetData[] dsds,
      DataSet[] dataSets)
  {
    EjbResolutionManager erm = new EjbResolutionManager();
    for (int i = 0; i < dataSets.length; ++i)
    {
      dsds[i].loadDataSet(dataSets[i]);
    }
    try
    {
      erm.saveChanges(dataSets);
    }
    catch (ResolutionException rex)
    {
      rex.printStackTrace();
      StorageDataSet[] errorDataSets = rex.getErrorDataSets();
      DataSetData[] dsDatas = new DataSetData[errorDataSets.length];

      for (int i = 0; i < errorDataSets.length; ++i)
      {
        // Extracting comes before empty(), since emptying first would leave nothing to send back.
        dsDatas[i] = DataSetData.extractDataSet(errorDataSets[i]);
        errorDataSets[i].empty();
      }
      return dsDatas;
    }

    return null;
  }

  /**
   * Returns null unless getColumn yields a column named "ejbPrimaryKey".
   */
  public Object getPrimaryKey(DataRow row)
  {
    Object primaryKey = null;
    if (null != row.getColumn("ejbPrimaryKey"))
      primaryKey = row.getObject("ejbPrimaryKey");
    return primaryKey;
  }


  public void closeStatements(StorageDataSet dataset)
  {
    //Do nothing
  }

  /**
   * No database is used, so the setter ignores its argument and getDatabase returns null.
   */
  public void setDatabase(Database dataBase)
  {
    //Do nothing
  }

  public Database getDatabase()
  {
    return null;
  }

  EntityBeanResolver2()
  {
    removeMethod = null;
    introspector = null;
  }
}
