/*
 * Supplies the concrete message array behind Res.Table and is the bundle class that Res loads by
 * name; its checksum methods return the value Res expects.
 */
package com.borland.dx.ejb;

public class ResTable
  extends Res.Table
{
  public static final String signature = "";
  
  public ResTable()
  {
    // Shares the static array rather than copying it, so every instance sees the same strings.
    strings = messages; }
  
  public static long getCRC32() { return 4116644602L; }
  
  public static String getId() {
    return "package com.borland.dx.ejb;  res";
  }
  
  /**
   * Order must follow ResIndex: position 0 is _NoHome, and position 13 holds the {0} pattern that
   * Table.format fills with a method name.
   */
  private static final String[] messages = { "No entity bean home was specified", "SessionBeanRemote not set", "MethodName not set", "The specified method name either does not exist, or it does not have the correct signature", "Resolve Exception", "Variant.INPUTSTREAM not supported", "Unable to add row", "Primary key is null", "Entity has been deleted", "A SessionBeanProvider is required", "A SessionBeanResolver is required", "Cannot find a create method without parameters to execute", "SessionBeanConnection not set", "Unexpected return value from {0}", "Expecting a class derived from EJBLocalObject", "EjbLocal not set", "EjbLocalHome not set", "Skeleton of method name on session bean to invoke for provding and resolving", "Parameter for the provider", "Whether to provide data when the EjbClientDataSet is opened", "Resolver", "Provider", "SessionBeanConnection", "JNDI name of a session bean", "Remote interface of a session bean", "Naming context's environment", "EJBHome of entity beans being provided", "Which entity bean fields should be provided", "Parameter for the provider", "Whether to provide entity bean fields that are of type java.util.Collection", "EJBHome of entity beans being resolved", "EJBLocalHome of entity beans being resolved", "EJBLocalObject of entity beans being resolved", "EJBLocalHome of entity beans being provided", "EJBLocalObject of entity beans being provided" };
}
