/*
 * Hosts a single FashionTrendsFragment in the fragment container. The tag check skips the add when
 * the fragment manager already holds one, for example after rotation, so re-creation does not
 * stack a second copy.
 */
package shopping.express.sales.ali.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ui.fragment.FashionTrendsFragment;

public final class FashionTrendsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fashion_trends);

        if (getSupportFragmentManager().findFragmentByTag("tag") == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragmentContainer, new FashionTrendsFragment(), "tag");
            transaction.commit();
        }
    }
}
