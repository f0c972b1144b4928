/*
 * Builds the home screen list: an optional advert slot, a title, five social link rows, a flash
 * deals widget, a second title, and then one card per product category. The advert slot exists
 * only while hasHeader is true, and it shifts every later row down by one, which is why counts and
 * index maps add 8 or 9. The adapter passes itself as the listener to an ad loader created in the
 * constructor. Its setAdvertState callback builds the single advert holder that onCreateViewHolder
 * returns for the slot. Products arrive through addProducts and like changes through
 * updateProduct, and both redraw only the flash deals row.
 */
package shopping.express.sales.ali.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.d.ApiKeys;
import shopping.express.sales.ali.data.FashionProductObject;
import shopping.express.sales.ali.data.ProductCategories;
import shopping.express.sales.ali.junction.LikeJunction;
import shopping.express.sales.ali.ui.PromotionActivity;
import shopping.express.sales.ali.ui.holder.CategoryViewHolder;
import shopping.express.sales.ali.ui.holder.HeaderViewHolder;
import shopping.express.sales.ali.ui.holder.SlicingAdHolder;
import shopping.express.sales.ali.ui.holder.SocialLinkViewHolder;
import shopping.express.sales.ali.ui.holder.WidgetFlashDeals;
import shopping.express.sales.ali.ui.widget.RecyclerListView;
import shopping.express.sales.ali.ui.widget.RisingImageView;
import kotlin.collections.CollectionsKt;

public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdvertListener {
    
    /**
     * Not final, because clearProducts swaps in a new list; click listeners therefore read it
     * through getCategories at tap time instead of keeping the old list.
     */
    private List<ProductCategories> categories;

    /**
     * True while the advert slot occupies position 0; every position mapping below depends on it.
     */
    private boolean hasHeader;

    /**
     * False until the first addProducts call and again after clearProducts; while false, the deals
     * row shows its loading state and updateProduct does nothing.
     */
    private boolean dealsLoaded;

    private final SlicingController loader;

    private final AppCompatActivity context;

    private final RecyclerListView recyclerView;

    /**
     * The one advert row holder, built in setAdvertState and returned by onCreateViewHolder
     * instead of inflating a new view.
     */
    private SlicingAdHolder advertHolder;

    private List<FashionProductObject> products;

    private final RisingImageView progressBar;

    public HomeAdapter(AppCompatActivity context,
                       RecyclerListView recyclerView,
                       RisingImageView progressBar) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.categories = ProductCategories.Companion.actual();
        // The adapter passes itself as the advert listener, together with the primary API key.
        this.loader = new SlicingController(this.context, this, ApiKeys.Companion.getPrimaryKey());
        this.products = new ArrayList<>();
        
        // Starts ad loading at construction; there is no advert slot until setAdvertState receives
        // a positive state.
        this.refresh();
    }

    public static final List getCategories(HomeAdapter adapter) {
        return adapter.categories;
    }
    
    /**
     * Categories start at position 8 without the advert slot and at 9 with it, so position 10 with
     * the slot gives category index 1.
     */
    private final int toCategoryIndex(int position) { return position - (hasHeader ? 9 : 8); }

    public final void refresh() { this.loader.loadAds(); }

    @Override
    public void setAdvertState(int state) {
        // State 0 leaves the layout untouched; a positive state shows the advert slot and a
        // negative one hides it.
        if (state == 0) {
            return;
        }

        // Keeps the previous flag so the code below can choose between a one-row update and a full
        // refresh.
        final boolean header = hasHeader;
        hasHeader = state > 0;
        // The progress animation is switched off as soon as any non-zero state arrives.
        progressBar.setAllowedAnimating(false);
        // Inflated against the list widget but not attached to it, because onCreateViewHolder
        // hands out this holder itself.
        View v = LayoutInflater.from(this.context)
                .inflate(R.layout.widget_layout_slicer_advertisement, this.recyclerView, false);
        advertHolder = new SlicingAdHolder(v);
        
        if (advertHolder != null) {
            advertHolder.showSlicingView(loader);
        }
        
        if (advertHolder != null) {
            // Keeps the holder out of the recycle pool, so the advert view is never rebound for
            // another row.
            advertHolder.setIsRecyclable(false);
        }
        
        // If the header was shown and stays, only row 0 is refreshed. Otherwise every position
        // shifts, so the whole list is reported changed.
        if (header && hasHeader) {
            notifyItemChanged(0);
        } else {
            notifyDataSetChanged();
        }
    }

    public final void addProducts(List<FashionProductObject> inject) {
        dealsLoaded = true;
        products.addAll(inject);
        // Redraws only the flash deals row, at position 6 without the advert slot or 7 with it;
        // new products are appended to those already held.
        notifyItemChanged(hasHeader ? 7 : 6);
    }

    public final void updateProduct(LikeJunction item) {
        if (!dealsLoaded) {
            return;
        }

        // Linear search for the first product whose id matches; index stays -1 when none does.
        int index = -1, i = 0;
        for (FashionProductObject p : products) {
            if (p.getId() == item.getProductId()) {
                index = i;
                break;
            }
            i++;
        }

        if (index == -1) {
            return;
        }

        // The matching product takes the like change and the deals row is redrawn; nothing happens
        // when deals are not loaded or the id is not found.
        products.get(index).acceptJunction(item);
        notifyItemChanged(hasHeader ? 7 : 6);
    }

    public final AppCompatActivity getContext() { return this.context; }

    public final boolean isHeaderShown() { return hasHeader; }

    /**
     * Returns the flash deals row to its loading state, and the category cards to those of the
     * stored gender (a gender change calls this).
     */
    public final void clearProducts() {
        dealsLoaded = false;
        products.clear();
        categories = ProductCategories.Companion.actual();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return categories.size() + (hasHeader ? 9 : 8); }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the advert slot (type 3) only while the slot is shown.
        if (hasHeader && position == 0) {
            return 3;
        }

        if (hasHeader) {
            // After this shift, positions count as if there were no advert slot, so the checks
            // below serve both layouts.
            --position;
        }

        // social link rows
        if (1 <= position && 5 >= position) {
            return 1;
        }

        // Position 6 is the flash deals widget (type 4), positions 0 and 7 are titles (type 5),
        // and position 8 onward are category cards (type 2).
        if (position == 6) {
            return 4;
        } else if (position == 0 || position == 7) {
            return 5;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int liftedPosition;

        if (holder instanceof CategoryViewHolder) {
            final int index = toCategoryIndex(position);
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            categoryHolder.bindCategory(categories.get(index));
            categoryHolder.getCardView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(HomeAdapter.this.getContext(),
                            PromotionActivity.class);
                    intent.putExtra(":was:sent:category", (Serializable) HomeAdapter.getCategories(HomeAdapter.this).get(index));
                    HomeAdapter.this.getContext().startActivity(intent);
                }
            });
        } else if (holder instanceof SocialLinkViewHolder) {
            // Social rows start at position 1, or at 2 with the advert slot, giving indices 0 to 4
            // into the three parallel lists below.
            liftedPosition = position - (hasHeader ? 2 : 1);
            // Labels, links and icons are parallel lists rebuilt on each bind; one index picks the
            // matching entry from each.
            final ArrayList<String> array = CollectionsKt.arrayListOf(new String[] {
                    "Instagram",
                    "Telegram",
                    "Web",
                    "Facebook",
                    "Vkontakte"
            });
            final ArrayList<String> links = CollectionsKt.arrayListOf(new String[] {
                    "https://www.instagram.com/example_shop/",
                    "https://t.me/example_shop",
                    "https://shop.example/",
                    "https://m.facebook.com/example_shop",
                    "https://vk.com/example_shop"
            });
            final ArrayList<Integer> arrayDrawables = CollectionsKt.arrayListOf(new Integer[] {
                    R.drawable.ic_m_instagram,
                    R.drawable.ic_m_telegram,
                    R.drawable.ic_m_web,
                    R.drawable.ic_m_facebook,
                    R.drawable.ic_m_vkontakte
            });
            final int index = liftedPosition;
            SocialLinkViewHolder linkHolder = (SocialLinkViewHolder) holder;
            String label = array.get(liftedPosition);
            Integer drawable = arrayDrawables.get(liftedPosition);
            linkHolder.bind(label, drawable);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Opening the link can fail, for example when no app handles the view action;
                    // the exception is swallowed and the tap does nothing.
                    try {
                        Intent browsable = new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(index)));
                        HomeAdapter.this.getContext().startActivity(browsable);
                    } catch (Exception ex) {
                        // ignore
                    }
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            // Titles are told apart by their position as if there were no advert slot: 7 is the
            // categories title and any other title row gets the fashion title.
            liftedPosition = hasHeader ? position - 1 : position;
            TextView v = ((HeaderViewHolder) holder).getHeaderLabel();
            String str;

            if (liftedPosition == 7) {
                str = this.context.getString(R.string.Tab_Categories);
            } else {
                str = this.context.getString(R.string.Header_Fashion);
            }
            
            v.setText(str);
        } else if (holder instanceof WidgetFlashDeals) {
            // Until products arrive, the widget shows its loading state; after that it gets the
            // whole product list.
            if (dealsLoaded) {
                ((WidgetFlashDeals)holder).bindDeals(this.context, this.products);
            } else {
                ((WidgetFlashDeals) holder).showLoading();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;

        switch (viewType) {
            case 3:
                {
                    // Type 3 only occurs while hasHeader is true, and setAdvertState sets that
                    // flag in the same call that builds advertHolder; without a holder this
                    // throws.
                    if (advertHolder != null) {
                        return advertHolder;
                    }

                    throw new NullPointerException();
                }
            case 1:
                v = LayoutInflater.from(this.context).inflate(R.layout.item_shrunk_categories, parent, false);
                holder = new SocialLinkViewHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(this.context).inflate(R.layout.item_category, parent, false);
                holder = new CategoryViewHolder(v);
                break;
            case 4:
                v = LayoutInflater.from(this.context).inflate(R.layout.widget_season, parent, false);
                holder = new WidgetFlashDeals(v);
                break;
            case 5:
                v = LayoutInflater.from(this.context).inflate(R.layout.header_category_discount, parent, false);
                holder = new HeaderViewHolder(v);
                break;
            default:
                // Types other than 1 to 5 are rejected, since getItemViewType produces only these.
                throw new RuntimeException();
        }

        return holder;
    }

}
