package completable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Concatenates an array of completable sources, subscribing to each one after the previous completes.
 */
public final class CompletableConcatArray extends q5.b_2 {

    final q5.d_2[] sources;

    public CompletableConcatArray(q5.d_2[] sources) {
        this.sources = sources;
    }

    @Override
    public void p(q5.c_2 s) {
        // The disposables go downstream before draining, so a downstream dispose is seen by the
        // f() checks inside drain.
        ConcatInnerObserver inner = new ConcatInnerObserver(s, sources);
        s.b(inner.disposables);
        inner.drain();
    }

    static final class ConcatInnerObserver extends AtomicInteger implements q5.c_2 {

        private static final long serialVersionUID = -7965400327305809232L;

        final q5.c_2 downstream;
        final q5.d_2[] sources;

        final x5.e_2 disposables;

        int index;

        ConcatInnerObserver(q5.c_2 observer, q5.d_2[] sources) {
            this.downstream = observer;
            this.sources = sources;
            this.disposables = new x5.e_2();
        }

        @Override
        public void a() {
            drain();
        }

        @Override
        public void b(t5.b_2 d) {
            disposables.a(d);
        }

        void drain() {
            if (disposables.f()) {
                return;
            }

            // Guards against reentry. A source that completes synchronously inside a[idx].b(this)
            // calls drain again, which only raises the count. The loop then moves to the next
            // source instead of recursing.
            if (getAndIncrement() != 0) {
                return;
            }

            q5.d_2[] a = sources;

            do {
                if (disposables.f()) {
                    return;
                }

                int idx = index++;
                // Reached once every source has completed. An empty array completes at once.
                if (idx == a.length) {
                    downstream.a();
                    return;
                }

                a[idx].b(this);

            } while (decrementAndGet() != 0);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
