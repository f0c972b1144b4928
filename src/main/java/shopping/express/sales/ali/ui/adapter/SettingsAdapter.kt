/*
 * Fills a settings list with three fixed rows: currency and language rows that show the current
 * value with a flag and open a chooser screen when tapped, and a last row that opens the system
 * share sheet. getItemViewType maps each position to a view type, onCreateViewHolder builds the
 * holder for that type, and onBindViewHolder picks content and click action by holder class and
 * position. All three methods must agree on the position-to-type mapping.
 */
package shopping.express.sales.ali.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import modiest.fashion.clothes.R
import shopping.express.sales.ali.ui.ChooseCurrencyActivity
import shopping.express.sales.ali.ui.ChooseLanguageActivity
import shopping.express.sales.ali.ui.holder.LoadingViewHolder
import shopping.express.sales.ali.ui.holder.SettingItemViewHolder
import shopping.express.sales.ali.utilities.CurrencyController
import shopping.express.sales.ali.utilities.LocaleController
import shopping.express.sales.ali.views.CheckBoxCell

/**
 * The activity inflates the rows and is also the context for startActivity, so the chooser screens
 * and the share sheet are launched from it.
 */
class SettingsAdapter(val context: AppCompatActivity, delegate: SettingsView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row count is fixed, so adding a row means extending getItemViewType, onCreateViewHolder
     * and onBindViewHolder together.
     */
    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Positions 0 and 1 map to type 1, the flag rows, and every other position (here only 2) maps
     * to type 3, which onCreateViewHolder builds as a LoadingViewHolder.
     */
    override fun getItemViewType(itemPosition: Int): Int {
        return when (itemPosition) {
            0, 1 -> 1
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, itemPosition: Int) {
        when (holder) {
            is SettingItemViewHolder -> {
                // The listener is built again on every bind and replaces the one left from the
                // holder's earlier position, so a recycled flag row never keeps the other row's
                // action.
                val onClickListener = when (itemPosition) {

                    1 -> {
                        // The locale is read at bind time, so the row shows a newly chosen
                        // language only when this position is bound again.
                        val data = LocaleController.Controller.currentLocale
                        holder.bind(
                            context.getString(R.string.Settings_Language),
                            data.displayName,
                            data.flagResId
                        )
                        View.OnClickListener {
                            val intent = Intent(context, ChooseLanguageActivity::class.java)
                            context.startActivity(intent)
                        }
                    }

                    0 -> {
                        // The currency row shows the currency code next to its flag, not a display
                        // name.
                        val data = CurrencyController.Companion.controller.currency
                        holder.bind(
                            context.getString(R.string.Settings_Currency),
                            data.code, data.flagRes
                        )

                        View.OnClickListener {
                            val intent = Intent(context, ChooseCurrencyActivity::class.java)
                            context.startActivity(intent)
                        }
                    }

                    else -> null
                }

                // A null listener, which any position other than 0 or 1 would produce, leaves the
                // view's existing listener in place.
                onClickListener?.let { holder.itemView.setOnClickListener(it) }
            }

            is CheckBoxHolder -> {
                when (itemPosition) {
                    2 -> {
                        (holder.itemView as CheckBoxCell).textView.text = "TOP CHECKER"
                        (holder.itemView as CheckBoxCell).setChecked(true, false)
                        holder.itemView.setOnClickListener { view ->
                            (holder.itemView as CheckBoxCell).setChecked(
                                !(holder.itemView as CheckBoxCell).isChecked,
                                true
                            )
                        }
                    }
                }
            }

            is LoadingViewHolder -> {
                // A tap sends a plain-text link through the system chooser, titled with the
                // Action_Share string, so the user picks the app that receives it.
                holder.itemView.setOnClickListener {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, "https://links.example/sale")
                    }
                    context.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            context.getString(R.string.Action_Share)
                        )
                    )
                }
                holder.bind(context)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 1, 2 or 3 throws, so getItemViewType must return only these
        // values.
        return when (viewType) {
            1 -> {
                SettingItemViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_settings_flaggable, parent, false)
                )
            }

            2 -> {
                CheckBoxHolder(
                    CheckBoxCell(context, true)
                )
            }

            3 -> {
                val itemView =
                    LayoutInflater.from(context).inflate(
                        R.layout.item_loading_cell,
                        parent,
                        false
                    )
                LoadingViewHolder(itemView)
            }

            else -> throw RuntimeException()
        }
    }
}
