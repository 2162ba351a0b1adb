/*
 * Abstract ContentProvider base holding a per-thread transaction flag, which starts null on each
 * thread.
 */
package com.mivorio.dev733677.app835620;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
  private final ThreadLocal<Boolean> inTransaction;

  public SQLiteContentProvider()
  {
    this.inTransaction = new ThreadLocal<>();
  }
}
