package com.borland.dx.ejb;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Res {
  static Class stringLookupClass;
  static final String localEntityProviderEjbLocal;
  static final String localEntityProviderEjbLocalHome;
  static final String localEntityResolverEjbLocal;
  static final String localEntityResolverEjbLocalHome;
  static final String entityResolverEjbHome;
  static final String entityProviderProvideCol;
  static final String entityProviderParameterRow;
  static final String entityProviderFields;
  static final String entityProviderEjbHome;
  static final String sessionBeanContextEnv;
  static final String sessionBeanRemote;
  static final String sessionBeanJndiName;
  static final String ejbClientDataSetSbConnection;
  static final String ejbClientDataSetProvider;
  static final String ejbClientDataSetResolver;
  static final String ejbClientDataSetExecuteOnOpen;
  static final String ejbClientDataSetParameterRow;
  static final String ejbClientDataSetMethodName;
  static final String noEjbLocalHome;
  static final String noEjbLocal;
  static final String notEjbLocalObject;
  static final String unexpectedReturn;
  static final String noSessionBeanConnection;
  static final String cantFindCreate;
  static final String sbResolverRequired;
  static final String sbProviderRequired;
  static final String entityDeleted;
  static final String nullPrimaryKey;
  static final String cannotAddRow;
  static final String illegalType;
  static final String resolveException;
  static final String badMethodName;
  static final String noMethodName;
  static final String noSessionBeanRemote;
  static final String noHome;
  static final Table resourceTable = (Table)ResourceBundle.getBundle("com.borland.dx.ejb.ResTable");
  private static final long resourceCrc32 = 4116644602L;
  
  static Class classForName(String obj) {
    try {
      return Class.forName(obj);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  public static String getString(int index) {
    return resourceTable.getString(index);
  }
  
  public static String getStringById(String id) {
    try {
      return (String)com.fourthpass.runtimedh.a.a(stringLookupClass != null ? stringLookupClass : (stringLookupClass = classForName("")), "_".concat(String.valueOf(String.valueOf(id)))).get(null);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  static {
    long v = 4116644602L;
    try {
      v = resourceTable.CRC32;
    } catch (Exception ne) {
    }
    // reject a resource table built for a different set of strings
    if (v != 0L && v != 4116644602L)
      throw new MissingResourceException("Mismatching resources", "com.borland.dx.ejb.ResTable", null);
    noHome = resourceTable.getString(0);
    noSessionBeanRemote = resourceTable.getString(1);
    noMethodName = resourceTable.getString(2);
    badMethodName = resourceTable.getString(3);
    resolveException = resourceTable.getString(4);
    illegalType = resourceTable.getString(5);
    cannotAddRow = resourceTable.getString(6);
    nullPrimaryKey = resourceTable.getString(7);
    entityDeleted = resourceTable.getString(8);
    sbProviderRequired = resourceTable.getString(9);
    sbResolverRequired = resourceTable.getString(10);
    cantFindCreate = resourceTable.getString(11);
    noSessionBeanConnection = resourceTable.getString(12);
    unexpectedReturn = resourceTable.getString(13);
    notEjbLocalObject = resourceTable.getString(14);
    noEjbLocal = resourceTable.getString(15);
    noEjbLocalHome = resourceTable.getString(16);
    ejbClientDataSetMethodName = resourceTable.getString(17);
    ejbClientDataSetParameterRow = resourceTable.getString(18);
    ejbClientDataSetExecuteOnOpen = resourceTable.getString(19);
    ejbClientDataSetResolver = resourceTable.getString(20);
    ejbClientDataSetProvider = resourceTable.getString(21);
    ejbClientDataSetSbConnection = resourceTable.getString(22);
    sessionBeanJndiName = resourceTable.getString(23);
    sessionBeanRemote = resourceTable.getString(24);
    sessionBeanContextEnv = resourceTable.getString(25);
    entityProviderEjbHome = resourceTable.getString(26);
    entityProviderFields = resourceTable.getString(27);
    entityProviderParameterRow = resourceTable.getString(28);
    entityProviderProvideCol = resourceTable.getString(29);
    entityResolverEjbHome = resourceTable.getString(30);
    localEntityResolverEjbLocalHome = resourceTable.getString(31);
    localEntityResolverEjbLocal = resourceTable.getString(32);
    localEntityProviderEjbLocalHome = resourceTable.getString(33);
    localEntityProviderEjbLocal = resourceTable.getString(34);
  }
  
  public Res() {}
  
  public static class Table extends ResourceBundle {
    public long CRC32 = 4116644602L;
    public String[] strings;
    public String id = "com.borland.dx.ejb.Res.Table";
    
    public final String format(int resId, Object p1, Object p2, Object p3) {
      String pattern = strings[resId];
      return MessageFormat.format(pattern, new Object[] { p1, p2, p3 });
    }
    
    public final String format(int resId, Object p1, Object p2) {
      String pattern = strings[resId];
      return MessageFormat.format(pattern, new Object[] { p1, p2 });
    }
    
    public final String format(int resId, Object p1) {
      String pattern = strings[resId];
      return MessageFormat.format(pattern, new Object[] { p1 });
    }
    
    public final String format(int resId, Object[] p1) {
      String pattern = strings[resId];
      return MessageFormat.format(pattern, p1);
    }
    
    public Enumeration getKeys() {
      return null;
    }
    
    protected Object handleGetObject(String key) {
      return null;
    }
    
    public String getString(int ix) {
      try {
        return strings[ix];
      } catch (Exception e) {
        return String.valueOf(String.valueOf(id)).concat(String.valueOf(String.valueOf(ix))); }
    }
    
    public static long getCRC32()
    {
      return 4116644602L;
    }
    
    public static String getId()
    {
      return "package com.borland.dx.ejb; res";
    }
  }
}
