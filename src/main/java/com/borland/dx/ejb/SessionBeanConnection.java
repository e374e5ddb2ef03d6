/*
 * Connects data sets to a remote session bean through reflection. setJndiName looks up the bean's
 * home through a lazily built InitialContext and gets the remote object, either from a registered
 * CreateSessionBeanListener or by calling a no-argument create method. provideDataSets packs
 * client and parameter rows into RowData arrays, calls the bean method of the given name that
 * returns DataSetData[], and loads each result into the matching data set. resolveData sends each
 * data set's changes and turns any returned data into a ResolutionException. The remote object
 * must be set, by setJndiName or setSessionBeanRemote, before either call.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetData;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Designable;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.sql.dataset.ResolutionException;

import java.beans.Beans;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.TooManyListenersException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class SessionBeanConnection
  implements Designable
{
  /**
   * Cached Class for javax.ejb.EJBHome, loaded on the first setJndiName that performs a lookup.
   */
  static Class ejbHomeClass;
  private Hashtable contextEnvironment;
  /**
   * Holds at most one listener; when one is set, it replaces the default create call in
   * setJndiName.
   */
  private CreateSessionBeanListener createListener;
  private Context context;
  private EJBObject sessionBeanRemote;
  private String jndiName;
  
  /**
   * Matches by array class names: the method must return DataSetData[] and take exactly
   * (RowData[], RowData[]).
   */
  boolean isProvideMethod(Method m)
  {
    if ((m.getReturnType().getName().equals("[Lcom.borland.dx.dataset.DataSetData;")) && (m.getParameterTypes().length == 2) && (m.getParameterTypes()[0].getName().equals("[Lcom.borland.dx.ejb.RowData;")) && (m.getParameterTypes()[1].getName().equals("[Lcom.borland.dx.ejb.RowData;")))
    {

      return true;
    }
    return false;
  }
  
  /**
   * Matches a method of the form DataSetData[] m(DataSetData[]).
   */
  boolean isResolveMethod(Method m) {
    if ((m.getReturnType().getName().equals("[Lcom.borland.dx.dataset.DataSetData;")) && (m.getParameterTypes().length == 1) && (m.getParameterTypes()[0].getName().equals("[Lcom.borland.dx.dataset.DataSetData;")))
    {

      return true;
    }
    return false;
  }
  
  /**
   * Both checks throw DataSetException; a null or empty method name is rejected only after the
   * remote object is found to be set.
   */
  void checkConnected(String methodName) {
    if (sessionBeanRemote == null) {
      throw new DataSetException(Res.noSessionBeanRemote);
    }
    if ((methodName == null) || (methodName.length() == 0)) {
      throw new DataSetException(Res.noMethodName);
    }
  }
  
  /**
   * Does not call checkConnected, so callers must call it first. It takes the first method from
   * getMethods that has the name and the provide signature, and throws badMethodName if none
   * matches.
   */
  Method findProvideMethod(String methodName) {
    Method provideMethod = null;
    Method[] methods = sessionBeanRemote.getClass().getMethods();
    for (int i = 0; i < methods.length; i++) {
      if ((methods[i].getName().equals(methodName)) && (isProvideMethod(methods[i])))
      {
        provideMethod = methods[i]; break;
      }
    }
    
    if (provideMethod == null) {
      throw new DataSetException(Res.badMethodName);
    }
    return provideMethod;
  }
  
  Method findResolveMethod(String methodName) {
    checkConnected(methodName);
    Method resolveMethod = null;
    Method[] methods = getSessionBeanRemote().getClass().getMethods();
    for (int i = 0; i < methods.length; i++) {
      if ((methods[i].getName().equals(methodName)) && (isResolveMethod(methods[i])))
      {
        resolveMethod = methods[i]; break;
      }
    }
    
    if (resolveMethod == null) {
      throw new DataSetException(Res.badMethodName);
    }
    return resolveMethod;
  }
  
  public void resolveData(String methodName, DataSet[] dataSets) {
    // Called outside the try, so connection and lookup failures propagate as the DataSetException
    // thrown rather than through throwExceptionChain.
    Method resolveMethod = findResolveMethod(methodName);
    try {
      DataSetData[] inputData = new DataSetData[dataSets.length];
      for (int i = 0; i < dataSets.length; i++) {
        inputData[i] = DataSetData.extractDataSetChanges(dataSets[i]);
      }
      // An exception thrown by the bean arrives wrapped in InvocationTargetException and goes
      // through throwExceptionChain below.
      DataSetData[] outputData = (DataSetData[])resolveMethod.invoke(sessionBeanRemote, new Object[] { inputData });
      

      // a non-empty result carries the rows that failed to resolve
      if ((outputData != null) && (outputData.length > 0))
      {

        StorageDataSet[] outputStorage = new StorageDataSet[outputData.length];
        for (int i = 0; i < outputStorage.length; i++) {
          outputStorage[i] = new StorageDataSet();
          outputData[i].loadDataSet(outputStorage[i]);
          // Drops each result once it is loaded into its StorageDataSet, so only the storage
          // copies stay referenced.
          outputData[i] = null;
        }
        // The catch below also catches this exception and passes it to throwExceptionChain like
        // any other failure.
        throw new ResolutionException(5004, outputStorage, Res.resolveException);
      }
    }
    catch (Exception e) {
      DataSetException.throwExceptionChain(e);
    }
  }
  
  public void provideDataSets(String methodName, DataSet[] dataSets, ReadRow[] dataRows, ReadRow[] parameterRows) {
    try {
      checkConnected(methodName);
      Method provideMethod = findProvideMethod(methodName);
      RowData[] rowData = null;
      RowData[] parameterData = null;
      // A null array is passed to the bean as null, and null entries stay null in the RowData
      // array.
      if (dataRows != null) {
        rowData = new RowData[dataRows.length];
        for (int i = 0; i < dataRows.length; i++)
          if (dataRows[i] != null) {
            rowData[i] = new RowData();
            rowData[i].load(dataRows[i]);
          }
      }
      if (parameterRows != null) {
        parameterData = new RowData[parameterRows.length];
        for (int i = 0; i < parameterRows.length; i++)
          if (parameterRows[i] != null) {
            parameterData[i] = new RowData();
            parameterData[i].load(parameterRows[i]);
          }
      }
      DataSetData[] providedData = (DataSetData[])provideMethod.invoke(sessionBeanRemote, new Object[] { rowData, parameterData });
      

      // One result is needed per target data set; one data set with a two-element result fails
      // with the unexpected-return message naming the method.
      if ((providedData == null) || (providedData.length != dataSets.length)) {
        throw new DataSetException(Res.resourceTable.format(ResIndex._UnexpectedReturn, provideMethod.getName()));
      }
      
      for (int i = 0; i < providedData.length; i++) {
        providedData[i].loadDataSet(dataSets[i]);
      }
    } catch (Exception e) {
      // At design time, failures are dropped and the data sets keep whatever had been loaded into
      // them up to that point.
      if (!Beans.isDesignTime()) {
        DataSetException.throwExceptionChain(e);
      }
    }
  }
  
  /**
   * Built once from contextEnvironment; a later setContextEnvironment does not replace an existing
   * context.
   */
  public synchronized Context getContext() {
    if (context == null) {
      try {
        context = new InitialContext(contextEnvironment);
      } catch (Exception e) {
        DataSetException.throwExceptionChain(e);
      }
    }
    return context;
  }
  
  /**
   * Unicast: a null listener throws IllegalArgumentException, and a second listener throws
   * TooManyListenersException.
   */
  public synchronized void addCreateSessionBeanListener(CreateSessionBeanListener l) throws TooManyListenersException
  {
    if (l == null) {
      throw new IllegalArgumentException();
    }
    if (createListener != null) {
      throw new TooManyListenersException();
    }
    createListener = l;
  }
  
  /**
   * Only the registered listener can be removed; any other argument throws
   * IllegalArgumentException.
   */
  public synchronized void removeCreateSessionBeanListener(CreateSessionBeanListener l) {
    if (createListener != l) {
      throw new IllegalArgumentException();
    }
    createListener = null;
  }
  
  public EJBObject getSessionBeanRemote()
  {
    return sessionBeanRemote;
  }
  
  public void setSessionBeanRemote(EJBObject sessionBeanRemote) { this.sessionBeanRemote = sessionBeanRemote; }
  
  public Hashtable getContextEnvironment() {
    return contextEnvironment;
  }
  
  public void setContextEnvironment(Hashtable contextEnvironment) { this.contextEnvironment = contextEnvironment; }
  
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * Compares by reference, so passing the same String object does nothing, while an equal but
   * distinct string repeats the lookup and creation.
   */
  public void setJndiName(String jndiName) throws Exception { if (this.jndiName != jndiName) {
      this.jndiName = jndiName;
      // Cleared first, so a failed lookup or a null or empty name leaves no remote object.
      sessionBeanRemote = null;
      if ((jndiName != null) && (jndiName.length() > 0)) {
        try {
          Object objref = getContext().lookup(jndiName);
          // narrow to the bean's own home interface as reported by its metadata
          EJBHome home = (EJBHome)PortableRemoteObject.narrow(objref, ((EJBHome)PortableRemoteObject.narrow(objref, ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")))).getEJBMetaData().getHomeInterfaceClass());
          



          // The listener receives the home and this connection; sessionBeanRemote is not assigned
          // here, so the listener has to supply it.
          if (createListener != null) {
            createListener.creating(new CreateSessionBeanEvent(this, home));
          }
          else
          {
            // Takes the first parameterless create method in getMethods order; a home whose create
            // methods all take parameters fails with cantFindCreate.
            Method createMethod = null;
            Method[] methods = home.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
              if ((methods[i].getName().equals("create")) && (methods[i].getParameterTypes().length == 0))
              {
                createMethod = methods[i]; break;
              }
            }
            
            if (createMethod != null) {
              sessionBeanRemote = ((EJBObject)createMethod.invoke(home));
            } else
              throw new DataSetException(Res.cantFindCreate);
          }
        }
        catch (Exception e) {
          throw e;
        }
      }
    }
  }
  
  public String getJndiName() {
    return jndiName;
  }
  
  public SessionBeanConnection() {}
}
