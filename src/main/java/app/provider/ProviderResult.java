package app.provider;

/** The result a Provider hands to its listeners. */
public interface ProviderResult {
}
