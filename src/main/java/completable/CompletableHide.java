package completable;

/**
 * A Completable that hides the identity of another completable source.
 */
public final class CompletableHide extends q5.b_2 {
    final q5.d_2 source;

    public CompletableHide(q5.d_2 source) {
        this.source = source;
    }

    @Override
    protected void p(final q5.c_2 s) {
        // The caller subscribes straight to the source. The source object is never handed out,
        // only this wrapper.
        source.b(s);
    }
}
