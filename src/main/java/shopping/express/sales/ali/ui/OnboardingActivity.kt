/*
 * Hosts both onboarding pages in one container and drives them with a single Continue button. The
 * fragment currently in the container decides whether a click moves to the next page or leaves.
 * Setting isLandingPassed before starting CategoryActivity records that onboarding is finished.
 */
package shopping.express.sales.ali.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import modiest.fashion.clothes.R
import shopping.express.sales.ali.ViewIds
import shopping.express.sales.ali.d.ConfigManager
import shopping.express.sales.ali.ui.fragment.onboarding.FirstOnboardingFragment
import shopping.express.sales.ali.ui.fragment.onboarding.SecondOnboardingFragment

/**
 * First-run pages: a welcome page, then the gender choice. Continuing past the last page marks
 * the landing as passed and opens the main screen.
 */
class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Only on first creation; after recreation the fragment manager restores whichever page
        // was showing, and the click check below still works on it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(ViewIds.fragmentContainer, FirstOnboardingFragment()).commit()
        }
        findViewById<Button>(ViewIds.buttonContinue).setOnClickListener {
            if (supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) is FirstOnboardingFragment) {
                // It uses replace, not add, so the first page leaves the container and the next
                // click takes the else branch.
                supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, SecondOnboardingFragment()).commit()
            } else {
                ConfigManager.instance.isLandingPassed = true
                startActivity(Intent(this, CategoryActivity::class.java))
                finish()
            }
        }
    }
}
