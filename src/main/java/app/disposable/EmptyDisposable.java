/*
 * Two enum constants act as do-nothing Disposables and as fusion queues that are always empty. The
 * static helpers pass INSTANCE to the observer's onSubscribe before signalling an immediate error
 * or completion.
 */
package app.disposable;

import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

public enum EmptyDisposable implements QueueDisposable {

  INSTANCE,

  NEVER;

  @Override
  public boolean offer(Object value) {
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public boolean offer(Object v1, Object v2) {
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public int requestFusion(int mode) {
    // Keeps only the bit worth 2 of the requested mode, so mode 3 yields 2 and mode 1 yields 0.
    return mode & 2;
  }

  @Override
  public void clear() {
  }

  @Override
  public void dispose() {
  }

  @Override
  public boolean isDisposed() {
    // INSTANCE reports disposed and NEVER does not, though dispose does nothing on either.
    return this == INSTANCE;
  }

  @Override
  public boolean isEmpty() {
    return true;
  }

  @Override
  public Object poll() {
    // Always null, in line with isEmpty always returning true.
    return null;
  }

  public static void error(Throwable e, Observer<?> s) {
    s.onSubscribe(INSTANCE);
    s.onError(e);
  }

  public static void complete(Observer<?> s) {
    s.onSubscribe(INSTANCE);
    s.onComplete();
  }

  public static void error(Throwable e, SingleObserver<?> s) {
    s.onSubscribe(INSTANCE);
    s.onError(e);
  }

  public static void complete(CompletableObserver s) {
    s.onSubscribe(INSTANCE);
    s.onComplete();
  }

  public static void error(Throwable e, CompletableObserver s) {
    s.onSubscribe(INSTANCE);
    s.onError(e);
  }

  public static void complete(MaybeObserver<?> s) {
    s.onSubscribe(INSTANCE);
    s.onComplete();
  }

  public static void error(Throwable e, MaybeObserver<?> s) {
    s.onSubscribe(INSTANCE);
    s.onError(e);
  }
}
