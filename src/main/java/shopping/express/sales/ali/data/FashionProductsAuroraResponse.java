/*
 * Holds the result of a fashion product list request: a success flag, an optional error message
 * and the product list, which starts empty.
 */
package shopping.express.sales.ali.data;

import java.util.ArrayList;

public final class FashionProductsAuroraResponse {

    public FashionProductsAuroraResponse() {
        // Starts with an empty list so getData returns a list until setData replaces it.
        this.data = new ArrayList<>();
    }

    /**
     * Yields an empty response with success false whatever the argument's value.
     */
    public FashionProductsAuroraResponse(boolean failed) {
        this();
        success = false;
    }

    private boolean success;
    private String error;
    private ArrayList<FashionProductObject> data;

    public final boolean getSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final String getError() {
        return error;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final ArrayList<FashionProductObject> getData() {
        return data;
    }

    public final void setData(ArrayList<FashionProductObject> data) {
        this.data = data;
    }
}
