/*
 * Checks that looking a message up by ResIndex gives the same text as the Res constant, and that
 * format fills the placeholder with its argument, here naming provideItems.
 */
package com.borland.dx.ejb;

import static org.junit.Assert.*;

import org.junit.Test;

public class ResTest {
  @Test
  public void messagesAreGivenAndFormatted() {
    assertEquals("No entity bean home was specified", Res.getString(ResIndex._NoHome));
    assertEquals(Res.noMethodName, Res.getString(ResIndex._NoMethodName));
    assertEquals("Unexpected return value from provideItems", Res.resourceTable.format(ResIndex._UnexpectedReturn, "provideItems"));
  }
}
