/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package shopping.express.sales.ali.ui.adapter;

public interface SettingsView {
}
