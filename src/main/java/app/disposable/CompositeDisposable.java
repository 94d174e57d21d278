/*
 * Collects Disposables so they can be disposed together. A volatile flag is read outside the lock
 * and read again inside it before any change. On dispose, the list is detached under the lock and
 * disposed outside it, and any later add disposes its argument at once.
 */
package app.disposable;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {

  /**
   * Created on the first add and set to null on dispose.
   */
  List disposables;

  volatile boolean disposed;

  @Override
  public boolean add(Disposable d) {
    ObjectHelper.requireNonNull(d, "d is null");
    if (!disposed) {
      synchronized (this) {
        if (!disposed) {
          List ds = disposables;
          if (ds == null) {
            ds = new LinkedList<Disposable>();
            disposables = ds;
          }
          ds.add(d);
          return true;
        }
      }
    }

    // Reached only when already disposed, so the item is disposed here instead of being kept.
    d.dispose();
    return false;
  }

  @Override
  public boolean remove(Disposable d) {
    // Disposes the item only if delete actually took it out; delete alone leaves it alive.
    if (delete(d)) {
      d.dispose();
      return true;
    }
    return false;
  }

  @Override
  public boolean delete(Disposable d) {
    ObjectHelper.requireNonNull(d, "Disposable item is null");
    if (disposed) {
      return false;
    }
    synchronized (this) {
      if (disposed) {
        return false;
      }

      List ds = disposables;
      if (ds == null || !ds.remove(d)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Every item is disposed even if some throw. A single non-fatal error goes through wrapOrThrow,
   * and two or more are thrown together as a CompositeException.
   */
  void disposeAll(List<Disposable> ds) {
    if (ds == null) {
      return;
    }
    List<Throwable> errors = null;

    for (Disposable d : ds) {
      try {
        d.dispose();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        if (errors == null) {
          errors = new ArrayList<Throwable>();
        }
        errors.add(ex);
      }
    }
    if (errors != null) {
      if (errors.size() == 1) {
        throw ExceptionHelper.wrapOrThrow(errors.get(0));
      }
      throw new CompositeException(errors);
    }
  }

  @Override
  public void dispose() {
    if (disposed) {
      return;
    }
    List ds;
    synchronized (this) {
      if (disposed) {
        return;
      }
      disposed = true;
      ds = disposables;
      disposables = null;
    }
    // Runs after the lock is released, so dispose callbacks that call back into this container do
    // not run while it is held.
    disposeAll(ds);
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }

}
