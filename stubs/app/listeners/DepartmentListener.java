/*
 * Stand-in for the embedded support-chat SDK's listener of the article department (category) rows,
 * which the tree lacks (the SDK's own repository cannot be reached). A marker: the row's click hands
 * it to the articles screen that set it.
 */
package app.listeners;

public interface DepartmentListener {
}
