package app.data;

/**
 * The loader whose worker task R8 merged into app.itemdetail.ItemTabsBinder: the task fetches the
 * query from the loader's repository. Only the members that file calls.
 */
public class DataLoader {
    public final Repository repository;

    public DataLoader(Repository repository) {
        this.repository = repository;
    }

    public interface Repository {
        Object fetch(Query query);
    }
}
