/*
 * Callbacks for a list that reports its scrolled position and is asked whether it is loading and
 * how many items it holds.
 */
package shopping.express.sales.ali.views;

public interface ErrorAwareView {

    void onScrolledToPage(int itemPosition, int itemCount);
    boolean isLoading();
    int getItemCount();

}
