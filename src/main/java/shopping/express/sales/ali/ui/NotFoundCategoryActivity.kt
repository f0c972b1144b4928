package shopping.express.sales.ali.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import shopping.express.sales.ali.ui.fragment.CategoryNotFoundFragment

/** Opened when a category or a search finds nothing: the category picker of CategoryNotFoundFragment. */
class NotFoundCategoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself. Adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, CategoryNotFoundFragment()).commit()
        }
    }
}
