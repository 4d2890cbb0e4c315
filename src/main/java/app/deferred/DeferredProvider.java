package app.deferred;

/** The deferred provider whose counter app.itemdetail.ItemTabsBinder reads when it hands a result on. */
public final class DeferredProvider {
    public static int COUNT;
}
