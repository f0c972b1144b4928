/*
 * Tests PostingActivity under Robolectric against FashionBackend, with the storage write
 * permission granted so that tapping the preview picks an image at once. pickImage writes a 90 by
 * 90 PNG and answers the ACTION_PICK request with it. It then runs the cropper on the crop request
 * and returns its result, so every test starts with a cropped preview. submit fills the title and
 * price and clicks submit. The tests then check field errors, a successful upload with product
 * creation and PRODUCT_POSTED, or a failed upload's toast and unlock.
 */
package shopping.express.sales.ali.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopping.express.sales.ali.api.Answers.await;
import static shopping.express.sales.ali.api.Answers.idleUntil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import backend.FashionBackend;
import modiest.fashion.clothes.R;
import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.api.FashionApi;
import shopping.express.sales.ali.d.ConfigManager;
import shopping.express.sales.ali.d.Gender;
import shopping.express.sales.ali.data.BattleProductObject;
import shopping.express.sales.ali.data.BattleProductsResponse;
import shopping.express.sales.ali.flight.EventBus;

/** Posting a product, as CategoryActivity's add button opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class PostingActivityTest {
    /**
     * Event ids seen on PRODUCT_POSTED; the list stays empty unless a post goes through.
     */
    private final List<Integer> posted = new ArrayList<>();
    private final EventBus.EventListener listener = (id, args) -> posted.add(id);
    private FashionBackend backend;
    private ActivityController<PostingActivity> controller;
    private PostingActivity screen;

    @Before
    public void open() throws Exception {
        backend = FashionBackend.start();
        EventBus.getInstance().addObserver(listener, EventBus.PRODUCT_POSTED);
        // Built without an intent and brought to resumed by setup.
        controller = Robolectric.buildActivity(PostingActivity.class).setup();
        screen = controller.get();
        // Granted after setup but before any click, so the preview tap does not ask for
        // permission.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        // The listener lives on the shared EventBus singleton and must be removed so later tests
        // do not record into this list.
        EventBus.getInstance().removeObserver(listener, EventBus.PRODUCT_POSTED);
        controller.destroy();
        backend.stop();
    }

    /** Taps the preview, picks a 90x90 PNG, runs the cropper on the app's request and waits for the preview. */
    private void pickImage() throws Exception {
        File picked = new File(screen.getCacheDir(), "picked.png");
        // An all-black 90 by 90 image written with ImageIO, which runs on the JVM alongside
        // Robolectric.
        ImageIO.write(new BufferedImage(90, 90, BufferedImage.TYPE_INT_RGB), "png", picked);
        ImageView preview = screen.findViewById(ViewIds.previewImageView);
        preview.performClick(); // the storage permission is granted: it picks at once
        ShadowActivity shadow = shadowOf(screen);
        // The first recorded start is the gallery pick; the test reads it and answers it itself.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns RESULT_OK with the file's Uri as the picked image, which makes the screen start
        // the cropper.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The cropper is only created, and whatever result it has set is handed back to the
        // posting screen as the answer to its crop request.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The preview loads asynchronously from the cropped file, so the looper runs until it has
        // a drawable.
        idleUntil(() -> preview.getDrawable() != null);
    }

    private void submit(String title, String price) {
        ((TextView) screen.findViewById(ViewIds.titleEditText)).setText(title);
        ((TextView) screen.findViewById(ViewIds.priceEditText)).setText(price);
        screen.findViewById(ViewIds.submitButton).performClick();
        // Idles so the validation and any lock layout change are visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyTitleOrPriceShowsItsErrorAndSendsNothing() throws Exception {
        pickImage();
        TextView title = screen.findViewById(ViewIds.titleEditText);
        TextView price = screen.findViewById(ViewIds.priceEditText);
        submit("Linen dress", "");
        assertEquals(screen.getString(R.string.Error_Price), price.getError().toString());
        // With the price now filled, the second submit clears the price error and flags the title
        // instead.
        submit("", "12.5");
        assertEquals(screen.getString(R.string.Error_Write_Description), title.getError().toString());
        assertNull(price.getError());
        // The lock layout stays hidden, so no upload was started.
        assertEquals(View.GONE, screen.findViewById(ViewIds.lockLayout).getVisibility());
        // No s3 folder under filesDir means no image was stored.
        assertFalse(new File(screen.getFilesDir(), "s3").exists());
        assertTrue(posted.isEmpty());
    }

    @Test
    public void submitStoresTheCroppedImageCreatesTheProductAndPostsProductPosted() throws Exception {
        pickImage();
        screen.findViewById(ViewIds.buttonMale).performClick();
        // Male and female are exclusive: selecting one leaves the other deselected.
        assertTrue(screen.findViewById(ViewIds.buttonMale).isSelected() && !screen.findViewById(ViewIds.buttonFemale).isSelected());
        submit("Canvas jacket", "19.5");
        // The lock layout shows while the upload and product creation run.
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.lockLayout).getVisibility());
        idleUntil(screen::isFinishing);
        assertEquals(List.of(EventBus.PRODUCT_POSTED), posted);
        // The backend lists battle products by gender, so the male list is read to find the posted
        // product first.
        ConfigManager.getInstance().setGender(Gender.MALE);
        BattleProductObject product = ((BattleProductsResponse) await(cb -> FashionApi.Companion.getShared().fetchBattleProducts(0, cb))).getData().get(0);
        assertEquals("Canvas jacket", product.getTitle());
        assertEquals(19.5f, product.getSalePrice(), 0f);
        // The prefix the upload storage puts before stored keys; the key after it is also the path
        // below filesDir/s3.
        String prefix = "https://uploads.example/";
        assertTrue(product.getImageUrl(), product.getImageUrl().startsWith(prefix + "public/fashionsocial/"));
        File stored = new File(new File(screen.getFilesDir(), "s3"), product.getImageUrl().substring(prefix.length()));
        byte[] bytes = Files.readAllBytes(stored.toPath());
        // Java bytes are signed, so each is masked with 0xFF before the first is shifted left 8
        // and combined; 0xFF then 0xD8 is the JPEG start marker.
        assertEquals("a JPEG", 0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // 2:3 means width times 3 equals height times 2; a 60 by 90 image, for example, gives 180
        // on both sides.
        assertEquals("cut 2:3", image.getWidth() * 3, image.getHeight() * 2);
    }

    @Test
    public void aFailedUploadShowsTheErrorToastAndUnlocks() throws Exception {
        pickImage();
        assertTrue(new File(screen.getFilesDir(), "s3").createNewFile()); // the storage cannot make its folder
        submit("Canvas jacket", "19.5");
        // The wait also stops on finishing, so a wrongly successful upload ends it and fails on
        // the toast check instead of timing out.
        idleUntil(() -> ShadowToast.getLatestToast() != null || screen.isFinishing());
        assertEquals(screen.getString(R.string.Toast_Error), ShadowToast.getTextOfLatestToast());
        // Advances the main looper clock 200 ms so that work posted with a delay after the error
        // runs before the lock layout is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, screen.findViewById(ViewIds.lockLayout).getVisibility());
        // The screen stays open for another try.
        assertFalse(screen.isFinishing());
        assertTrue(posted.isEmpty());
    }
}
