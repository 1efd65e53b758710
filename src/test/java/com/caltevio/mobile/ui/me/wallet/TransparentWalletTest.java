package com.caltevio.mobile.ui.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.wallet.activity.TransparentWalletActivity;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.PayCoreImpl;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.backend.BackendState;

/**
 * The first-charge offer's purchase (TransparentWalletActivity as FirstRechargeDialog opens it with the offer's
 * product): the invisible wallet starts the purchase a second after it opens; with no Play service here it ends
 * unpaid and the screen closes, the purse as it was. Without a product it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TransparentWalletTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IPayCore.class, PayCoreImpl.class});

    private TransparentWalletActivity open(ChargeItemInfo product) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TransparentWalletActivity.class)
                .putExtra("FIRST_CHARGE_KEY", true);
        return SignedIn.open(TransparentWalletActivity.class, product == null ? intent : intent.putExtra("PRODUCE_KEY", product));
    }

    @Test
    public void theOfferEndsUnpaidAndTheScreenCloses() throws Exception {
        ChargeItemInfo product = new ChargeItemInfo(1);
        product.setChargeProdId("coins_60");
        TransparentWalletActivity screen = open(product);
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the purchase starts, fails, and a second on the screen closes
        assertTrue(screen.isFinishing());
        assertEquals(String.valueOf((double) BackendState.START_GOLD), OkHttpManagerTest.post(me.server.baseUrl()
                + "/purse/query", Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket), "goldNum").get(0));
        assertTrue(open(null).isFinishing());
    }
}
