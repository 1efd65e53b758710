/*
 * Parses custom-message JSON envelopes with CustomAttachParser and checks which attachment class
 * comes back and what its getters read from the data object. The value of first picks the class,
 * as the cases with different first values show, and an envelope that matches no class gives null
 * rather than an exception.
 */
package com.pelridor.xchat_core.im.custom.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Chat custom messages: the wire envelope becomes the attachment that the message cells read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomAttachParserTest {
    private final CustomAttachParser parser = new CustomAttachParser();

    @Test
    public void giftTipAndRedPacketMessagesParse() {
        // type 3 is drawn by the gift cell, which reads it as a P2PGiftAttachment
        Object gift = parser.parse("{\"first\":3,\"second\":1,\"data\":{\"giftName\":\"Rose\",\"giftUrl\":\"u\",\"goldPrice\":5,\"count\":2}}");
        assertTrue(gift instanceof P2PGiftAttachment);
        assertEquals("Rose", ((P2PGiftAttachment) gift).getGiftName());
        assertEquals(2, ((P2PGiftAttachment) gift).getCount());

        TipAttachment tip = (TipAttachment) parser.parse("{\"first\":193,\"second\":1,\"data\":{\"title\":\"T\",\"desc\":\"D\"}}");
        // Feeding the tip's own toJson(false) back to the parser checks the round trip: the
        // written envelope must still carry the type and data, so a second parse rebuilds the same
        // title and desc.
        TipAttachment again = (TipAttachment) parser.parse(tip.toJson(false));
        assertEquals("T", again.getTitle());
        assertEquals("D", again.getDesc());

        RedPacketAttachment packet = (RedPacketAttachment) parser.parse("{\"first\":11,\"second\":1,\"data\":{\"packetName\":\"Lucky\"}}");
        assertEquals("Lucky", packet.getRedPacketInfo().getPacketName());
    }

    @Test
    public void unknownOrBrokenEnvelopeGivesNull() {
        assertNull(parser.parse("{\"first\":9999,\"second\":1,\"data\":{}}"));
        // Without first there is nothing to choose a class by, so parse answers null.
        assertNull(parser.parse("{\"second\":1}"));
        assertNull(parser.parse("{\"first\":42,\"second\":2,\"data\":{}}"));
    }
}
