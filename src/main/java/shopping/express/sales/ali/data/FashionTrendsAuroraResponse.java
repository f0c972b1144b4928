/*
 * Holds the result of a fashion trends request: a success flag, an optional error message and a
 * list of FashionTrend entries, which starts empty.
 */
package shopping.express.sales.ali.data;

import java.util.ArrayList;

public final class FashionTrendsAuroraResponse {
    private boolean success;

    private String error;

    private ArrayList<FashionTrend> data;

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

    public final ArrayList<FashionTrend> getData() {
        return data;
    }

    public final void setData(ArrayList<FashionTrend> data) {
        this.data = data;
    }

    public FashionTrendsAuroraResponse() {
        // Starts with an empty list so getData returns a list until setData replaces it.
        this.data = new ArrayList<>();
    }

    /**
     * Yields an empty response with success false whatever the argument's value.
     */
    public FashionTrendsAuroraResponse(boolean failed) {
        this();
        success = false;
    }
}
