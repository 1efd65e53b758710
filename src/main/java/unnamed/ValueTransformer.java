/*
 * Transformer whose kind field selects one of 22 conversions, numbered 0 to 21, over message,
 * conversation, contact and message-type objects. Each conversion delegates to a static helper or
 * calls a getter, and any other kind uses the default branch. Next to it sit static helpers that
 * each throw unconditionally: argument, state, security and parse errors with formatted messages.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzgc;
import com.google.android.recaptcha.internal.zzby;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.session.IMMessageImpl;

import java.security.GeneralSecurityException;

public final class ValueTransformer implements com.netease.nimlib.o.f.b
{
    public final int kind;
    
    public ValueTransformer(final int kind) {
        super();
        this.kind = kind;
    }
    
    /**
     * Throws IllegalArgumentException every time, with both numbers in the message.
     */
    public static void checkLength(final int i, final int i2) {
        throw new IllegalArgumentException("Length too large: " + i + i2);
    }
    
    /**
     * Builds a zzby from the two ints and the cause, catches it and rethrows it through
     * sneakyThrow, so no throws clause is needed; the method never returns normally.
     */
    public static void throwWrapped(final int n, final int n2, final Throwable t) {
        try {
            throw new zzby(n, n2, t);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Throws IllegalStateException every time; String.valueOf makes a null o print as "null".
     */
    public static void checkSubfieldNotNull(final int i, final Object o) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + String.valueOf(o));
    }
    
    /**
     * The leading empty string makes o, obj and i join as text: o "f", obj "(", i 2 and j 3 give
     * "f(2 parameters found 3".
     */
    public static void throwParameterCount(final Object o, int i, final int j, final Object obj) {
        throw new IllegalArgumentException("" + o + obj + i + " parameters found " + j);
    }
    
    /**
     * Throws the checked GeneralSecurityException every time, which the signature declares.
     */
    public static void throwSecurity(final String msg) throws GeneralSecurityException {
        throw new GeneralSecurityException(msg);
    }
    
    /**
     * Same message as checkSubfieldNotNull, but a null o throws NullPointerException from toString
     * instead.
     */
    public static void throwNullSubfield(final int n, final Object o) {
        throw new IllegalStateException("Source subfield " + n + " is present but null: " + o.toString());
    }
    
    /**
     * Wraps the message in a zzgc and throws it every time.
     */
    public static void throwMalformed(final String s) throws zzgc {
        throw new zzgc(s);
    }
    
    @Override
    public Object transform(final Object obj) {
        // Only kind picks the branch; the argument is then cast to that branch's type, so a
        // mismatched object throws ClassCastException.
        switch (this.kind) {
            // Serves every kind not listed below, including negative values and values above 21.
            default: {
                return com.netease.nimlib.session.w.g((com.netease.nimlib.v2.l.a.a)obj);
            }
            case 20: {
                return com.netease.nimlib.biz.d.k.q.d((MsgTypeEnum)obj);
            }
            case 19: {
                return com.netease.nimlib.v2.q.p.f((IMMessageImpl)obj);
            }
            case 18: {
                return com.netease.nimlib.biz.d.k.p.d((MsgTypeEnum)obj);
            }
            case 17: {
                return com.netease.nimlib.session.x.a((com.netease.nimlib.push.packet.b.c)obj);
            }
            case 16: {
                return com.netease.nimlib.v2.l.o.b((V2NIMMessage)obj);
            }
            case 15: {
                return com.netease.nimlib.session.j.j((com.netease.nimlib.v2.l.a.a)obj);
            }
            case 14: {
                // Casting to String first makes a null input come back as the string "null" rather
                // than fail.
                return String.valueOf((String)obj);
            }
            case 13: {
                return com.netease.nimlib.session.j.h((com.netease.nimlib.v2.l.a.a)obj);
            }
            case 12: {
                return ((V2NIMLocalConversation)obj).getConversationId();
            }
            // Kinds 11 and 17 call the same helper with the same cast.
            case 11: {
                return com.netease.nimlib.session.x.a((com.netease.nimlib.push.packet.b.c)obj);
            }
            case 10: {
                return com.netease.nimlib.biz.f.g.d((RecentContact)obj);
            }
            case 9: {
                return ((MsgTypeEnum)obj).getValue();
            }
            case 8: {
                return ((com.netease.nimlib.session.r)obj).getRecentMessageId();
            }
            case 7: {
                return com.netease.nimlib.biz.f.g.e((RecentContact)obj);
            }
            case 6: {
                return com.netease.nimlib.v2.l.a.b.a((IMMessageImpl)obj);
            }
            case 5: {
                return com.netease.nimlib.v2.l.f.e((V2NIMMessageType)obj);
            }
            case 4: {
                return com.netease.nimlib.v2.l.f.c((V2NIMMessageType)obj);
            }
            case 3: {
                return SessionMsgDeleteOption.fromProperty((com.netease.nimlib.push.packet.b.c)obj);
            }
            case 2: {
                return com.netease.nimlib.v2.l.f.f((IMMessage)obj);
            }
            case 1: {
                // Kind 1 passes the object without a cast, so no type is checked here.
                return com.netease.nimlib.o.f.d(obj);
            }
            case 0: {
                return com.netease.nimlib.biz.c.k.e.e((IMMessageImpl)obj);
            }
            case 21: {
                return com.netease.nimlib.v2.p.b.t.d((V2NIMMessageType)obj);
            }
        }
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable escapes undeclared; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end a path.
        throw (T) thrown;
    }
}
