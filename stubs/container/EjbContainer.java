// Stand-in for an EJB container, the host that hands a session bean its homes and beans: an
// in-memory one on java.lang.reflect.Proxy, for the example and the tests. An entity home
// (EJBHome or EJBLocalHome) keeps its beans by primary key; a bean keeps its properties; a session
// home's create() gives a remote interface whose calls go to a plain bean object.
package container;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.ejb.EJBMetaData;
import javax.ejb.ObjectNotFoundException;

public class EjbContainer implements InvocationHandler {
  private Class homeInterface;
  private Class beanInterface;
  private Object sessionBean;
  private Object home;
  private LinkedHashMap beans = new LinkedHashMap();

  /**
   * A home of entity beans of that interface, none at first: create(primaryKey),
   * findByPrimaryKey, findAll, remove(primaryKey) and getEJBMetaData.
   */
  public static Object entityHome(Class homeInterface, Class beanInterface) {
    return new EjbContainer(homeInterface, beanInterface, null).home;
  }

  /** A session home whose create() gives a remote interface handing each call to the bean's method of that name. */
  public static Object sessionHome(Class homeInterface, Class remoteInterface, Object bean) {
    return new EjbContainer(homeInterface, remoteInterface, bean).home;
  }

  private EjbContainer(Class homeInterface, Class beanInterface, Object sessionBean) {
    this.homeInterface = homeInterface;
    this.beanInterface = beanInterface;
    this.sessionBean = sessionBean;
    home = proxy(homeInterface, this);
  }

  static Object proxy(Class type, InvocationHandler handler) {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
  }

  static Object objectMethod(Object proxy, Method method, Object[] args) {
    if (method.getName().equals("equals"))
      return Boolean.valueOf(proxy == args[0]);
    if (method.getName().equals("hashCode"))
      return Integer.valueOf(System.identityHashCode(proxy));
    return proxy.getClass().getInterfaces()[0].getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    String name = method.getName();
    if (method.getDeclaringClass() == Object.class)
      return objectMethod(proxy, method, args);
    if (name.equals("getHomeInterfaceClass"))
      return homeInterface;
    if (name.equals("getRemoteInterfaceClass"))
      return beanInterface;
    if (name.equals("getEJBMetaData"))
      return proxy(EJBMetaData.class, this);
    if (proxy != home) {
      // a session bean's remote interface
      if (name.equals("getEJBHome"))
        return home;
      try {
        return sessionBean.getClass().getMethod(name, method.getParameterTypes()).invoke(sessionBean, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    if (sessionBean != null)
      return proxy(beanInterface, this);
    if (name.equals("create")) {
      Object bean = proxy(beanInterface, new Entity(args[0]));
      beans.put(args[0], bean);
      return bean;
    }
    if (name.equals("findAll"))
      return new ArrayList(beans.values());
    if (name.equals("remove")) {
      beans.remove(args[0]);
      return null;
    }
    Object bean = beans.get(args[0]);
    if (bean == null)
      throw new ObjectNotFoundException(String.valueOf(args[0]));
    return bean;
  }

  /** One entity bean: its primary key and properties. */
  class Entity implements InvocationHandler {
    private Object primaryKey;
    private HashMap properties = new HashMap();

    Entity(Object primaryKey) {
      this.primaryKey = primaryKey;
    }

    public Object invoke(Object proxy, Method method, Object[] args) {
      String name = method.getName();
      if (method.getDeclaringClass() == Object.class)
        return objectMethod(proxy, method, args);
      if (name.equals("getPrimaryKey"))
        return primaryKey;
      if (name.equals("getEJBHome") || name.equals("getEJBLocalHome"))
        return home;
      if (name.equals("isIdentical"))
        return Boolean.valueOf(proxy == args[0]);
      if (name.equals("remove")) {
        beans.remove(primaryKey);
        return null;
      }
      if (name.startsWith("set")) {
        properties.put(name.substring(3), args[0]);
        return null;
      }
      Object value = properties.get(name.substring(3));
      // an unset primitive property gives its zero
      if (value == null && method.getReturnType().isPrimitive())
        return Array.get(Array.newInstance(method.getReturnType(), 1), 0);
      return value;
    }
  }
}
