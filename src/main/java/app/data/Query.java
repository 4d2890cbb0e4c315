package app.data;

/** What a DataLoader's repository is asked for (app.itemdetail.ItemTabsBinder's worker task). */
public class Query {
}
