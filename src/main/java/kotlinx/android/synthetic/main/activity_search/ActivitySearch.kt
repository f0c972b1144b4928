// Stands for what the Kotlin Android Extensions plugin generated for layout activity_search (the
// plugin exists neither for Maven nor for Kotlin 2): the views SearchActivity names, by their ids.
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import modiest.fashion.clothes.R

/**
 * Every read looks the view up again, so it works only after setContentView has shown
 * activity_search. A missing id, or a view of another type, throws on the cast.
 */
val Activity.toolbar: Toolbar
    get() = findViewById<View>(R.id.toolbar) as Toolbar

val Activity.searchView: SearchView
    get() = findViewById<View>(R.id.searchView) as SearchView

val Activity.recyclerView: RecyclerView
    get() = findViewById<View>(R.id.recyclerView) as RecyclerView

val Activity.firstIndicator: ProgressBar
    get() = findViewById<View>(R.id.firstIndicator) as ProgressBar

val Activity.adLayout: FrameLayout
    get() = findViewById<View>(R.id.adLayout) as FrameLayout

val Activity.labelNoResults: TextView
    get() = findViewById<View>(R.id.labelNoResults) as TextView
