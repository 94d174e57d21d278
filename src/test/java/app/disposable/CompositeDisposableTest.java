/*
 * Checks that the composite's dispose reaches every member still held, skips one removed with
 * delete, and disposes anything added afterwards at once.
 */
package app.disposable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;

public class CompositeDisposableTest {

    @Test
    public void disposingTheCompositeDisposesAllItHoldsAndAnythingAddedLater() {
        CompositeDisposable composite = new CompositeDisposable();
        Disposable first = Disposables.empty();
        Disposable second = Disposables.empty();
        Disposable deleted = Disposables.empty();
        composite.add(first);
        composite.add(second);
        composite.add(deleted);
        // delete reports the removal and leaves the member undisposed.
        assertTrue(composite.delete(deleted));

        composite.dispose();

        assertTrue(first.isDisposed());
        assertTrue(second.isDisposed());
        assertFalse(deleted.isDisposed());
        Disposable late = Disposables.empty();
        // After dispose, add refuses with false and disposes the newcomer.
        assertFalse(composite.add(late));
        assertTrue(late.isDisposed());
    }
}
