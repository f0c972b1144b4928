/*
 * Runs the app's backend clients against a local FashionBackend under Robolectric, starting a
 * fresh backend before each test and stopping it after. Each call goes through Answers.await,
 * which hands over a callback and idles the main looper until that callback has an answer, so
 * assertions see results in call order. The tests cover posting, listing, liking, removing and
 * banning, the failure answers of a stopped server, admin-only removal, and the link and
 * translation services.
 */
package shopping.express.sales.ali.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static shopping.express.sales.ali.api.Answers.await;
import static shopping.express.sales.ali.api.Answers.idleUntil;

import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.FashionBackend;
import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.d.ConfigManager;
import shopping.express.sales.ali.d.Gender;
import shopping.express.sales.ali.data.BattleDetailsResponse;
import shopping.express.sales.ali.data.BattleProductObject;
import shopping.express.sales.ali.data.BattleProductsResponse;
import shopping.express.sales.ali.data.CompanionLinkResponse;
import shopping.express.sales.ali.data.CompanionLinkResultCode;
import shopping.express.sales.ali.data.CreateBanRequestResponse;
import shopping.express.sales.ali.data.CreateFashionProductResponse;

/** FashionApi, FashionNetManager's like and removal, CompanionLinkRepository. */
@RunWith(RobolectricTestRunner.class)
public class BackendClientsTest {
    private FashionBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = FashionBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Searches only page 0 and returns null when the id is not on it, which the check after
     * removal relies on.
     */
    private static BattleProductObject listed(long id) {
        BattleProductsResponse page = await(cb -> FashionApi.Companion.getShared().fetchBattleProducts(0, cb));
        assertTrue(page.getSuccess());
        for (BattleProductObject product : page.getData()) {
            if (product.getId() == id) {
                return product;
            }
        }
        return null;
    }

    @Test
    public void aPostedProductIsListedLikedShownRemovedAndItsOwnerBanned() {
        FashionApi api = FashionApi.Companion.getShared();
        String userId = FashionApplication.Companion.getUserId();
        ConfigManager.getInstance().setGender(Gender.MALE);
        CreateFashionProductResponse created = await(cb -> api.createProduct("Canvas jacket", 19.5f,
                "https://shop.example/item/9.html", "https://uploads.example/9.jpg", Gender.MALE.getValue(), "token-1", cb));
        assertTrue(created.getSuccess());
        // Every later call in this test uses the id the server assigned here.
        long id = created.getProductId();
        BattleProductObject product = listed(id);
        assertEquals(userId, product.getOwner());
        assertEquals(0, product.getLikes());
        assertFalse(product.isLiked());

        assertEquals(Boolean.TRUE, await(cb -> api.likeProduct(id, cb)));
        assertTrue(listed(id).isLiked());
        // The details are fetched between the two likes, while the count is 1.
        BattleDetailsResponse details = await(cb -> api.fetchBattleDetails(id, cb));
        assertEquals("Canvas jacket", details.getData().getTitle());
        assertEquals(1, details.getData().getLikes());
        // The second likeProduct takes the like back and answers FALSE, and the count drops from 1
        // to 0.
        assertEquals(Boolean.FALSE, await(cb -> api.likeProduct(id, cb)));
        assertEquals(0, listed(id).getLikes());

        assertEquals(Boolean.TRUE, await(cb -> api.removeProduct(id, cb)));
        assertNull(listed(id));
        CreateBanRequestResponse ban = await(cb -> api.createBan(userId, cb));
        assertTrue(ban.getSuccess());
        assertTrue(backend.isBanned(userId));
        // registerUser takes no callback, so the test polls the backend until it holds the new
        // token for this user.
        api.registerUser("token-2");
        idleUntil(() -> "token-2".equals(backend.tokenOf(userId)));
    }

    @Test
    public void aStoppedBackendGivesEveryCallbackItsFailureAnswer() {
        // With the backend stopped before any call, each request below goes down its client's
        // failure path.
        backend.stop();
        BattleProductsResponse page = await(cb -> FashionApi.Companion.getShared().fetchBattleProducts(0, cb));
        assertFalse(page.getSuccess());
        // Failure answers differ by client: null for likes and translation, FALSE for removal,
        // SystemError for the link, and a page whose success is false.
        assertNull(await(cb -> FashionApi.Companion.getShared().likeProduct(1, cb)));
        assertNull(await(cb -> FashionNetManager.getInstance().createLike(101, cb)));
        assertEquals(Boolean.FALSE, await(cb -> FashionNetManager.getInstance().removeProduct(101, cb)));
        CompanionLinkResponse link = await(cb -> CompanionLinkRepository.Companion.getInstance().getLink(Uri.parse("https://shop.example/item/1.html"), cb));
        assertEquals(CompanionLinkResultCode.SystemError, link.getErrorCode());
        assertNull(await(cb -> CompanionLinkRepository.TranslationHolder.getInstance().translate("rotes Kleid", "en", cb)));
    }

    @Test
    public void aTrendProductsLikeTogglesAndOnlyItsOwnerOrAnAdminRemovesIt() {
        FashionNetManager manager = FashionNetManager.getInstance();
        // Product 101 is never created in this test, so the backend has to serve it from the
        // start.
        assertEquals(Boolean.TRUE, await(cb -> manager.createLike(101, cb)));
        assertEquals(Boolean.FALSE, await(cb -> manager.createLike(101, cb)));
        // As a non-admin the removal answers FALSE, and after setAdmin(true) the same call answers
        // TRUE.
        assertEquals(Boolean.FALSE, await(cb -> manager.removeProduct(101, cb)));
        ConfigManager.getInstance().setAdmin(true);
        assertEquals(Boolean.TRUE, await(cb -> manager.removeProduct(101, cb)));
    }

    @Test
    public void aProductUrlGetsItsPromotionLinkAndAQueryItsTranslation() {
        CompanionLinkResponse link = await(cb -> CompanionLinkRepository.Companion.getInstance().getLink(Uri.parse("https://shop.example/item/1.html"), cb));
        assertEquals(CompanionLinkResultCode.Successful, link.getErrorCode());
        Uri promotion = link.getResult().getPromotionUrls().get(0).getPromotionLink();
        // The promotion link carries the original product URL in its dl_target_url query
        // parameter.
        assertEquals("https://shop.example/item/1.html", promotion.getQueryParameter("dl_target_url"));
        // The translation is expected to return this query unchanged.
        assertEquals("rotes Kleid", await(cb -> CompanionLinkRepository.TranslationHolder.getInstance().translate("rotes Kleid", "en", cb)));
    }
}
