/*
 * Keeps one Disposable in an atomic slot through RxJava's DisposableHelper; after dispose,
 * anything stored later is disposed at once.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<Disposable> implements Disposable {

  private static final long serialVersionUID = -754898800686245608L;

  /**
   * Unlike update, leaves the previous value undisposed.
   */
  public boolean replace(Disposable next) {
    return DisposableHelper.replace(this, next);
  }

  /**
   * Disposes the previous value when swapping.
   */
  public boolean update(Disposable next) {
    return DisposableHelper.set(this, next);
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return DisposableHelper.isDisposed(get());
  }

}
