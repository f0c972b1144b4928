/*
 * Read and write access to a high-quality flag and to a lower and upper price bound.
 */
package shopping.express.sales.ali.ui.adapter;

public interface FilterDelegate {
    boolean isHighQuality();

    void setHighQuality(boolean flag);

    double getPriceFrom();

    void setPriceFrom(double price);

    double getPriceTo();

    void setPriceTo(double price);
}
