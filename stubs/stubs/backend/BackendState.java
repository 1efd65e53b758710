/*
 * Stand-in for the app's backend (see BackendServer): the in-memory state of the server: accounts with their
 * tokens and tickets, users, rooms with seats and chat, the gift catalogue, wallets, gifts sent (which the
 * ranks are counted from), follows, and the files (pictures, downloads) it serves. All methods are
 * synchronized on the state; the HTTP threads share one instance.
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.CRC32;

public final class BackendState {

    /** The code the app reads as "not enough coins" (GiftSendCallback opens the recharge dialog on it). */
    public static final int NOT_ENOUGH_GOLD = 2103;
    /** The code the app reads as an expired login token (AuthCoreImpl.autoQuickLogin). */
    public static final int TOKEN_EXPIRED = 1904;
    public static final int BAD_TICKET = 1401;
    public static final int BAD_LOGIN = 1402;
    public static final int BAD_INPUT = 1403;
    /** A second claim of the new-user welfare: the welfare message shows it as received (MsgViewHolderNewUserWelfare). */
    public static final int WELFARE_CLAIMED = 1456;
    /** A grab of a lucky bag with no share left, and a second grab (RoomPresenter.grabLuckyBag's codes). */
    public static final int LUCKY_BAG_EMPTY = 10119;
    public static final int LUCKY_BAG_GRABBED = 10121;
    /** Too few room coins for an upgrade or an exchange of the room task board (RoomLevelRewardFragment's tip). */
    public static final int ROOM_COINS_SHORT = 300030;
    /** The coins a new account starts with. */
    public static final long START_GOLD = 1000;
    /** The free barrages of a new account, and the coins a barrage costs once they are used up. */
    static final int FREE_BARRAGES = 3;
    static final long BARRAGE_PRICE = 10;
    /** Seats of a new room. */
    public static final int SEATS = 8;
    /** The room types one may open from the live prepare screen: solo video, voice, multi video and multi show. */
    static final List<Integer> LIVE_TYPES = List.of(6, 3, 8, 12);
    /** UserInfo.USER_GENDER_FEMALE. */
    static final int FEMALE = 2;

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        long uid;
        long erbanNo;
        String phone;
        String password;
        String accessToken;
        String refreshToken;
        String netEaseToken;
        final Set<String> tickets = new LinkedHashSet<>();
        String language = "en";
        String firebaseId;
        boolean newRegister = true;
        /** When the account was made (its first sign-in). */
        final long created = System.currentTimeMillis();
    }

    static final class User {
        long uid;
        String nick;
        String avatar;
        int gender;
        String birthStr;
        long birth;
        String signture;
        String userVoice;
        int voiceDura;
        String region;
        String userDesc = "";
        String country;
        long createTime;
        long inRoomUid;
        long goldNum = START_GOLD;
        double diamondNum;
        long giftValueSent;
        long giftValueReceived;
        /** Quick replies of the private chat (id, text), in the order written. */
        final Map<Long, String> quickReplies = new LinkedHashMap<>();
        /** Privacy switches (MinePresenter: chat, sourceCall) as the app sent them. */
        final Map<String, String> privacy = new LinkedHashMap<>();
        /** The withdrawal password (MinePresenter.setWithdrawPassword), null until set. */
        String payPassword;
        /** The pay account (a mailbox) withdrawals go to, null until bound. */
        String payMailbox;
        /** Penalties given to this user by moderation (reason, amount, time), oldest first. */
        final List<Map<String, Object>> penalties = new ArrayList<>();
        /** Whether the user ever bought coins; billing answers unpaid, so it stays false (first-charge offers stay on). */
        boolean charged;
        /** Whether the new-user welfare (the car of the welfare message, MsgViewHolderNewUserWelfare) was claimed. */
        boolean welfareClaimed;
        /** The rooms (owner uid, time entered) the user watched, oldest first; a room entered again moves to the end. */
        final List<long[]> watched = new ArrayList<>();
        /** The advanced match's auto replies (the goddess auto messages), by id, in the order written. */
        final Map<Long, AutoReply> autoReplies = new LinkedHashMap<>();
        /** The anchor review's robot calls taken so far (of REVIEW_CALLS). */
        int reviewCalls;
        /** The daily sign-ins made (the day of the round is their count modulo 7), and the date of the last one. */
        int checkIns;
        java.time.LocalDate lastCheckIn;
        /** The room barrages he may still send for nothing; each one after costs BARRAGE_PRICE coins. */
        int freeBarrages = FREE_BARRAGES;
        /** Whether the identity check took his photo (/withDraw/checkFaceSimilarity, which compares no faces). */
        boolean faceVerified;
        /** His album (the profile editor's photo wall): each photo's address by its pid, in the order he keeps. */
        final Map<Long, String> photos = new LinkedHashMap<>();
        /** His room coins (ROOM_SIGN_COINS a room sign-in, less what the room task board took) and its two levels. */
        long roomCoin;
        final int[] roomTaskLevels = new int[ROOM_TASK_LADDERS.length];
    }

    /** A one-to-one video call: caller and callee, its state (0 ringing, 1 talking, 2 ended), when it was placed and when talk began and ended. */
    static final class Call {
        long callId;
        long caller;
        long callee;
        int state;
        long time = System.currentTimeMillis();
        long talkStart;
        long talkEnd;
        /** The coins charged to the caller when the talk ended. */
        long paid;
        /** Ended at the answer timeout, not answered (the calls page's lastState 3). */
        boolean unanswered;
        /** A match's call, found or offered to the callee (signal 13): it goes at the match's price. */
        boolean match;
        /** The callee's fans when the talk began (her settlement counts those gained since). */
        int fansAtStart;
        /** Its charge started (/call/confuse): the charge notices go on each minute begun. */
        boolean charging;
    }

    /** The users waiting in the video match (HomeCommonViewModel.requestMatch), first come first. */
    final Set<Long> matchQueue = new LinkedHashSet<>();
    /** The video calls, by id. */
    final Map<Long, Call> calls = new LinkedHashMap<>();
    long nextCallId = 1;

    /** An auto reply: its text, pictures and video, and its status (0 reviewing, 1 available, 2 rejected, 3 in use). */
    static final class AutoReply {
        long id;
        String message;
        List<String> pics;
        String videoUrl;
        int status;
    }

    static final class Room {
        long roomId;
        long uid;
        String title;
        int type;
        int tagId;
        String roomDesc;
        String roomNotice;
        String roomPwd;
        String backPic;
        /** The seat style in use (/room/level/useMicStyle), -1 the default one. */
        int micStyleId = -1;
        /** The custom background picture the owner paid for (/room/bg/custom), under review: nothing here reviews it. */
        String customBgInReview;
        final long[] seats = new long[SEATS];
        /** The owner sits on his own seat (key -1), which is his alone. */
        boolean ownerSeated;
        final Set<Long> online = new LinkedHashSet<>();
        /** Who waits for a seat (the mic queue), first come first. */
        final List<Long> micQueue = new ArrayList<>();
        /** The seat invitations waiting for an answer, by the stand-in's code: {the invited uid, the seat}. */
        final Map<String, long[]> micInvites = new HashMap<>();
        final Set<Long> managers = new LinkedHashSet<>();
        final Set<Long> black = new LinkedHashSet<>();
        /** Who signed in to the room (/room/level/sign), and on which day (yyyy-mm-dd), in the order they signed. */
        final Map<Long, String> signDays = new LinkedHashMap<>();
        /** Who may not write in the room's chat. */
        final Set<Long> muted = new LinkedHashSet<>();
        /** The room (roomId) whose PK invitation waits for an answer, and the room this one is in a PK with. */
        long pkInviteFrom;
        long pkWith;
        /** When the PK with pkWith began. */
        long pkStart;
        final List<Map<String, Object>> chat = new ArrayList<>();
        long createTime;
        /** Whether its owner is live in it (/room/front/check to /room/endLive), since when, till when; who watched; his fans then. */
        boolean live;
        /** The cover its live was last opened with (/room/front/check's avatar); the owner's avatar until then. */
        String cover;
        long liveStart;
        long liveEnd;
        final Set<Long> watchers = new LinkedHashSet<>();
        int fansAtStart;
        /** The owner's interaction-gift menu: record id to {gift id, name}, and whether it is on. */
        final Map<Long, Object[]> giftMenu = new LinkedHashMap<>();
        boolean giftMenuOn;
        /** The stickers the owner placed on his video room (/room/sticker/use), one of each type: the fields he sent. */
        final Map<String, Map<String, String>> stickers = new LinkedHashMap<>();

        /** Keeps an invitation of uid up to the seat till he answers (micInvites): its code. */
        String invite(long uid, long seat) {
            String code = roomId + "-" + uid + "-" + seat;
            micInvites.put(code, new long[]{uid, seat});
            return code;
        }
    }

    static final class Gift {
        int giftId;
        String giftName;
        long goldPrice;
        int giftType;
        String giftUrl;
    }

    static final class GiftSent {
        long from;
        long to;
        long roomUid;
        int giftId;
        int num;
        long value;
        long time;
    }

    static final class Moment {
        long id;
        long uid;
        String context;
        String layoutType;
        long topicId;
        final List<String> pics = new ArrayList<>();
        long createDate;
        final Set<Long> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    /** A feed topic (DynamicTopicInfo): pk 2 is a vote between its left (1) and right (2) side; votes: uid to side. */
    static final class Topic {
        final long id;
        final String title;
        final String content;
        final int pk;
        final String lTitle;
        final String rTitle;
        final Map<Long, Integer> votes = new LinkedHashMap<>();

        Topic(long id, String title, String content, int pk, String lTitle, String rTitle) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.pk = pk;
            this.lTitle = lTitle;
            this.rTitle = rTitle;
        }
    }

    static final class Comment {
        long id;
        long momentId;
        long uid;
        long replyUid;
        String context;
        long createDate;
        final Set<Long> likes = new LinkedHashSet<>();
    }

    /** The countries the server knows: short name, dialling code, name. */
    static final String[][] COUNTRIES = {
            {"US", "1", "United States"}, {"GB", "44", "United Kingdom"}, {"IN", "91", "India"},
            {"SA", "966", "Saudi Arabia"}, {"EG", "20", "Egypt"}, {"VN", "84", "Vietnam"},
            {"ID", "62", "Indonesia"}, {"PH", "63", "Philippines"}, {"TR", "90", "Turkey"}, {"BR", "55", "Brazil"}};

    /** The room games the server offers (gameType, name, code); each is played on its page, /game/<code>. */
    /** The room backgrounds offered (id, name), and the seat styles with the room level each needs (id, level). */
    static final String[][] ROOM_BACKGROUNDS = {{"1", "Starry night"}, {"2", "Sunset"}, {"3", "Forest"}};
    /** The custom room background's price in coins and the days it lasts (CustomBackgroundInfo). */
    static final long CUSTOM_BG_PRICE = 500;
    static final int CUSTOM_BG_DAYS = 7;
    static final int[][] MIC_STYLES = {{1, 0}, {2, 0}, {3, 5}, {4, 10}};
    /**
     * The room levels' targets (RoomLevelInfoBean's nextTask, nextDiamond): the room tasks and the diamonds a room at
     * level i needs for level i + 1; the top level, 10 (the last seat style's), has none.
     */
    static final long[][] ROOM_LEVEL_TARGETS = {{3, 1000}, {5, 3000}, {8, 6000}, {10, 10000}, {12, 20000},
            {15, 35000}, {18, 50000}, {20, 80000}, {25, 120000}, {30, 200000}};
    /**
     * The room coins a room sign-in gives; the room task board's ladders (levelType 1 headwear, 2 medal: name, the fee
     * of each level); its goods, items of the dress-up mall for room coins (kind, id, room coins).
     */
    static final long ROOM_SIGN_COINS = 100;
    static final Object[][] ROOM_TASK_LADDERS = {{"Room headwear", new long[]{30, 60, 90}}, {"Room medal", new long[]{40, 80, 120}}};
    static final int[][] ROOM_COIN_GOODS = {{0, 1, 50}, {1, 1, 80}, {2, 1, 60}};
    /** The video rooms' stickers offered (id, type); each one's icon is /img/room_sticker_<id>.png. */
    static final String[][] ROOM_STICKERS = {{"1", "EMOJI"}, {"2", "EMOJI"}, {"3", "EMOJI"}, {"4", "BUBBLE"}, {"5", "BUBBLE"}};
    static final String[][] GAMES = {{"1", "Ludo", "ludo"}, {"2", "Dominoes", "domino"}, {"3", "Carrom", "carrom"}};
    /** The face panel's stickers (ids 1 to this), each a file /files/sticker_<id>.bundle with a placeholder icon. */
    static final int BEAUTY_STICKERS = 3;

    static String[] country(String shortName) {
        for (String[] c : COUNTRIES) {
            if (c[0].equalsIgnoreCase(shortName)) {
                return c;
            }
        }
        return null;
    }

    static final class LuckyBag {
        long id;
        long uid;
        long roomId;
        long roomUid;
        long totalGold;
        int bagNum;
        long left;
        long createTime;
        /** Grabber uid to coins grabbed, in grab order. */
        final Map<Long, Long> grabs = new LinkedHashMap<>();
    }

    /** Feedback sent from the settings (uid, or 0 from the login screen; entrance; text), oldest first. */
    final List<String[]> feedbacks = new ArrayList<>();
    /** The coin products on sale (store product id, price in dollars, coins), cheapest first. */
    final List<Object[]> products = List.of(new Object[]{"coins_60", 0.99, 60}, new Object[]{"coins_330", 4.99, 330},
            new Object[]{"coins_700", 9.99, 700});
    /** What diamonds exchange for (diamonds, coins), fewest first. */
    final List<long[]> exchanges = List.of(new long[]{100, 100}, new long[]{1000, 1000});
    /** The exchanges made: uid, the diamonds, the user whose coins they went to, the time. */
    final List<long[]> diamondsExchanged = new ArrayList<>();
    /** What can be withdrawn (dollars, diamonds), and the withdrawals made (uid, pay mailbox, dollars, diamonds, time). */
    final List<long[]> cashItems = List.of(new long[]{10, 1000}, new long[]{50, 5000});
    final List<Object[]> withdrawals = new ArrayList<>();
    /**
     * The medals (id, type, name, gift value): type 1 is held once the user has received gifts of that value, type 2
     * (achievements) once he has sent gifts of that value.
     */
    final List<Object[]> medals = List.of(new Object[]{1, 1, "Rising star", 100L}, new Object[]{2, 1, "Superstar", 10000L},
            new Object[]{3, 2, "First gift", 1L}, new Object[]{4, 2, "Patron", 10000L});
    /** The privacy choices offered for chats and for calls (UserPrivacyItemInfo: type, name); type 2 lets everyone. */
    final List<Map<String, Object>> privacyOptions = List.of(Map.of("type", 0, "name", "Nobody"),
            Map.of("type", 1, "name", "People I follow"), Map.of("type", 2, "name", "Everyone"));
    /** The reasons a call's rating may give for each star, 1 to 5 (LiveEvaluateInfo: code, list). */
    final List<List<String>> ratingReasons = List.of(List.of("Rude", "No video", "Silent"),
            List.of("Bored", "Poor video", "Impatient"), List.of("Okay", "Shy", "Quiet"),
            List.of("Friendly", "Good talk", "Patient"), List.of("Beautiful", "Funny", "Sweet voice"));
    /** The ratings each user was given for calls: the stars of each, and each reason given with its count, first given first. */
    final Map<Long, List<Integer>> ratingStars = new HashMap<>();
    final Map<Long, Map<String, Integer>> ratingCounts = new HashMap<>();
    /** Recharge orders made by /google/generate/orderV3 (chargeRecordId to [uid, chargeProdId]); none is ever paid. */
    final Map<String, String[]> orders = new LinkedHashMap<>();
    final List<LuckyBag> luckyBags = new ArrayList<>();
    /** Paid (image or video gift) chat messages saved by their sender: IM message id to {from, to, giftId}. */
    final Map<String, long[]> paidMessages = new LinkedHashMap<>();
    /**
     * What each saved paid message carries, by IM message id: {msgType, resourceUrl, resourceLocalPath, commentMsg,
     * the history entry it belongs to (originalMsgId when a resend, else its own id), time}; the receivers' unlocks;
     * the history entries each sender deleted.
     */
    final Map<String, String[]> paidMessageDetails = new LinkedHashMap<>();
    final Set<String> paidUnlocked = new LinkedHashSet<>();
    final Map<Long, Set<String>> paidHistoryDeleted = new HashMap<>();
    /** Each user's auto-reply paid messages (PaidMsgHistoryInfo fields), oldest first; at most 5, 5 made a day. */
    final Map<Long, List<Map<String, Object>>> paidAutoMessages = new HashMap<>();
    static final int PAID_AUTO_MAX = 5;
    long nextPaidAutoId = 1;
    /** The statistics events reported by /statis/event/report: [uid, eventId, description]. */
    final List<String[]> events = new ArrayList<>();
    /**
     * The users reported (/user/report/save; a post's author by /user/moment/report): [reporter, reported, reason
     * (reportType, or the post's reason)], for the operator to judge.
     */
    final List<String[]> reports = new ArrayList<>();

    public synchronized List<String[]> reports() {
        return new ArrayList<>(reports);
    }

    /** The stickers placed on the room of roomId, by type: the fields its owner sent (/room/sticker/use). */
    public synchronized Map<String, Map<String, String>> roomStickers(long roomId) {
        return new LinkedHashMap<>(roomById(roomId).stickers);
    }
    private long nextLuckyBagId = 1;

    String baseUrl = "";
    private long nextMomentId = 1;
    private long nextCommentId = 1;
    long nextQuickReplyId = 1;
    long nextPhotoId = 1;
    long nextAutoReplyId = 1;
    long nextGiftMenuId = 1;
    final List<Moment> moments = new ArrayList<>();
    /** The feed's topics, in the list's order: a plain one and a vote. */
    final List<Topic> topics = List.of(new Topic(1, "Weekend plans", "What are you doing this weekend?", 1, null, null),
            new Topic(2, "Tea or coffee", "Which one starts your day?", 2, "Tea", "Coffee"));
    /** Per user, the feed messages (comments and likes on their posts, by key) they have emptied. */
    final Map<Long, Set<String>> feedMessagesEmptied = new HashMap<>();
    /** Per user, the feed messages (by key) the messages page has listed to them: the others are new. */
    final Map<Long, Set<String>> feedMessagesSeen = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 100001;
    private long nextRoomId = 500001;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Room> roomsByOwner = new LinkedHashMap<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    final List<GiftSent> giftsSent = new ArrayList<>();
    final Map<Long, Set<Long>> following = new HashMap<>();
    /** The users each user has blacklisted. */
    final Map<Long, Set<Long>> blacklist = new HashMap<>();
    /** The rooms (roomIds) each user follows. */
    final Map<Long, Set<Long>> roomFollows = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The upload tokens given (/user/getQNToken), each to its user's uid. */
    private final Map<String, Long> uploadTokens = new HashMap<>();
    /** The uploaded files' paths, each to the uid whose token uploaded it. */
    private final Map<String, Long> uploaders = new HashMap<>();
    /** The languages a user may say they speak (SecondLanguageSelectFragment's list): code and name. */
    final List<String[]> spokenLanguages = List.of(new String[]{"en", "English"}, new String[]{"ar", "العربية"},
            new String[]{"id", "Bahasa Indonesia"}, new String[]{"vi", "Tiếng Việt"}, new String[]{"tr", "Türkçe"});
    /** Each user's first and second spoken language (the "type" 1 and 2 of /user/update/current/language). */
    final Map<Long, String[]> userLanguages = new HashMap<>();
    /** Who invited each user, and when the code was bound: invitee uid to {inviter uid, time}. */
    final Map<Long, long[]> invitedBy = new LinkedHashMap<>();
    /** The room covers each user saved, by "uid:roomType", in the order saved; the current one of each. */
    final Map<String, List<String>> roomCovers = new HashMap<>();
    final Map<String, String> currentRoomCover = new HashMap<>();

    /**
     * The growth tasks (parent module, son module, name, step values, step rewards in coins): a task of several steps
     * is shown expandable; "send" counts the gift value the user sent, "receive" the value received.
     */
    final List<Object[]> growthTasks = List.of(new Object[]{"gift", "send", "Send gifts", new long[]{10, 100}, new long[]{5, 20}},
            new Object[]{"gift", "receive", "Receive gifts", new long[]{100}, new long[]{10}});
    /** The steps claimed, as "uid:parent:son:value". */
    final Set<String> growthClaimed = new HashSet<>();

    long growthCount(long uid, Object[] task) {
        return "send".equals(task[1]) ? user(uid).giftValueSent : user(uid).giftValueReceived;
    }

    /** The daily sign-in's round of seven days: the coins each day's sign-in pays. */
    static final long[] CHECK_IN_COINS = {10, 20, 30, 40, 50, 60, 100};

    /**
     * The lucky wheel's eight cells (LuckyTurnTableDialog): name, what it pays (-1 coins, else a dress-up kind), the
     * item's id, and its count of coins or days of the item.
     */
    static final List<Object[]> LUCKY_PRIZES = List.of(new Object[]{"Coins", -1, 0, 10}, new Object[]{"Crown", 0, 1, 1},
            new Object[]{"Coins", -1, 0, 50}, new Object[]{"Roadster", 1, 1, 3}, new Object[]{"Coins", -1, 0, 100},
            new Object[]{"Star frame", 2, 1, 3}, new Object[]{"Coins", -1, 0, 500}, new Object[]{"Limousine", 1, 2, 1});
    /** The day of each user's last lucky draw; the last draws (nick, prize), newest last. */
    final Map<Long, java.time.LocalDate> luckyDrawn = new HashMap<>();
    final List<String[]> luckyWins = new ArrayList<>();

    /** Today's lucky draw of the user: a cell at random, its prize paid (coins, or days of the item). */
    synchronized int drawLucky(long uid) {
        luckyDrawn.put(uid, java.time.LocalDate.now());
        int cell = random.nextInt(LUCKY_PRIZES.size());
        Object[] prize = LUCKY_PRIZES.get(cell);
        if ((int) prize[1] < 0) {
            user(uid).goldNum += (int) prize[3];
        } else {
            dressOwned.computeIfAbsent(uid + ":" + prize[1], k -> new HashMap<>()).merge((int) prize[2], (int) prize[3], Integer::sum);
        }
        luckyWins.add(new String[]{user(uid).nick, prize[0] + "*" + prize[3]});
        return cell;
    }

    /** The dress-up mall's items of each kind (0 headwear, 1 car, 2 profile frame): id, name, coins for DRESS_DAYS. */
    final List<List<Object[]>> dressItems = List.of(
            List.of(new Object[]{1, "Crown", 100L}, new Object[]{2, "Angel wings", 2000L}),
            List.of(new Object[]{1, "Roadster", 300L}, new Object[]{2, "Limousine", 2000L}),
            List.of(new Object[]{1, "Star frame", 200L}, new Object[]{2, "Moon frame", 2000L}));
    static final int DRESS_DAYS = 7;
    /** The items each user owns, by "uid:kind": item id to days left; the one worn of each kind. */
    final Map<String, Map<Integer, Integer>> dressOwned = new HashMap<>();
    final Map<String, Integer> dressWorn = new HashMap<>();
    /** The dress-up mall's purchases and renewals: uid, the item's name, the coins paid, the time. */
    final List<Object[]> dressBought = new ArrayList<>();

    BackendState() {
        // type 2: the gift panel's plain gifts (its first tab lists types 2 and 4)
        addGift(1, "Rose", 1, 2);
        addGift(2, "Heart", 10, 2);
        addGift(3, "Crown", 100, 2);
        addGift(4, "Rocket", 1000, 2);
        // the beauty stand-in loads no bundle, so each sticker's file holds only its name
        for (int id = 1; id <= BEAUTY_STICKERS; id++) {
            files.put("/files/sticker_" + id + ".bundle", ("sticker " + id).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void addGift(int id, String name, long price, int type) {
        Gift g = new Gift();
        g.giftId = id;
        g.giftName = name;
        g.goldPrice = price;
        g.giftType = type;
        g.giftUrl = "/img/gift_" + id + ".png";
        gifts.put(id, g);
    }

    // ---- accounts ----

    private String token() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** The first account the test takes, null when there is none. */
    private synchronized Account account(Predicate<Account> which) {
        return accounts.values().stream().filter(which).findFirst().orElse(null);
    }

    synchronized Account accountByPhone(String phone) {
        return account(a -> phone.equals(a.phone));
    }

    /** Accounts made by a third-party sign-in: "type:unionid" (AuthCoreImpl.thirdLogin) to uid. */
    final Map<String, Long> thirdAccounts = new HashMap<>();
    /** The Facebook sign-ins ("type:unionid") made on each device (deviceId), in the order first made. */
    final Map<String, Set<String>> thirdByDevice = new HashMap<>();

    /** Finds the account of a third-party sign-in (type 1 Google, else Facebook), making it as a phone's is, without the phone. */
    synchronized Account accountForThird(String type, String unionid) {
        Long uid = thirdAccounts.get(type + ":" + unionid);
        if (uid != null) {
            Account a = accounts.get(uid);
            a.newRegister = false;
            return a;
        }
        Account a = accountForPhone(type + ":" + unionid);
        a.phone = null;
        thirdAccounts.put(type + ":" + unionid, a.uid);
        return a;
    }

    /** Finds the account of a phone ("zone-number"), making it (and its user) on first sight. */
    synchronized Account accountForPhone(String phone) {
        Account a = accountByPhone(phone);
        if (a != null) {
            a.newRegister = false;
            return a;
        }
        a = new Account();
        a.uid = nextUid++;
        a.erbanNo = 8000000 + a.uid % 1000000;
        a.phone = phone;
        accounts.put(a.uid, a);
        User u = new User();
        u.uid = a.uid;
        u.nick = "user" + a.erbanNo;
        u.avatar = "/img/avatar_" + a.uid + ".png";
        u.createTime = System.currentTimeMillis();
        for (String[] c : COUNTRIES) { // the country of the phone's zone, when the server knows it
            if (phone.startsWith(c[1] + "-")) {
                u.country = c[0];
            }
        }
        users.put(u.uid, u);
        return a;
    }

    /**
     * Gives the account a fresh access token (an OAuth login), dropping the old one and its tickets. Its IM token is
     * given once, at its first login (its IM registration), and kept, as the IM knows it.
     */
    synchronized Account issueToken(Account a) {
        a.accessToken = token();
        a.refreshToken = token();
        if (a.netEaseToken == null) {
            a.netEaseToken = token();
        }
        a.tickets.clear();
        return a;
    }

    synchronized Account accountByToken(String accessToken) {
        return accessToken == null || accessToken.isEmpty() ? null : account(a -> accessToken.equals(a.accessToken));
    }

    synchronized String newOrder(long uid, String chargeProdId) {
        String id = "CR" + System.currentTimeMillis() + orders.size();
        orders.put(id, new String[]{String.valueOf(uid), chargeProdId});
        return id;
    }

    synchronized String issueTicket(Account a) {
        String t = token();
        a.tickets.add(t);
        return t;
    }

    /** The account that the uid and ticket of a request prove; throws BAD_TICKET otherwise. */
    synchronized Account checkTicket(Map<String, String> p) {
        String ticket = p.get("ticket");
        long uid = parseLong(p.get("uid"), 0);
        Account a = ticket == null ? null : account(x -> x.tickets.contains(ticket) && (uid == 0 || uid == x.uid));
        if (a == null) {
            throw new ApiError(BAD_TICKET, "ticket invalid, please log in again");
        }
        return a;
    }

    synchronized void logout(Account a) {
        a.accessToken = null;
        a.refreshToken = null;
        a.tickets.clear();
    }

    /**
     * The user's state as the app reads it (UserInfo's userState): 3 busy in a call ringing or going on, 2 living in
     * his own live room, 1 online while signed in (an access token, from login to /acc/logout), else 0 offline.
     */
    synchronized int userState(long uid) {
        for (Call c : calls.values()) {
            if (c.state != 2 && (c.caller == uid || c.callee == uid)) {
                return 3;
            }
        }
        Room r = roomsByOwner.get(uid);
        if (r != null && r.live) {
            return 2;
        }
        Account a = accounts.get(uid);
        return a != null && a.accessToken != null ? 1 : 0;
    }

    /** The uid of the account with this user id (erbanNo), 0 when there is none. */
    synchronized long uidByErbanNo(long erbanNo) {
        Account a = account(x -> x.erbanNo == erbanNo);
        return a == null ? 0 : a.uid;
    }

    synchronized User user(long uid) {
        User u = users.get(uid);
        if (u == null) {
            throw new ApiError(NOT_FOUND_USER, "user not found");
        }
        return u;
    }

    static final int NOT_FOUND_USER = 1404;

    /**
     * Records a penalty given to a user by moderation (the stand-in has no moderation side: a test or the
     * operator gives them); PenaltyRecordViewModel lists them through /penalty/list.
     */
    public synchronized void addPenalty(long uid, String reason, String amount) {
        List<Map<String, Object>> list = user(uid).penalties;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", list.size() + 1);
        r.put("status", 1);
        r.put("uid", uid);
        r.put("createTime", System.currentTimeMillis());
        r.put("read", false);
        r.put("reason", reason);
        r.put("amount", amount);
        r.put("amountStr", amount);
        list.add(r);
    }

    /** The coin agents (who sells coins for the platform is the operator's choice: a test or the operator names them). */
    final List<Long> agents = new ArrayList<>();

    public synchronized void addAgent(long uid) {
        user(uid);
        agents.add(uid);
    }

    /**
     * The couples (the code has no request that forms one: a test or the operator pairs two users), by cpId: the two
     * uids and when the couple was formed.
     */
    final Map<String, long[]> couples = new LinkedHashMap<>();

    public synchronized String addCouple(long uid, long partner) {
        user(uid);
        user(partner);
        String cpId = String.valueOf(couples.size() + 1);
        couples.put(cpId, new long[]{uid, partner, System.currentTimeMillis()});
        return cpId;
    }

    /** The cpId of the user's couple, null when he has none. */
    synchronized String coupleOf(long uid) {
        for (Map.Entry<String, long[]> e : couples.entrySet()) {
            if (e.getValue()[0] == uid || e.getValue()[1] == uid) return e.getKey();
        }
        return null;
    }

    // ---- follows ----

    synchronized boolean follow(long uid, long target, boolean on) {
        notSelf(uid, target, "follow");
        if (on && blocks(target, uid)) {
            throw new ApiError(BAD_INPUT, "this user has blacklisted you");
        }
        Set<Long> s = following.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        return on ? s.add(target) : s.remove(target);
    }

    /** The target of uid's action must be a user, and another one: one doesn't follow, call or blacklist oneself. */
    synchronized void notSelf(long uid, long target, String action) {
        user(target);
        if (uid == target) {
            throw new ApiError(BAD_INPUT, "cannot " + action + " yourself");
        }
    }

    /** Whether uid has blacklisted target. */
    synchronized boolean blocks(long uid, long target) {
        return blacklist.getOrDefault(uid, Set.of()).contains(target);
    }

    synchronized boolean isFollowing(long uid, long target) {
        Set<Long> s = following.get(uid);
        return s != null && s.contains(target);
    }

    synchronized int followNum(long uid) {
        Set<Long> s = following.get(uid);
        return s == null ? 0 : s.size();
    }

    synchronized int fansNum(long uid) {
        int n = 0;
        for (Set<Long> s : following.values()) {
            if (s.contains(uid)) {
                n++;
            }
        }
        return n;
    }

    // ---- rooms ----

    /** The room of an owner, opened on first use (each user has one room, as the app's room ids suggest). */
    synchronized Room roomOf(long ownerUid, int type) {
        Room r = roomsByOwner.get(ownerUid);
        if (r == null) {
            User u = user(ownerUid);
            r = new Room();
            r.roomId = nextRoomId++;
            r.uid = ownerUid;
            r.type = type;
            r.title = u.nick + "'s room";
            r.createTime = System.currentTimeMillis();
            roomsByOwner.put(ownerUid, r);
        }
        return r;
    }

    synchronized Room roomById(long roomId) {
        for (Room r : roomsByOwner.values()) {
            if (r.roomId == roomId) {
                return r;
            }
        }
        return null;
    }

    synchronized void leaveSeat(Room r, long uid) {
        if (uid == r.uid) r.ownerSeated = false;
        for (int i = 0; i < SEATS; i++) {
            if (r.seats[i] == uid) {
                r.seats[i] = 0;
            }
        }
    }

    // ---- gifts, wallet, ranks ----

    synchronized Gift gift(int giftId) {
        Gift g = gifts.get(giftId);
        if (g == null) {
            throw new ApiError(BAD_INPUT, "no such gift");
        }
        return g;
    }

    /** Sends num of a gift to each target: checks and lowers the sender's coins, credits each target. */
    synchronized long sendGift(long from, int giftId, int num, List<Long> targets, long roomUid) {
        Gift g = gift(giftId);
        if (num <= 0 || targets.isEmpty()) {
            throw new ApiError(BAD_INPUT, "nothing to send");
        }
        User sender = user(from);
        for (Long t : targets) {
            user(t);
        }
        long each = g.goldPrice * num;
        long total = each * targets.size();
        pay(sender, total);
        sender.giftValueSent += total;
        long now = System.currentTimeMillis();
        for (Long t : targets) {
            User receiver = user(t);
            receiver.diamondNum += each;
            receiver.giftValueReceived += each;
            GiftSent s = new GiftSent();
            s.from = from;
            s.to = t;
            s.roomUid = roomUid;
            s.giftId = giftId;
            s.num = num;
            s.value = each;
            s.time = now;
            giftsSent.add(s);
        }
        return total;
    }

    /** Takes coins from a user's purse; NOT_ENOUGH_GOLD when it holds fewer. */
    synchronized void pay(User u, long coins) {
        if (u.goldNum < coins) {
            throw new ApiError(NOT_ENOUGH_GOLD, "not enough coins");
        }
        u.goldNum -= coins;
    }

    /** Takes diamonds from a user's purse, which must hold them. */
    synchronized void payDiamonds(User u, double diamonds) {
        if (u.diamondNum < diamonds) {
            throw new ApiError(BAD_INPUT, "not enough diamonds");
        }
        u.diamondNum -= diamonds;
    }

    /** Users ranked by gift value sent (wealth, byReceiver false) or received (charm, true), highest first. */
    synchronized List<long[]> rank(boolean byReceiver, long roomUid, long since) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (GiftSent s : giftsSent) {
            if ((roomUid == 0 || s.roomUid == roomUid) && s.time >= since) {
                sums.merge(byReceiver ? s.to : s.from, s.value, Long::sum);
            }
        }
        List<long[]> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sums.entrySet()) {
            out.add(new long[]{e.getKey(), e.getValue()});
        }
        out.sort((a, b) -> Long.compare(b[1], a[1]));
        return out;
    }

    /**
     * The intimacy of the user with each other user (label_intimacy_grows_when_you_chat_call): the coins of the gifts
     * either sent the other and of the calls between them (paid); chat messages do not count.
     */
    synchronized Map<Long, Long> intimacies(long uid) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (GiftSent s : giftsSent) {
            if ((s.from == uid) != (s.to == uid)) {
                sums.merge(s.from == uid ? s.to : s.from, s.value, Long::sum);
            }
        }
        for (Call c : calls.values()) {
            if (c.paid > 0 && (c.caller == uid || c.callee == uid)) {
                sums.merge(c.caller == uid ? c.callee : c.caller, c.paid, Long::sum);
            }
        }
        return sums;
    }

    // ---- feed ----

    synchronized Moment publish(long uid, String context, List<String> pics, String layoutType, long topicId) {
        if ((context == null || context.trim().isEmpty()) && pics.isEmpty()) {
            throw new ApiError(BAD_INPUT, "a post needs text or a picture");
        }
        user(uid);
        if (topicId != 0) {
            topic(topicId); // a post goes under a topic that exists
        }
        Moment m = new Moment();
        m.id = nextMomentId++;
        m.uid = uid;
        m.context = context == null ? "" : context.trim();
        m.pics.addAll(pics);
        m.layoutType = layoutType;
        m.topicId = topicId;
        m.createDate = System.currentTimeMillis();
        moments.add(0, m);
        return m;
    }

    synchronized Moment moment(long id) {
        return find(moments, m -> m.id == id, "the post was deleted");
    }

    /** A post taken down by its author. */
    synchronized void deleteMoment(long id, long uid) {
        Moment m = moment(id);
        if (m.uid != uid) {
            throw new ApiError(BAD_INPUT, "only its author deletes a post");
        }
        moments.remove(m);
    }

    synchronized Topic topic(long id) {
        return find(topics, t -> t.id == id, "no such topic");
    }

    /** A vote on a vote topic: side 1 (left) or 2 (right), once per user. */
    synchronized void vote(long topicId, long uid, int side) {
        Topic t = topic(topicId);
        if (t.pk != 2 || (side != 1 && side != 2)) {
            throw new ApiError(BAD_INPUT, "this topic has no such side");
        }
        if (t.votes.containsKey(uid)) {
            throw new ApiError(BAD_INPUT, "you have voted on this topic");
        }
        t.votes.put(uid, side);
    }

    synchronized Comment comment(long momentId, long uid, long replyUid, String context) {
        if (context == null || context.trim().isEmpty()) {
            throw new ApiError(BAD_INPUT, "the comment is empty");
        }
        Moment m = moment(momentId);
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.momentId = m.id;
        c.uid = uid;
        c.replyUid = replyUid;
        c.context = context.trim();
        c.createDate = System.currentTimeMillis();
        m.comments.add(c);
        return c;
    }

    /** Likes or unlikes (the second like of the same user takes it back); answers whether it is liked now. */
    synchronized boolean toggleLike(Set<Long> likes, long uid) {
        if (!likes.remove(uid)) {
            likes.add(uid);
            return true;
        }
        return false;
    }

    // ---- lucky bags ----

    /** Puts totalGold of the sender's coins into a bag of bagNum shares in a room. */
    synchronized LuckyBag createLuckyBag(long uid, Room room, long totalGold, int bagNum) {
        if (bagNum <= 0 || totalGold < bagNum) {
            throw new ApiError(BAD_INPUT, "each share needs at least one coin");
        }
        pay(user(uid), totalGold);
        LuckyBag b = new LuckyBag();
        b.id = nextLuckyBagId++;
        b.uid = uid;
        b.roomId = room.roomId;
        b.roomUid = room.uid;
        b.totalGold = totalGold;
        b.bagNum = bagNum;
        b.left = totalGold;
        b.createTime = System.currentTimeMillis();
        luckyBags.add(b);
        return b;
    }

    /**
     * One grab per user: a random share of what is left (at least one coin for each share still to come), the last
     * share takes the rest; the coins go to the grabber.
     */
    synchronized long grabLuckyBag(long uid, long bagId) {
        LuckyBag b = luckyBag(bagId);
        if (b.grabs.containsKey(uid)) {
            throw new ApiError(LUCKY_BAG_GRABBED, "already grabbed");
        }
        int sharesLeft = b.bagNum - b.grabs.size();
        if (sharesLeft <= 0) {
            throw new ApiError(LUCKY_BAG_EMPTY, "the lucky bag is empty");
        }
        long share;
        if (sharesLeft == 1) {
            share = b.left;
        } else {
            long most = Math.max(1, Math.min(b.left - (sharesLeft - 1), 2 * b.left / sharesLeft));
            share = 1 + (long) (random.nextDouble() * most);
            share = Math.min(share, b.left - (sharesLeft - 1));
        }
        b.left -= share;
        b.grabs.put(uid, share);
        user(uid).goldNum += share;
        return share;
    }

    synchronized LuckyBag luckyBag(long id) {
        return find(luckyBags, b -> b.id == id, "no such lucky bag");
    }

    // ---- files ----

    /** The bytes served at a path: a small PNG of one colour (from the name) for /img/, stored bytes for /files/. */
    synchronized byte[] file(String path) {
        byte[] stored = files.get(path);
        if (stored != null) {
            return stored;
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            return Png.solid(path.hashCode());
        }
        return null;
    }

    synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /**
     * An upload token, in the form the Qiniu SDK reads (access key, sign, and the URL-safe Base64 of the
     * policy's JSON, its scope and deadline): the sign a number of the stand-in's own. Kept for the upload's check.
     */
    synchronized String uploadToken(long uid) {
        String policy = "{\"scope\":\"uploads\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "stand-in:" + (uploadTokens.size() + 1) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.put(token, uid);
        return token;
    }

    /** A file uploaded with a token given here: kept under a key of the state's own, served at /key; null for another token. */
    synchronized String upload(String token, byte[] bytes) {
        if (token == null || !uploadTokens.containsKey(token)) {
            return null;
        }
        String key = "img/upload_" + (files.size() + 1);
        files.put("/" + key, bytes);
        uploaders.put("/" + key, uploadTokens.get(token));
        return key;
    }

    /** Whether the address (as the app reads an upload back: the file's URL, a query after it) is of a file this user uploaded. */
    synchronized boolean uploadedBy(String url, long uid) {
        String path = url.startsWith(baseUrl) ? url.substring(baseUrl.length()).replaceAll("\\?.*", "") : "";
        return Long.valueOf(uid).equals(uploaders.get(path));
    }

    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    Object[] dressItem(int kind, int id) {
        if (kind < 0 || kind >= dressItems.size()) {
            throw new ApiError(BAD_INPUT, "no such item");
        }
        return find(dressItems.get(kind), i -> (int) i[0] == id, "no such item");
    }

    /** The first item of a list that the test takes; BAD_INPUT with the message when none does. */
    static <T> T find(List<T> items, Predicate<T> which, String missing) {
        return items.stream().filter(which).findFirst().orElseThrow(() -> new ApiError(BAD_INPUT, missing));
    }

    /** A purchase (renew false) of an item not owned, or a renewal of one owned: DRESS_DAYS more for its price. */
    synchronized void buyDress(long uid, int kind, int id, boolean renew) {
        Object[] item = dressItem(kind, id);
        Map<Integer, Integer> owned = dressOwned.computeIfAbsent(uid + ":" + kind, k -> new HashMap<>());
        if (renew != owned.containsKey(id)) {
            throw new ApiError(BAD_INPUT, renew ? "the item is not owned" : "the item is already owned");
        }
        pay(user(uid), (long) item[2]);
        owned.merge(id, DRESS_DAYS, Integer::sum);
        dressBought.add(new Object[]{uid, item[1], item[2], System.currentTimeMillis()});
    }

    /** Takes room coins from a user; ROOM_COINS_SHORT when he has fewer. */
    synchronized void payRoomCoins(User u, long coins) {
        if (u.roomCoin < coins) {
            throw new ApiError(ROOM_COINS_SHORT, "not enough room coins");
        }
        u.roomCoin -= coins;
    }

    /** Wears an owned item of the kind; wearing the one worn takes it off. */
    synchronized void wearDress(long uid, int kind, int id) {
        dressItem(kind, id);
        if (!dressOwned.getOrDefault(uid + ":" + kind, Map.of()).containsKey(id)) {
            throw new ApiError(BAD_INPUT, "the item is not owned");
        }
        if (!dressWorn.remove(uid + ":" + kind, id)) {
            dressWorn.put(uid + ":" + kind, id);
        }
    }

    static long parseLong(String s, long dflt) {
        try {
            return s == null || s.isEmpty() ? dflt : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A 1x1 PNG of one colour, written by hand (signature, IHDR, IDAT, IEND with their CRCs). */
    static final class Png {
        static byte[] solid(int rgb) {
            byte[] raw = {0, (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb};
            java.util.zip.Deflater d = new java.util.zip.Deflater();
            d.setInput(raw);
            d.finish();
            byte[] buf = new byte[64];
            int n = d.deflate(buf);
            d.end();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
            chunk(out, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
            byte[] idat = new byte[n];
            System.arraycopy(buf, 0, idat, 0, n);
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        }

        private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            int len = data.length;
            out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len}, 0, 4);
            out.write(t, 0, 4);
            out.write(data, 0, len);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            long c = crc.getValue();
            out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
        }
    }
}
