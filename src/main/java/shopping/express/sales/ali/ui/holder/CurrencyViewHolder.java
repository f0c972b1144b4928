/*
 * Holds one row view and fills it in bindCurrency; the views are looked up by id on every bind
 * rather than kept in fields.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.utilities.Currency;
import shopping.express.sales.ali.utilities.CurrencyController;

/**
 * A currency row: flag, code and name; the chosen currency is marked.
 */
public final class CurrencyViewHolder extends RecyclerView.ViewHolder {

    public CurrencyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The radio button is checked by comparing the currency to the controller's current one by
     * identity, so after a change the rows show the new choice only once they are rebound. The
     * label is the code, a space, then the localized name.
     */
    public final void bindCurrency(AppCompatActivity activity, Currency currency) {
        ((ImageView) itemView.findViewById(ViewIds.flagIcon)).setImageResource(currency.getFlagRes());
        ((TextView) itemView.findViewById(ViewIds.textView)).setText(currency.getCode() + " " + activity.getString(currency.getLabelRes()));
        ((RadioButton) itemView.findViewById(ViewIds.checkView)).setChecked(currency == CurrencyController.Companion.getController().getCurrency());
    }
}
