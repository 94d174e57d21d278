/*
 * ListIterator base with final add and set that always throw UnsupportedOperationException.
 * Together with the inherited final remove, this leaves subclasses supplying only the navigation
 * methods.
 */
package location.internal;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends UnmodifiableIterator
    implements ListIterator {
  protected UnmodifiableListIterator() {}

  @Override
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}
