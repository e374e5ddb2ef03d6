/*
 * Loads the com.borland.dx.ejb.ResTable resource bundle as a Table, checks its CRC32 field against
 * a built-in constant, and copies each message into a static final String so callers can read them
 * as plain fields. The resourceTable field is initialized before the static block runs because it
 * is declared first. The block then fills every message field from its ResIndex position. Table
 * keeps the messages in an array addressed by index, with MessageFormat helpers, and serves
 * nothing through keyed ResourceBundle lookups.
 */
package com.borland.dx.ejb;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Res {
  /**
   * Cached Class used by getStringById, filled on its first call and reused afterwards.
   */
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
  /**
   * The cast succeeds only if the bundle found extends Res.Table, as ResTable does. A bundle that
   * cannot be found throws MissingResourceException during class initialization.
   */
  static final Table resourceTable = (Table)ResourceBundle.getBundle("com.borland.dx.ejb.ResTable");
  /**
   * Expected checksum; the loaded table's CRC32 field must equal it or class initialization fails.
   */
  private static final long resourceCrc32 = 4116644602L;
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the call can sit inside
   * expressions without a throws clause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * Delegates to Table.getString, so an out-of-range index yields the id-plus-index fallback text
   * instead of throwing.
   */
  public static String getString(int index) {
    return resourceTable.getString(index);
  }
  
  /**
   * Any Exception raised during the lookup makes this return null. Errors such as the
   * NoClassDefFoundError from classForName are not caught by this handler.
   */
  public static String getStringById(String id) {
    try {
      return (String)com.fourthpass.runtimedh.a.a(stringLookupClass != null ? stringLookupClass : (stringLookupClass = classForName("")), "_".concat(String.valueOf(String.valueOf(id)))).get(null);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  static {
    // Starts at the expected value, so a table whose CRC32 cannot be read passes the check below;
    // a table reporting 0 also passes.
    long v = resourceCrc32;
    try {
      v = resourceTable.CRC32;
    } catch (Exception ne) {
    }
    // reject a resource table built for a different set of strings
    if (v != 0L && v != resourceCrc32)
      throw new MissingResourceException("Mismatching resources", "com.borland.dx.ejb.ResTable", null);
    // Each message field takes the string at its ResIndex position; for example, noHome reads
    // index 0, which ResTable holds as the missing entity bean home message.
    noHome = resourceTable.getString(ResIndex._NoHome);
    noSessionBeanRemote = resourceTable.getString(ResIndex._NoSessionBeanRemote);
    noMethodName = resourceTable.getString(ResIndex._NoMethodName);
    badMethodName = resourceTable.getString(ResIndex._BadMethodName);
    resolveException = resourceTable.getString(ResIndex._ResolveException);
    illegalType = resourceTable.getString(ResIndex._IllegalType);
    cannotAddRow = resourceTable.getString(ResIndex._CannotAddRow);
    nullPrimaryKey = resourceTable.getString(ResIndex._NullPrimaryKey);
    entityDeleted = resourceTable.getString(ResIndex._EntityDeleted);
    sbProviderRequired = resourceTable.getString(ResIndex._SBProviderRequired);
    sbResolverRequired = resourceTable.getString(ResIndex._SBResolverRequired);
    cantFindCreate = resourceTable.getString(ResIndex._CantFindCreate);
    noSessionBeanConnection = resourceTable.getString(ResIndex._NoSessionBeanCon);
    unexpectedReturn = resourceTable.getString(ResIndex._UnexpectedReturn);
    notEjbLocalObject = resourceTable.getString(ResIndex._NotEjbLocalObject);
    noEjbLocal = resourceTable.getString(ResIndex._NoEjbLocal);
    noEjbLocalHome = resourceTable.getString(ResIndex._NoEjbLocalHome);
    // The entries from index 17 on are property descriptions; sessionBeanJndiName, for example, is
    // shown by SessionBeanConnectionBeanInfo.
    ejbClientDataSetMethodName = resourceTable.getString(ResIndex._BI_EjbClientDataSet_methodName);
    ejbClientDataSetParameterRow = resourceTable.getString(ResIndex._BI_EjbClientDataSet_parameterRow);
    ejbClientDataSetExecuteOnOpen = resourceTable.getString(ResIndex._BI_EjbClientDataSet_executeOnOpen);
    ejbClientDataSetResolver = resourceTable.getString(ResIndex._BI_EjbClientDataSet_resolver);
    ejbClientDataSetProvider = resourceTable.getString(ResIndex._BI_EjbClientDataSet_provider);
    ejbClientDataSetSbConnection = resourceTable.getString(ResIndex._BI_EjbClientDataSet_sbConnection);
    sessionBeanJndiName = resourceTable.getString(ResIndex._BI_SessionBeanConnection_jndiName);
    sessionBeanRemote = resourceTable.getString(ResIndex._BI_SessionBeanConnection_sbRemote);
    sessionBeanContextEnv = resourceTable.getString(ResIndex._BI_SessionBeanConnection_contextEnv);
    entityProviderEjbHome = resourceTable.getString(ResIndex._BI_EntityBeanProvider_ejbHome);
    entityProviderFields = resourceTable.getString(ResIndex._BI_EntityBeanProvider_fields);
    entityProviderParameterRow = resourceTable.getString(ResIndex._BI_EntityBeanProvider_parameterRow);
    entityProviderProvideCol = resourceTable.getString(ResIndex._BI_EntityBeanProvider_provideCol);
    entityResolverEjbHome = resourceTable.getString(ResIndex._BI_EntityBeanResolver_ejbHome);
    localEntityResolverEjbLocalHome = resourceTable.getString(ResIndex._BI_LocalEntityBeanResolver_ejbLocalHome);
    localEntityResolverEjbLocal = resourceTable.getString(ResIndex._BI_LocalEntityBeanResolver_ejbLocal);
    localEntityProviderEjbLocalHome = resourceTable.getString(ResIndex._BI_LocalEntityBeanProvider_ejbLocalHome);
    localEntityProviderEjbLocal = resourceTable.getString(ResIndex._BI_LocalEntityBeanProvider_ejbLocal);
  }
  
  public Res() {}
  
  /**
   * ResourceBundle subclass whose messages live in the strings array, which a subclass such as
   * ResTable assigns, and which are reached only by integer index.
   */
  public static class Table extends ResourceBundle {
    /**
     * Instance checksum read by the static check in Res; subclasses keep this value unless they
     * assign another.
     */
    public long CRC32 = 4116644602L;
    public String[] strings;
    /**
     * Prefix of the fallback text that getString returns when an index cannot be read.
     */
    public String id = "com.borland.dx.ejb.Res.Table";
    
    /**
     * Formats the pattern at resId with up to three arguments; index 13 with provideOrders gives
     * "Unexpected return value from provideOrders". Unlike getString, an out-of-range resId throws
     * ArrayIndexOutOfBoundsException.
     */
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
    
    /**
     * Array form for any number of arguments; MessageFormat ignores surplus arguments and leaves a
     * placeholder with no argument as literal text.
     */
    public final String format(int resId, Object[] p1) {
      String pattern = strings[resId];
      return MessageFormat.format(pattern, p1);
    }
    
    /**
     * Key-based access is not provided: getKeys returns null, and handleGetObject returns null for
     * every key.
     */
    public Enumeration getKeys() {
      return null;
    }
    
    protected Object handleGetObject(String key) {
      return null;
    }
    
    /**
     * Any failure, such as a null strings array or an index outside it, returns id followed by the
     * index; index 40 gives com.borland.dx.ejb.Res.Table40.
     */
    public String getString(int ix) {
      try {
        return strings[ix];
      } catch (Exception e) {
        return id + ix; }
    }
    
    /**
     * Static checksum equal to the default of the CRC32 field; ResTable hides it with the same
     * value.
     */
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
