/*
 * Supported app languages, each with a two-letter ISO 639-1 code, a name written in that language
 * and a drawable resource id for its flag. The enum only holds data, and its getters return the
 * values set in the constructor.
 */
package shopping.express.sales.ali.utilities;

import modiest.fashion.clothes.R;

public enum Language {
    /**
     * Declaration order fixes the order of values() and of ordinal().
     */
    ENGLISH("en", "English", R.drawable.ic_britain),
    PORTUGUESE("pt", "Português", R.drawable.ic_portuguese),
    RUSSIAN("ru", "Русский язык", R.drawable.ic_russia),
    SPANISH("es", "Español", R.drawable.ic_spain),
    FRENCH("fr", "Français", R.drawable.ic_france),
    INDONESIAN("id", "bahasa Indonesia", R.drawable.ic_indonesia),
    ITALIAN("it", "Italiano", R.drawable.ic_italy),
    DUTCH("nl", "Nederlands", R.drawable.ic_netherlands),
    TURKISH("tr", "Türkçe", R.drawable.ic_turkey),
    VIENTAMESE("vi", "Tiếng Việt", R.drawable.ic_vietnam),
    THAI("th", "ภาษาไทย", R.drawable.ic_thai),
    GERMAN("de", "Deutsch", R.drawable.ic_germany),
    KOREAN("ko", "한국어", R.drawable.ic_south_korea),
    JAPANESE("ja", "日本語", R.drawable.ic_japan),
    ARABIC("ar", "\u0627\u0644\u0639\u064e\u0631\u064e\u0628\u0650\u064a\u064e\u0651\u0629", R.drawable.ic_saudi_arabia),
    POLISH("pl", "Polski", R.drawable.ic_poland),
    HEBREW("he", "עברית", R.drawable.ic_israel);
    
    /**
     * Language code such as "en" or "pt".
     */
    private final String code;
    private final String displayName;
    /**
     * Resource id from R.drawable for the flag image.
     */
    private final int flagResId;

    private Language(String code, String displayName, int flagResId) {
        this.code = code;
        this.displayName = displayName;
        this.flagResId = flagResId;
    }

    public final int getFlagResId() {
        return this.flagResId;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getCode() {
        return this.code;
    }
}
