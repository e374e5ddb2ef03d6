/*
 * Reflects once, at construction, over a bean class's public methods, and sorts them into getters
 * and setters. It also builds a table that maps Java type names to integer type codes. The
 * constructor must read the methods before filtering them, and the lookups rely on the arrays and
 * table it fills. Setters are found by exact name with a linear scan, and unmapped types fall back
 * to one default code.
 */
package com.borland.dx.ejb;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Vector;

class BeanIntrospector
{
  /**
   * Keyed by fully qualified class name or by primitive keyword such as "int"; each primitive
   * shares its code with its wrapper class.
   */
  private Hashtable typeCodes;
  private Method[] allMethods = null;
  private Method[] getters = null;
  private Method[] setters = null;
  private Class beanClass;

  /**
   * Uses Class.getName(), so int.class and Integer.class both give 0x04, and any class not in the
   * table, such as java.util.Date, gets 0x11.
   */
  int getTypeCode(Class clazz)
  {
    int retValue;
    Object code = typeCodes.get(clazz.getName());
    if (null == code)
    {
      retValue = 0x11;
    }
    else
    {
      retValue = ((Integer)code).intValue();
    }
    return retValue;
  }

  void initTypeCodes()
  {
    typeCodes = new Hashtable();
    typeCodes.put("java.lang.String", new Integer(0x10)); //USTRING
    typeCodes.put("java.lang.Long", new Integer(0x05)); //LONG
    typeCodes.put("java.lang.Short", new Integer(0x03)); //SHORT
    typeCodes.put("java.lang.Boolean", new Integer(0x0B)); //BOOLEAN
    typeCodes.put("java.lang.Character", new Integer(0x10)); //USTRING
    typeCodes.put("java.lang.Byte", new Integer(0x02)); //BYTE
    typeCodes.put("java.lang.Float", new Integer(0x06)); //FLOAT
    typeCodes.put("java.lang.Double", new Integer(0x07)); //DOUBLE
    typeCodes.put("java.lang.Integer", new Integer(0x04)); //INT
    typeCodes.put("java.math.BigDecimal", new Integer(0x0A)); //BIG_DECIMAL
    typeCodes.put("int", new Integer(0x04)); //INT
    typeCodes.put("long", new Integer(0x05)); //LONG
    typeCodes.put("short", new Integer(0x03)); //SHORT
    typeCodes.put("float", new Integer(0x06)); //FLOAT
    typeCodes.put("double", new Integer(0x07)); //DOUBLE
    typeCodes.put("boolean", new Integer(0x0B)); //BOOLEAN
    typeCodes.put("char", new Integer(0x10)); //USTRING
    typeCodes.put("byte", new Integer(0x02)); //BYTE
    typeCodes.put("java.sql.Time", new Integer(0x0E)); //SQL_TIME
    typeCodes.put("java.sql.Timestamp", new Integer(0x0F)); //SQL_TIMESTAMP
    typeCodes.put("java.sql.Date", new Integer(0x0D)); //SQL_DATE
  }

  /**
   * A setter is public, returns void and takes one argument, and its name is
   * "set" plus at least one character.
   */
  boolean isSetter(Method method)
  {
    // The public test is a bitmask, so public static methods pass too. For example,
    // setName(String) is a setter, while set() or setA(int, int) is not.
    if (((method.getModifiers() & Modifier.PUBLIC) != 0) &&
        (method.getReturnType().getName().equals("void")))
    {
      String methodName = method.getName();
      if (!(method.getParameterTypes().length == 1 &&
          methodName.startsWith("set") &&
          methodName.length() > 3))
      {
        return false;
      }
    }
    else
      return false;
    return true;
  }

  boolean isGetter(Method method)
  {
    // The excluded names keep the standard EJB object accessors and Object.getClass from being
    // taken as bean properties.
    if (((method.getModifiers() & Modifier.PUBLIC) != 0) && (!method.getReturnType().getName().equals("void")))
    {
      String methodName = method.getName();
      if (!(method.getParameterTypes().length == 0 &&
            methodName.startsWith("get") &&
            methodName.length() > 3 &&
            !methodName.equals("getEJBHome") &&
            !methodName.equals("getHandle") &&
            !methodName.equals("getPrimaryKey") &&
            !methodName.equals("getClass") &&
            !methodName.equals("getEJBLocalHome")))
      {
        return false;
      }
    }
    else
      return false;
    return true;
  }

  /**
   * Matching is exact and case-sensitive, and the first hit wins, so overloads sharing a name
   * can't be told apart. Returns null when nothing matches. Requires collectSetters to have run.
   */
  Method findSetter(String methodName)
  {
    for (int i = 0; i < setters.length; i++)
    {
      if (methodName.equals(setters[i].getName()))
      {
        return setters[i];
      }
    }
    return null;
  }

  /**
   * Any exception from the lookup, including a missing method, becomes a null result.
   */
  Method getPrimaryKeyMethod()
  {
    Method method = null;

    try
    {
      method = com.fourthpass.runtimedh.ReflectionSupport.findMethod(
        this.beanClass, "getPrimaryKey", null);
    }
    catch (Exception ex)
    {
      return null;
    }
    return method;
  }

  /**
   * Keeps the order getMethods reports, which Java does not specify, so which of two same-named
   * setters findSetter returns is not fixed.
   */
  void collectSetters()
  {
    Vector vect = new Vector();
    Method curr;

    for (int i = 0; i < allMethods.length; i++)
    {
      curr = allMethods[i];
      if (isSetter(curr))
      {
        vect.addElement(curr);
      }
    }
    setters = new Method[vect.size()];
    vect.toArray(setters);
  }

  void collectGetters()
  {
    Vector vect = new Vector();
    Method curr;

    for (int i = 0; i < allMethods.length; i++)
    {
      curr = allMethods[i];
      if (isGetter(curr))
      {
        vect.addElement(curr);
      }
    }
    getters = new Method[vect.size()];
    vect.toArray(getters);
  }

  Method[] getSetters()
  {
    return setters;
  }
  Method[] getGetters()
  {
    return getters;
  }
  Method[] getAllMethods()
  {
    return allMethods;
  }

	/**
	 * getMethods includes inherited public methods, and it must be read before the collect calls,
	 * which iterate allMethods.
	 */
	BeanIntrospector(Class beanClass)
  {
    getters = null;
    setters = null;
    this.beanClass = beanClass;
    allMethods = beanClass.getMethods();
    collectGetters();
    collectSetters();
    initTypeCodes();
  }
}
