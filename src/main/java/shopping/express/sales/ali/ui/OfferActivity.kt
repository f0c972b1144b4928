package shopping.express.sales.ali.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import shopping.express.sales.ali.data.ProductCategories
import java.util.Random

/**
 * The daily offer: opens the day's promotion, a random category as the daily reminder does, and
 * closes.
 */
class OfferActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val categories = ProductCategories.values()
        // nextInt(size) picks an index from 0 to size - 1, e.g. 0 to 3 for four categories. An
        // empty list would throw.
        startActivity(Intent(this, PromotionActivity::class.java).putExtra(":was:sent:category", categories[Random().nextInt(categories.size)]))
        finish()
    }
}
