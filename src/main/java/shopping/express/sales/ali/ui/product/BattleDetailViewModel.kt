package shopping.express.sales.ali.ui.product

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import shopping.express.sales.ali.api.CompanionLinkRepository
import shopping.express.sales.ali.data.BattleProductObject
import shopping.express.sales.ali.data.CompanionLinkResultCode
import shopping.express.sales.ali.data.TransitionBattleValue

/** The battle product the details screen was opened with (null: none) and its shop link. */
class BattleDetailViewModel(product: BattleProductObject?) : ViewModel() {

    val liveData: LiveData<BattleProductObject?> = MutableLiveData(product)

    /** Shop 1: the product URL; shop 2: the first promotion link of the link service; else nothing. */
    fun resolveProductUri(): LiveData<Uri> {
        val uri = MutableLiveData<Uri>()
        // Without a product, the returned LiveData never gets a value.
        val product = liveData.value ?: return uri
        // A shop other than 1 or 2 also leaves it without a value.
        if (product.shop == 1) {
            uri.value = Uri.parse(product.productUrl)
        } else if (product.shop == 2) {
            // The value is set later in the callback, and only on success. A failure leaves it
            // empty.
            CompanionLinkRepository.instance.getLink(Uri.parse(product.productUrl)) {
                if (it.errorCode == CompanionLinkResultCode.Successful) {
                    uri.value = it.result.promotionUrls.first().promotionLink
                }
            }
        }
        return uri
    }
}

/** Reads the TransitionBattleValue that BattleAdapter puts under ":activity:transition:param". */
class BattleDetailViewModelFactory(private val intent: Intent) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A missing extra yields a model whose product is null.
        val value = intent.getSerializableExtra(":activity:transition:param") as TransitionBattleValue?
        return BattleDetailViewModel(value?.product) as T
    }
}
