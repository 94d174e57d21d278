/*
 * Iterator base whose remove always throws UnsupportedOperationException. Because remove is final,
 * subclasses supply only hasNext and next and cannot re-enable it.
 */
package location.internal;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
  protected UnmodifiableIterator() {}

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
