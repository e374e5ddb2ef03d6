package com.borland.dx.ejb;

import static org.junit.Assert.*;

import org.junit.Test;

public class ResTest {
  @Test
  public void messagesAreGivenAndFormatted() {
    assertEquals("No entity bean home was specified", Res.getString(ResIndex._NoHome));
    assertEquals(Res.noMethodName, Res.getString(2));
    assertEquals("Unexpected return value from provideItems", Res.resourceTable.format(13, "provideItems"));
  }
}
