package data;

/**
 * The result that ResultDispatcher hands to its listener on success.
 */
public class Payload {
}
