/*
 * Callback reporting how many ad views a loader currently holds.
 */
package shopping.express.sales.ali.ui.adapter;

public interface AdvertListener {
    void setAdvertState(int count);
}
