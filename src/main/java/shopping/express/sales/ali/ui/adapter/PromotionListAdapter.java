/*
 * Shows a single promotion as a header row at position 0. An ad row follows at position 1, but
 * only while SlicingController reports at least one loaded ad view. The adapter acts as the
 * controller's AdvertListener, so setAdvertState turns each ad result into an insert, change or
 * removal of that row. Depending on the promotion's shop value, the header's click handler opens
 * the product either straight from its URL or through a link fetched from CompanionLinkRepository,
 * and logs an analytics event.
 */
package shopping.express.sales.ali.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.common.MoPub;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.api.CompanionLinkRepository;
import shopping.express.sales.ali.data.AuroraProductObject;
import shopping.express.sales.ali.data.CompanionLinkResponse;
import shopping.express.sales.ali.data.CompanionLinkResultCode;
import shopping.express.sales.ali.ui.holder.DetailsHeaderViewHolder;
import shopping.express.sales.ali.ui.holder.SlicingAdHolder;
import shopping.express.sales.ali.d.Analytics;
import shopping.express.sales.ali.d.ApiKeys;
import kotlin.collections.CollectionsKt;

public final class PromotionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdvertListener {
    private final AppCompatActivity activity;
    private final SlicingController adLoader;
    /**
     * True while the ad row is shown. getItemCount reads it, so it changes only in setAdvertState,
     * together with a notification.
     */
    private boolean hasAds;
    private final PromotionView listener;
    private final AuroraProductObject promotion;
    private static final int VIEW_PROMOTION = 1;
    private static final int VIEW_ADVERT = 2;

    public PromotionListAdapter(AppCompatActivity activity, AuroraProductObject promotionObject, RecyclerView recyclerView, PromotionView delegate) {
        this.activity = activity;
        this.promotion = promotionObject;
        this.listener = delegate;
        // Passing this adapter as the listener means ad results come back through setAdvertState.
        this.adLoader = new SlicingController(this.activity, this, ApiKeys.Companion.getTertiaryKey());
        loadAds();
    }

    public final void loadAds() {
        // Does nothing until the MoPub SDK is initialized, so callers can call it again later. The
        // controller itself requests at most once.
        if (!MoPub.isSdkInitialized()) {
            return;
        }
        this.adLoader.loadAds();
    }

    @Override // shopping.express.sales.ali.ui.adapter.AdvertListener
    public void setAdvertState(int count) {
        // Comparing hadAds with hasAds picks the notice. False to true inserts row 1, true to true
        // changes it, and true to false removes it. False to false sends nothing, as when the
        // first request fails with 0 views.
        boolean hadAds = this.hasAds;
        this.hasAds = count > 0;
        // The advert row sits at position 1, below the promotion header
        if (hadAds && this.hasAds) {
            notifyItemChanged(1);
        } else if (hadAds) {
            notifyItemRemoved(1);
        } else if (this.hasAds) {
            notifyItemInserted(1);
        }
    }

    public final AppCompatActivity getActivity() {
        return this.activity;
    }

    public final AuroraProductObject getPromotion() {
        return this.promotion;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.hasAds ? 2 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = VIEW_PROMOTION;
        } else if (position == 1) {
            viewType = VIEW_ADVERT;
        } else {
            // Only positions 0 and 1 can exist, since getItemCount never exceeds 2.
            throw new RuntimeException();
        }
        return viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailsHeaderViewHolder) {
            ((DetailsHeaderViewHolder) holder).bind(this.activity, this.promotion, this.listener.isLoaded(), new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    String productUrl = PromotionListAdapter.this.getPromotion().getProductUrl();
                    // Shop value 1 opens the product URL directly and value 2 resolves a link
                    // first. Any other value makes the click do nothing.
                    if (PromotionListAdapter.this.getPromotion().getShop() == 1) {
                        // If no activity can take the intent, the exception is dropped, yet the
                        // event below is still logged.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(productUrl));
                            PromotionListAdapter.this.getActivity().startActivity(intent);
                        } catch (Exception ignored) {
                        }
                        Analytics.Companion.logEvent("productShopOpened");
                    } else if (PromotionListAdapter.this.getPromotion().getShop() == 2) {
                        CompanionLinkRepository repository = CompanionLinkRepository.Companion.getInstance();
                        Uri uri = Uri.parse(PromotionListAdapter.this.getPromotion().getProductUrl());
                        // The link arrives in this callback. It logs the event and opens the first
                        // promotion URL only when the result code is Successful; other codes do
                        // nothing.
                        repository.getLink(uri, new Function1<CompanionLinkResponse, Unit>() {
                            @Override
                            public Unit invoke(CompanionLinkResponse response) {
                                handleResponse(response);
                                return Unit.INSTANCE;
                            }

                            public final void handleResponse(CompanionLinkResponse response) {
                                if (response.getErrorCode() == CompanionLinkResultCode.Successful) {
                                    Analytics.Companion.logEvent("productShopOpened");
                                    try {
                                        // first throws on an empty URL list, and that exception is
                                        // caught below along with any failure to start the
                                        // activity.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, CollectionsKt.first(response.getResult().getPromotionUrls()).getPromotionLink());
                                        PromotionListAdapter.this.getActivity().startActivity(intent);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        });
                    }
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Lets the header ask to be rebound, using the position captured at this bind.
                    PromotionListAdapter.this.notifyItemChanged(position);
                    return Unit.INSTANCE;
                }
            });
        } else if (holder instanceof SlicingAdHolder) {
            ((SlicingAdHolder) holder).showSlicingView(this.adLoader);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == VIEW_PROMOTION) {
            itemView = LayoutInflater.from(this.activity).inflate(R.layout.item_details_header, parent, false);
            return new DetailsHeaderViewHolder(itemView);
        } else if (viewType == VIEW_ADVERT) {
            itemView = LayoutInflater.from(this.activity).inflate(R.layout.widget_layout_slicer_advertisement, parent, false);
            return new SlicingAdHolder(itemView);
        } else {
            throw new RuntimeException();
        }
    }
}
