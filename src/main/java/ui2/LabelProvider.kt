/*
 * Supplies a required title and an optional subtitle that is null unless overridden.
 */
package ui2

public abstract class LabelProvider {
    public abstract val title: String

    public open val subtitle: String? get() = null
}
