/*
 * Shows one promotion product as a header row at position 0, followed by a slicing ad row at
 * position 1 only while ads are available. The constructor creates a SlicingController that
 * reports back to this adapter through setAdvertState, which adds, refreshes or removes the ad
 * row. Tapping the header opens the product: for shop 1 it opens the product URL directly, and for
 * shop 2 it asks CompanionLinkRepository for a promotion link and opens the first one returned.
 * Successful opens are logged to Analytics as "productShopOpened".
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
import kotlin.jvm.internal.Lambda;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.data.BattleProductObject;
import shopping.express.sales.ali.data.CompanionLinkResponse;
import shopping.express.sales.ali.data.CompanionLinkResultCode;
import shopping.express.sales.ali.api.CompanionLinkRepository;
import shopping.express.sales.ali.ui.holder.PromotionViewHolder;
import shopping.express.sales.ali.ui.holder.SlicingAdHolder;
import shopping.express.sales.ali.d.Analytics;
import shopping.express.sales.ali.d.ApiKeys;
import kotlin.collections.CollectionsKt;

public final class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdvertListener {

    private final AppCompatActivity context;
    private final BattleProductObject promotionObject;
    private final ExpansionState delegate;
    private final SlicingController slicingController;
    /**
     * Whether the ad row at position 1 is currently part of the list.
     */
    private boolean expanded;

    public PromotionAdapter(AppCompatActivity context,
            BattleProductObject promotionObject, RecyclerView recyclerView,
            ExpansionState delegate) {

        super();
        this.context = context;
        this.promotionObject = promotionObject;
        this.delegate = delegate;
        // The controller receives this adapter as its listener and uses the tertiary key from
        // ApiKeys.
        this.slicingController = new SlicingController(
                context, this, ApiKeys.instance.getTertiaryKey());
        this.loadSlicingAds();
    }

    public final void loadSlicingAds() {
        // Ads load only once the MoPub SDK has been initialized; otherwise the call does nothing
        // and can be made again later.
        if (!MoPub.isSdkInitialized()) {
            return;
        }
        slicingController.loadAds();
    }

    @Override
    public void setAdvertState(int state) {
        // The previous value decides the notification. A row that was already shown is rebound
        // with notifyItemChanged(1), or removed when no ad is left; a new row is inserted at 1.
        boolean lastStage = expanded;
        // Any positive state counts as ads being available; zero or a negative state hides the
        // row.
        expanded = (state > 0);
        if (lastStage && expanded) {
            notifyItemChanged(1);
        } else if (lastStage) {
            notifyItemRemoved(1);
        } else if (expanded) {
            notifyItemInserted(1);
        }

    }

    public final AppCompatActivity getContext() {
        return context;
    }

    public final BattleProductObject getPromotion() {
        return promotionObject;
    }

    @Override
    public int getItemCount() {
        // The header is always present; the ad row adds a second item only while expanded.
        return expanded ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        switch (position) {
            case 0:
                viewType = 1;
                break;
            case 1:
                viewType = 2;
                break;
            default:
                // Positions beyond 1 cannot occur because the count is at most 2.
                throw new RuntimeException();
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PromotionViewHolder) {
            // Kotlin zero-argument function handed to the header so that it can ask for its own
            // row to be rebound at the position it was bound with.
            final class NotifyChanged extends Lambda implements Function0 {

                NotifyChanged() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    notifyItem();
                    return Unit.INSTANCE;
                }

                public final void notifyItem() {
                    PromotionAdapter.this.notifyItemChanged(position);
                }
            }

            ((PromotionViewHolder) holder).bind(
                    context, promotionObject,
                    delegate.isExpanded(),
                    (new View.OnClickListener() {

                        @Override
                        public final void onClick(View it) {
                            String url = getPromotion().getProductUrl();
                            // Shop 1 opens the stored URL in whatever app handles ACTION_VIEW; a
                            // failure to start that activity is swallowed.
                            if (getPromotion().getShop() == 1) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    getContext().startActivity(intent);
                                } catch (Exception exp) {

                                }
                                // This event is logged even when starting the activity threw.
                                Analytics.instance.logEvent("productShopOpened");
                            } else {
                                // Shop values other than 1 and 2 make the tap do nothing.
                                if (getPromotion().getShop() == 2) {
                                    final class CompanionLinkCallback
                                            extends Lambda<Unit> implements Function1<CompanionLinkResponse, Unit> {

                                        CompanionLinkCallback() {
                                            super(1);
                                        }

                                        @Override
                                        public Unit invoke(CompanionLinkResponse response) {
                                            handleResponse(response);
                                            return Unit.INSTANCE;
                                        }

                                        public final void handleResponse(CompanionLinkResponse it) {
                                            // Only a Successful result opens a link and is logged;
                                            // any other error code is silently dropped.
                                            if (it.getErrorCode() == CompanionLinkResultCode.Successful) {
                                                Analytics.instance.logEvent("productShopOpened");
                                                try {
                                                    Uri link =
                                                            CollectionsKt.first(it.getResult().getPromotionUrls()).getPromotionLink();
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, link);
                                                    getContext().startActivity(intent);
                                                } catch (Exception exp) {
                                                }
                                            }
                                        }


                                    }
                                    Uri uri = Uri.parse(getPromotion().getProductUrl());
                                    CompanionLinkRepository
                                            .TranslationHolder.getInstance()
                                            .getLink(uri, new CompanionLinkCallback());
                                }
                            }
                        }
                    }),

                    (new NotifyChanged()));
        } else {
            // The ad row shows the controller's first loaded ad view.
            if (holder instanceof SlicingAdHolder) {
                ((SlicingAdHolder)holder).showSlicingView(slicingController);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // Type 1, position 0, is the promotion header.
            case 1:
                View headerView = LayoutInflater.from(context)
                        .inflate(R.layout.item_battle_header, parent, false);

                viewHolder = new PromotionViewHolder(headerView);
                break;
            // Type 2, position 1, is the slicing ad container.
            case 2:
                View advertView = LayoutInflater.from(context)
                        .inflate(R.layout.widget_layout_slicer_advertisement,
                                parent, false);

                viewHolder = new SlicingAdHolder(advertView);
                break;
            default:
                throw new RuntimeException();
        }

        return viewHolder;
    }


}
