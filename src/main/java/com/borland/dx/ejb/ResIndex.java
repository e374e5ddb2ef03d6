/*
 * Names the positions of the messages in the array of ResTable, from _NoHome at 0 to
 * _BI_LocalEntityBeanProvider_ejbLocal at 34. Res reads each message through these constants, and
 * SessionBeanConnection passes _UnexpectedReturn to Table.format. Each value must therefore match
 * its entry's position in ResTable.messages, and inserting a message shifts every later index.
 */
package com.borland.dx.ejb;

public class ResIndex
{
  /**
   * Declared from highest to lowest, but only the values matter; index 34 is the last element of
   * the 35-entry array.
   */
  public static final int _BI_LocalEntityBeanProvider_ejbLocal = 34;
  public static final int _BI_LocalEntityBeanProvider_ejbLocalHome = 33;
  public static final int _BI_LocalEntityBeanResolver_ejbLocal = 32;
  public static final int _BI_LocalEntityBeanResolver_ejbLocalHome = 31;
  public static final int _BI_EntityBeanResolver_ejbHome = 30;
  public static final int _BI_EntityBeanProvider_provideCol = 29;
  public static final int _BI_EntityBeanProvider_parameterRow = 28;
  public static final int _BI_EntityBeanProvider_fields = 27;
  public static final int _BI_EntityBeanProvider_ejbHome = 26;
  public static final int _BI_SessionBeanConnection_contextEnv = 25;
  public static final int _BI_SessionBeanConnection_sbRemote = 24;
  public static final int _BI_SessionBeanConnection_jndiName = 23;
  public static final int _BI_EjbClientDataSet_sbConnection = 22;
  public static final int _BI_EjbClientDataSet_provider = 21;
  public static final int _BI_EjbClientDataSet_resolver = 20;
  public static final int _BI_EjbClientDataSet_executeOnOpen = 19;
  public static final int _BI_EjbClientDataSet_parameterRow = 18;
  public static final int _BI_EjbClientDataSet_methodName = 17;
  /**
   * Indices 0 to 16 are error messages; 17 and above describe bean properties.
   */
  public static final int _NoEjbLocalHome = 16;
  public static final int _NoEjbLocal = 15;
  public static final int _NotEjbLocalObject = 14;
  public static final int _UnexpectedReturn = 13;
  public static final int _NoSessionBeanCon = 12;
  public static final int _CantFindCreate = 11;
  public static final int _SBResolverRequired = 10;
  public static final int _SBProviderRequired = 9;
  public static final int _EntityDeleted = 8;
  public static final int _NullPrimaryKey = 7;
  public static final int _CannotAddRow = 6;
  public static final int _IllegalType = 5;
  public static final int _ResolveException = 4;
  public static final int _BadMethodName = 3;
  public static final int _NoMethodName = 2;
  public static final int _NoSessionBeanRemote = 1;
  public static final int _NoHome = 0;
}
