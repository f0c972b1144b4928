/*
 * Lists the supported currencies, each pairing a string resource for its label with a drawable
 * resource for its flag.
 */
package shopping.express.sales.ali.utilities

import modiest.fashion.clothes.R

enum class Currency(val labelRes: Int, val flagRes: Int) {

    USD(R.string.Currency_USD, R.drawable.ic_usa),
    RUB(R.string.Currency_RUB, R.drawable.ic_russia),
    GBP(R.string.Currency_GBP, R.drawable.ic_britain),
    BRL(R.string.Currency_BRL, R.drawable.ic_brazil),
    CAD(R.string.Currency_CAD, R.drawable.ic_canada),
    AUD(R.string.Currency_AUD, R.drawable.ic_australia),
    EUR(R.string.Currency_EUR, R.drawable.ic_euro),
    INR(R.string.Currency_INR, R.drawable.ic_india),
    UAH(R.string.Currency_UAH, R.drawable.ic_ukraine),
    JPY(R.string.Currency_JPY, R.drawable.ic_japan),
    MXN(R.string.Currency_MXN, R.drawable.ic_mexico),
    IDR(R.string.Currency_IDR, R.drawable.ic_indonesia),
    TRY(R.string.Currency_TRY, R.drawable.ic_turkey),
    SEK(R.string.Currency_SEK, R.drawable.ic_sweden);

    /**
     * Derived from the constant's name, so it always equals that name; for example, USD gives
     * "USD", and renaming a constant changes its code.
     */
    val code: String
        get() = name.toUpperCase()
}
