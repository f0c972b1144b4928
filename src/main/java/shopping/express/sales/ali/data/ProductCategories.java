/*
 * Lists clothing and accessory categories, each with a numeric category value, a drawable resource
 * and a string resource for its name. A drawable of 0 marks an entry without an icon. The
 * Companion builds the category lists for each gender and picks one with actual, based on the
 * gender in ConfigManager.
 */
package shopping.express.sales.ali.data;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.d.ConfigManager;
import shopping.express.sales.ali.d.Gender;

public enum ProductCategories implements Serializable {

    MensCoats(200000795, R.drawable.ic_coats, R.string.Category_Coats),
    MensHoodies(200000344, R.drawable.ic_hoodie, R.string.Category_Hoodies),
    MensJeans(200000378, R.drawable.ic_jeans, R.string.Category_Jeans),
    /**
     * A resource of 0 means this entry has no drawable, and the same holds for every entry below
     * that passes 0.
     */
    MensSets(200003495, 0, R.string.Category_Sets),
    MensPants(200000380, R.drawable.ic_pants, R.string.Category_Pants),
    MensShirts(348, R.drawable.ic_men_shirt, R.string.Category_Shirts),
    MensShorts(200005141, R.drawable.ic_men_shorts, R.string.Category_Shorts),
    MensSuits(200001819, R.drawable.ic_suits, R.string.Category_Suits),
    MensSweaters(200000386, R.drawable.ic_sweater, R.string.Category_Sweaters),
    MensTops(200000779, 0, R.string.Category_Tops),
    ApparelArmWarmers(200000392, 0, R.string.Category_Arm_Warmer),
    ApparelBeltBuckle(200301150, R.drawable.ic_belt_buckle, R.string.Category_Belt_Buckle),
    ApparelBelts(200000298, R.drawable.ic_belt, R.string.Category_Belts),
    ApparelCummerbunds(200000306, 0, R.string.Category_Cummerbunds),
    ApparelEarmuffs(200000393, R.drawable.ic_earmuffs, R.string.Category_Earmuffs),
    ApparelEyewear(200000440, 0, R.string.Category_Eyewear),
    ApparelGloves(200000394, 0, R.string.Category_Gloves),
    ApparelHandkerchiefs(200000400, 0, R.string.Category_Handkerchiefs),
    ApparelHalt(200000402, R.drawable.ic_halt, R.string.Category_Halt),
    ApparelHeadwear(200000395, 0, R.string.Category_Headwear),
    ApparelMask(200295142, 0, R.string.Category_Mask),
    ApparelScarf(33906, R.drawable.ic_scarf, R.string.Category_Scarf),
    ApparelScarves(200000399, R.drawable.ic_scarves, R.string.Category_Scarves),
    ApparelSuspenders(3280111, 0, R.string.Category_Suspenders),
    ApparelTies(200000305, R.drawable.ic_tie, R.string.Category_Ties),
    WomenBlazer(200001912, 0, R.string.Category_Blazer),
    WomenBlouses(200000346, R.drawable.ic_blouse, R.string.Category_Blouses),
    /**
     * Shares its icon and name string with MensCoats, so the two entries differ only in value, and
     * the same pattern holds for the other men's and women's pairs.
     */
    WomenCoats(200000796, R.drawable.ic_coats, R.string.Category_Coats),
    WomenDresses(200000347, R.drawable.ic_dress, R.string.Category_Dresses),
    WomenHoodies(200000348, R.drawable.ic_hoodie, R.string.Category_Hoodies),
    WomenJeans(200000361, R.drawable.ic_jeans, R.string.Category_Jeans),
    WomenJumpsuits(200000362, 0, R.string.Category_Jumpsuits),
    WomenLeggings(200000865, R.drawable.ic_leggings, R.string.Category_Leggings),
    WomenPants(200000366, R.drawable.ic_pants, R.string.Category_Pants),
    WomenShorts(200000367, R.drawable.ic_women_shorts, R.string.Category_Shorts),
    WomenSkirts(349, R.drawable.ic_skirts, R.string.Category_Skirts),
    WomenSweaters(200000373, R.drawable.ic_sweater, R.string.Category_Sweaters),
    WomenTops(200000778, R.drawable.ic_women_top, R.string.Category_Tops),
    WomenSets(200003494, 0, R.string.Category_Sets);

    /**
     * Single static instance that gives access to the list builders.
     */
    public static final Companion Companion = new Companion(null);

    private ProductCategories(final int value, final int resource, final int named) {
        this.value = value;
        this.resource = resource;
        this.named = named;
    }

    private final int value;

    public final int getValue() {
        return value;
    }

    private final int resource;

    public final int getResource() {
        return resource;
    }

    private final int named;

    public final int getNamed() {
        return named;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Ignores the marker and is the constructor used to create the static Companion field with
         * null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only Gender.MALE selects the men's list, and any other gender value, null included, gets
         * the women's list.
         */
        public final List<ProductCategories> actual() {
            if (ConfigManager.Companion.getInstance().getGender() == Gender.MALE) return men();
            return women();
        }

        /**
         * Returns a new mutable list holding the 8 garment categories followed by the 4 men's
         * accessories, 12 entries in all, so a caller can change it without affecting later calls.
         */
        public final List<ProductCategories> men() {
            List<ProductCategories> initial = CollectionsKt.listOf(new ProductCategories[]{MensCoats, MensHoodies, MensJeans, MensPants, MensShirts, MensShorts, MensSuits, MensSweaters});
            List<ProductCategories> allTogether = new ArrayList<>();
            allTogether.addAll(initial);
            allTogether.addAll(apparelMen());
            return allTogether;
        }

        /**
         * Returns a new mutable list holding the 11 garment categories followed by the 5 women's
         * accessories, 16 entries in all. The order follows this array rather than the enum, so
         * WomenPants comes before WomenJeans.
         */
        public final List<ProductCategories> women() {
            List<ProductCategories> initial = CollectionsKt.listOf(new ProductCategories[]{WomenBlouses, WomenCoats, WomenDresses, WomenHoodies, WomenPants, WomenJeans, WomenLeggings, WomenShorts, WomenSkirts, WomenSweaters, WomenTops});
            List<ProductCategories> allTogether = new ArrayList<>();
            allTogether.addAll(initial);
            allTogether.addAll(apparelWomen());
            return allTogether;
        }

        /**
         * Returned as a read-only list built by listOf, unlike the copies that men and women
         * return.
         */
        public final List<ProductCategories> apparelMen() {
            return CollectionsKt.listOf(new ProductCategories[]{ApparelBelts, ApparelHalt, ApparelScarf, ApparelTies});
        }

        public final List<ProductCategories> apparelWomen() {
            // Belts, Halt and Scarf also appear in the men's list.
            return CollectionsKt.listOf(new ProductCategories[]{ApparelBelts, ApparelEarmuffs, ApparelHalt, ApparelScarf, ApparelScarves});
        }

    }
}
