/*
 * Stand-in for the app's backend (see BackendServer): the endpoints the jobs call, by path, each computing its
 * answer from the request's parameters and the BackendState. Parameter names and the shapes of the answers
 * follow the app's callers and beans: AuthCoreImpl and LoginService (AccountInfo, TicketInfo), UserCoreImpl
 * and UserService (UserInfo), HomeService/VideoRoomModel (HomeLiveInfo, HomeRoom/RoomInfo), RoomApiClient,
 * GiftCoreImpl and GiftService (GiftListInfo, GiftInfo), PayCoreImpl (WalletInfo), PraiseCoreImpl, PenaltyRecordViewModel.
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import stubs.backend.BackendState.Account;
import stubs.backend.BackendState.ApiError;
import stubs.backend.BackendState.Gift;
import stubs.backend.BackendState.Room;
import stubs.backend.BackendState.User;

final class Endpoints {

    /** A day, in milliseconds. */
    private static final long DAY = 24L * 3600 * 1000;
    /** The DES key the app encrypts passwords with (CryptoUtils.encrypt, "DESAndBase64"). */
    private static final String PASSWORD_KEY = "MIIBIjANBgkqhkiG9w0B";

    private final BackendState s;
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    /** The accounts that hid their rank in the rooms' fans lists. */
    private final Set<Long> rankHidden = new java.util.HashSet<>();

    Endpoints(BackendState state) {
        this.s = state;
        // accounts
        routes.put("/acc/phone/auth/login", this::smsLogin);
        routes.put("/acc/phone/login", this::smsLogin);
        routes.put("/oauth/token", this::passwordLogin);
        routes.put("/oauth/ticket", this::ticket);
        routes.put("/acc/quick/login", this::quickLogin);
        routes.put("/acc/logout", this::logout);
        routes.put("/acc/register/set/pwd", this::setLoginPassword);
        routes.put("/user/phone/auth/setPwd", this::setPasswordWithConfirm);
        routes.put("/acc/auth/pwd/reset", this::resetPassword);
        // AuthCoreImpl.thirdLogin: the provider's token and user id (unionid) sign in the account of that id, made on first sight
        // without a token, only a Facebook account this device signed in before (FacebookLoginActivity's rows)
        routes.put("/acc/third/login", p -> {
            String type = need(p, "type");
            String unionid = need(p, "unionid");
            String device = p.getOrDefault("deviceId", "");
            synchronized (s) {
                if (p.get("access_token") == null || p.get("access_token").isEmpty()) {
                    if (!s.thirdByDevice.getOrDefault(device, Set.of()).contains(type + ":" + unionid)) {
                        throw new ApiError(BackendState.BAD_LOGIN, "access_token is required");
                    }
                } else if (!"1".equals(type)) {
                    s.thirdByDevice.computeIfAbsent(device, k -> new LinkedHashSet<>()).add(type + ":" + unionid);
                }
                return accountInfo(s.issueToken(s.accountForThird(type, unionid)));
            }
        });
        // the Facebook accounts signed in on this device (FacebookAccountViewModel.deviceTuringList), for the
        // Facebook entry of the login screens and the account list of FacebookLoginActivity
        routes.put("/acc/deviceTuringList", p -> {
            List<Object> list = new ArrayList<>();
            synchronized (s) {
                for (String third : s.thirdByDevice.getOrDefault(p.getOrDefault("deviceId", ""), Set.of())) {
                    Account a = s.accounts.get(s.thirdAccounts.get(third));
                    User u = s.user(a.uid);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("uid", a.uid);
                    m.put("erbanNo", a.erbanNo);
                    m.put("nick", u.nick);
                    m.put("avatar", s.url(u.avatar));
                    m.put("phone", a.phone);
                    m.put("hasPhone", a.phone != null);
                    m.put("unionId", third.substring(third.indexOf(':') + 1));
                    m.put("deviceId", p.get("deviceId"));
                    list.add(m);
                }
            }
            return list;
        });
        // PhoneLoginPresenter.checkPassword: has the account of this phone ("zone-number") a login password?
        routes.put("/user/checkPwd", p -> {
            Account a = s.accountByPhone(need(p, "phone"));
            return a != null && a.password != null;
        });
        // verification codes: no SMS is sent; the code to type is the setting backend.smsCode
        routes.put("/user/getSendSms", p -> {
            need(p, "phone");
            return null;
        });
        routes.put("/user/confirm", p -> {
            need(p, "phone");
            checkSmsCode(p);
            return null;
        });
        routes.put("/user/firebase/update", p -> {
            s.checkTicket(p).firebaseId = p.get("installationId");
            return null;
        });
        routes.put("/user/update/current/language", p -> {
            Account a = s.checkTicket(p);
            // with a type, the first (1) or second (2) spoken language the user picked (SecondLanguageViewModel);
            // without, the app's language (AuthCoreImpl.updateCurrentLanguage)
            if (p.get("type") == null) {
                a.language = p.get("updateLanguage");
                return null;
            }
            String language = need(p, "updateLanguage");
            synchronized (s) {
                if (s.spokenLanguages.stream().noneMatch(l -> l[0].equals(language))) {
                    throw new ApiError(BackendState.BAD_INPUT, "no such language");
                }
                s.userLanguages.computeIfAbsent(a.uid, k -> new String[2])["1".equals(p.get("type")) ? 0 : 1] = language;
            }
            return null;
        });
        // the languages one may pick (SecondLanguageViewModel.fetchLanguageList)
        routes.put("/user/language/list", p -> {
            s.checkTicket(p);
            List<Object> list = new ArrayList<>();
            for (String[] l : s.spokenLanguages) {
                list.add(Map.of("language", l[0], "name", l[1]));
            }
            return list;
        });
        // the accounts bound to the user's (SettingActivity): a phone, or a Google sign-in (type 1)
        routes.put("/user/bind/status", p -> {
            Account a = s.checkTicket(p);
            synchronized (s) {
                boolean google = s.thirdAccounts.entrySet().stream().anyMatch(e -> e.getKey().startsWith("1:") && e.getValue() == a.uid);
                return Map.of("bindPhone", a.phone != null, "bindGoogle", google);
            }
        });
        // invitations (UserInvitationActivity, InvitationRepository): a user's code is their erbanNo; binding
        // another's code makes the binder one of that user's invitees
        routes.put("/invitation/my/list", this::invitationInfo);
        routes.put("/invitation/check/code", p -> {
            Account a = s.checkTicket(p);
            synchronized (s) {
                long inviter = s.uidByErbanNo(needLong(p, "code"));
                if (inviter == 0 || inviter == a.uid) {
                    throw new ApiError(BackendState.BAD_INPUT, "invalid invitation code");
                }
                if (s.invitedBy.containsKey(a.uid)) {
                    throw new ApiError(BackendState.BAD_INPUT, "an invitation code is already bound");
                }
                s.invitedBy.put(a.uid, new long[]{inviter, System.currentTimeMillis()});
            }
            return null;
        });
        // the people who bound the user's code (InvitationPeopleActivity), the latest first, with the page's counts
        routes.put("/invitation/invitation/list", p -> {
            Account a = s.checkTicket(p);
            Map<String, Object> counts = invitationInfo(p);
            List<Map<String, Object>> records = new ArrayList<>();
            synchronized (s) {
                for (Map.Entry<Long, long[]> bound : s.invitedBy.entrySet()) {
                    if (bound.getValue()[0] == a.uid) {
                        Map<String, Object> m = brief(s.user(bound.getKey()));
                        m.put("uid", a.uid); // the record's owner; the one invited is passiveUid
                        m.put("passiveUid", bound.getKey());
                        m.put("code", counts.get("code"));
                        m.put("createTime", bound.getValue()[1]);
                        m.put("registerTime", s.accounts.get(bound.getKey()).created);
                        records.add(0, m);
                    }
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("invitationNew", counts.get("number"));
            m.put("invitationTotal", counts.get("numberTotal"));
            m.put("recordList", page(records, BackendState.parseLong(p.get("page"), 1), p, 20));
            return m;
        });
        // users
        routes.put("/user/v7/get", this::userGet);
        routes.put("/user/smallGet", this::userGet);
        routes.put("/user/v4/update", this::userUpdate);
        // the user's album (UserCoreImpl, the profile editor's photo wall): a photo added, deleted or replaced, and the
        // order of its pids (comma-separated); the user info lists the photos (privatePhoto) in that order
        routes.put("/photo/upload", p -> {
            Account me = s.checkTicket(p);
            String url = need(p, "photoStr");
            synchronized (s) {
                s.user(me.uid).photos.put(s.nextPhotoId++, url);
            }
            return null;
        });
        routes.put("/photo/delPhoto", p -> {
            Account me = s.checkTicket(p);
            long pid = needLong(p, "pid");
            synchronized (s) {
                if (s.user(me.uid).photos.remove(pid) == null) throw new ApiError(BackendState.BAD_INPUT, "no such photo");
            }
            return null;
        });
        routes.put("/photo/replace", p -> {
            Account me = s.checkTicket(p);
            long pid = needLong(p, "pid");
            String url = need(p, "photoStr");
            synchronized (s) {
                Map<Long, String> photos = s.user(me.uid).photos;
                if (!photos.containsKey(pid)) throw new ApiError(BackendState.BAD_INPUT, "no such photo");
                photos.put(pid, url);
            }
            return null;
        });
        routes.put("/photo/update/sort", p -> {
            Account me = s.checkTicket(p);
            String[] pids = need(p, "pids").split(",");
            synchronized (s) {
                Map<Long, String> photos = s.user(me.uid).photos, sorted = new LinkedHashMap<>();
                for (String pid : pids) {
                    long id = BackendState.parseLong(pid.trim(), 0);
                    if (photos.containsKey(id)) sorted.put(id, photos.get(id));
                }
                sorted.putAll(photos); // the photos not named keep their order after those named
                photos.clear();
                photos.putAll(sorted);
            }
            return null;
        });
        // the upload token of the signed-in user (FileStorageCoreImpl), which the upload at this server's root checks
        routes.put("/user/getQNToken", p -> s.uploadToken(s.checkTicket(p).uid));
        // couple space (CpSpaceViewModel): its config (no pets kept), privileges (none), rule, and a couple's detail
        routes.put("/user/cp/room/config", p -> Map.of("petMap", Map.of(), "cpRewardURLList", List.of()));
        routes.put("/user/cp/cpRivilegeImgList", p -> List.of());
        routes.put("/user/cp/getCpRule", p -> "Two users become a couple when they pair; their days together count from then.");
        routes.put("/user/cp/detail/info", p -> {
            long uid = needLong(p, "uid");
            String cpId = p.get("cpId");
            return couple(cpId == null || cpId.isEmpty() ? s.coupleOf(uid) : cpId, uid);
        });
        routes.put("/userroom/out", this::userRoomOut);
        // a user's VIP (UserCoreImpl.requestVipInfo, which tells the user info only after it): none is ever bought here
        routes.put("/vip/user/get", p -> {
            long uid = needLong(p, "uid");
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (s) {
                m.put("uid", s.user(uid).uid);
            }
            m.put("vipGrade", 0);
            m.put("expireTime", 0);
            m.put("vipDTO", null);
            return m;
        });
        // the new-user welfare message's claim (MsgViewHolderNewUserWelfare): once for each account
        routes.put("/user/get/newUserGiftCart", p -> {
            Account a = s.checkTicket(p);
            synchronized (s) {
                User u = s.user(a.uid);
                if (u.welfareClaimed) {
                    throw new ApiError(BackendState.WELFARE_CLAIMED, "the welfare was already received");
                }
                u.welfareClaimed = true;
            }
            return null;
        });
        routes.put("/fans/like", this::follow);
        routes.put("/fans/islike", p -> {
            Account a = s.checkTicket(p);
            return s.isFollowing(a.uid, BackendState.parseLong(p.get("isLikeUid"), BackendState.parseLong(p.get("likedUid"), 0)));
        });
        // the private chat's follow button (PersonalChatPresenter.checkAttentionByUid): whether the caller follows tgUid
        routes.put("/user/checkUserFansAndBlack", p -> Map.of("like", s.isFollowing(s.checkTicket(p).uid, needLong(p, "tgUid")),
                "online", s.userState(needLong(p, "tgUid")) > 0));
        // rooms
        routes.put("/home/room/tag/list", p -> tags());
        routes.put("/home/v4/videoRoom", p -> homeLive(p, -1));
        // the tag and country lists (VideoRoomModel: CountryAnchorActivity, the by-tag pages) answer the rooms alone
        routes.put("/home/tagVideoRoom", p -> roomList(p, (int) BackendState.parseLong(p.get("tagId"), -1), owner -> true));
        routes.put("/home/country/videoRoom", p -> roomList(p, -1, owner -> true));
        // the home tab's hot and discover lists (HomeRepository.getLiveList); its filterId is not applied; tagNum 2 is
        // HomeTabFragment's follow tab: the rooms of the users the viewer follows
        routes.put("/home/live/list", p -> "2".equals(p.get("tagNum")) ? followedLive(p) : homeLive(p, -1));
        // the rooms recommended in a room (RoomApi.getRecommendRooms: the voice room's side panel, isVideo 0): the opened
        // rooms of that kind (video: types 6, 8 and 12) in homeLive's order, paged; the stand-in keeps no CP rooms, so the
        // side panel's CP list (type 1) has none
        routes.put("/home/rooms/recommend", p -> Map.of("roomList", roomList(p, -1, owner -> !"1".equals(p.get("type"))
                && "1".equals(p.get("isVideo")) == List.of(6, 8, 12).contains(s.roomsByOwner.get(owner).type))));
        // the exposure of the room a home list shows first (HomeRepository.reportEvent), kept with its reporter
        routes.put("/statis/event/report", p -> {
            Account a = s.checkTicket(p);
            synchronized (s) {
                s.events.add(new String[]{String.valueOf(a.uid), need(p, "eventId"), p.get("description")});
            }
            return null;
        });
        routes.put("/room/get", this::roomGet);
        // a room's video shown to one entering (state 1) or failing to show (2), as the room screens report it
        // (RoomEventViewModel.enterRoomEventHandle): taken from a signed-in user; nothing here reads it
        routes.put("/room/enter/fail/handle", p -> {
            s.checkTicket(p);
            return null;
        });
        // a user's room covers (RoomCoverActivity, UploadRoomCoverPresenter): each cover saved is kept, the last
        // one saved or chosen is the current one
        routes.put("/room/getCoverInfo", this::roomCoverInfo);
        routes.put("/room/save/coverUrl", p -> {
            Account a = s.checkTicket(p);
            String key = a.uid + ":" + BackendState.parseLong(p.get("roomType"), 0);
            String cover = need(p, "coverUrl");
            synchronized (s) {
                List<String> covers = s.roomCovers.computeIfAbsent(key, k -> new ArrayList<>());
                if (!covers.contains(cover)) {
                    covers.add(cover);
                }
                s.currentRoomCover.put(key, cover);
            }
            return roomCoverInfo(p);
        });
        routes.put("/room/update", p -> roomUpdate(p, false));
        routes.put("/room/updateByAdmin", p -> roomUpdate(p, true)); // a manager's save of the settings (RoomSettingsModel)
        // the room's backgrounds and seat styles (RoomBackgroundPresenter, RoomSelectMicBgActivity); the stand-in has no
        // room levels (every room is at 0), so only the styles of level 0 can be used
        routes.put("/room/bg/list", this::roomBackgrounds);
        routes.put("/room/level/micStyle", this::micStyles);
        routes.put("/room/level/useMicStyle", this::useMicStyle);
        routes.put("/room/level/running/info", this::roomLevelRunning);
        // the owner's custom background (CustomRoomBackgroundActivity): its price and days, sign while no picture of
        // the room is under review; a picture sent (an upload's address) is paid for and kept under review, which
        // nothing here ends
        routes.put("/room/bg/custom/information", p -> {
            s.checkTicket(p);
            Room r = roomParam(p);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (s) {
                m.put("sign", r.customBgInReview == null);
            }
            m.put("price", String.valueOf(BackendState.CUSTOM_BG_PRICE));
            m.put("day", String.valueOf(BackendState.CUSTOM_BG_DAYS));
            return m;
        });
        routes.put("/room/bg/custom", p -> {
            Account me = s.checkTicket(p);
            Room r = roomParam(p);
            String pic = need(p, "picUrl");
            if (me.uid != r.uid) {
                throw new ApiError(BackendState.BAD_INPUT, "not allowed in this room");
            }
            synchronized (s) {
                if (r.customBgInReview != null) {
                    throw new ApiError(BackendState.BAD_INPUT, "a picture is under review already");
                }
                s.pay(s.user(me.uid), BackendState.CUSTOM_BG_PRICE);
                r.customBgInReview = pic;
            }
            return null;
        });
        // the video room's stickers (RoomStickerDialog): the stand-in's own by type, and the owner's placing of one
        routes.put("/room/sticker/list", this::roomStickerList);
        routes.put("/room/sticker/use", this::useRoomSticker);
        // the face panel's stickers (LiveRoomFaceUnityDialog, StickerFileManager.doRequestStickers): each its icon and
        // its file, which a pick downloads
        routes.put("/room/beauty/sticker/list", p -> {
            List<Object> out = new ArrayList<>();
            for (int id = 1; id <= BackendState.BEAUTY_STICKERS; id++) {
                out.add(Map.of("id", id, "imageUrl", s.url("/img/sticker_" + id + ".png"), "stickerUrl", s.url("/files/sticker_" + id + ".bundle")));
            }
            return out;
        });
        // the room level dialog (RoomLevelDialog): the room's level card and today's sign-ins, and the daily sign-in
        routes.put("/room/level/info", this::roomLevel);
        routes.put("/room/level/signRecords", this::roomSigns);
        routes.put("/room/level/sign", this::roomSign);
        // its reward page (RoomLevelRewardFragment over RoomLevelModel): the user's room coins, his headwear and medal
        // ladders, each raised a level for its fee, and the mall's goods for room coins, each given as its purchase gives it
        routes.put("/room/user-room-task/home", this::roomTaskBoard);
        routes.put("/room/user-room-task/upgrade", p -> {
            Account me = s.checkTicket(p);
            int type = (int) needLong(p, "levelType");
            synchronized (s) {
                if (type < 1 || type > BackendState.ROOM_TASK_LADDERS.length) throw new ApiError(BackendState.BAD_INPUT, "no such level");
                User u = s.user(me.uid);
                long[] fees = (long[]) BackendState.ROOM_TASK_LADDERS[type - 1][1];
                int level = u.roomTaskLevels[type - 1];
                if (level == fees.length) throw new ApiError(BackendState.BAD_INPUT, "the level is at its top");
                s.payRoomCoins(u, fees[level]);
                u.roomTaskLevels[type - 1]++;
                return roomTaskLadder(u, type);
            }
        });
        routes.put("/room/user-room-task/exchange", p -> {
            Account me = s.checkTicket(p);
            String code = need(p, "code");
            synchronized (s) {
                User u = s.user(me.uid);
                int[] good = BackendState.find(Arrays.asList(BackendState.ROOM_COIN_GOODS), g -> code.equals(g[0] + "_" + g[1]), "no such good");
                s.payRoomCoins(u, good[2]);
                s.dressOwned.computeIfAbsent(u.uid + ":" + good[0], k -> new HashMap<>()).merge(good[1], BackendState.DRESS_DAYS, Integer::sum);
                return roomCoinGood(u, good);
            }
        });
        // going live from the prepare screen (LivePrepareFragment) and its end (the owner's finish screen)
        routes.put("/room/video/channel/list", this::liveChannels);
        routes.put("/room/prepare/check", this::livePrepareCheck);
        routes.put("/room/front/check", this::liveFrontCheck);
        routes.put("/room/endLive", this::endLive);
        // the finish screen of a guest put out of a closed room (RoomFinishedActivity)
        routes.put("/room/getClosedInfo", this::closedInfo);
        // the multi rooms: the owner's list of seat applications (VideoRoomPresenter.requestMicroApplyList) is the
        // room's mic queue; the diamond rain's hall of fame (DiamondContribHallActivity) answers the week of date,
        // Monday first, each day unhonored (the stand-in holds no diamond rain) and locked while still to come
        routes.put("/room/multi-show/mic/apply-list", p -> micQueue(p, "list"));
        // a multi show guest's cancel of his apply (his row's Cancel, VideoRoomPresenter.cancelMic) and a seat left
        // (downMic: the guest's Hang up, or the owner's Move off the mic of tgUid), on the same queue and seats
        routes.put("/room/multi-show/mic/cancel", p -> micQueue(p, "cancel"));
        routes.put("/room/multi-show/mic/down", p -> micQueue(p, "down"));
        // the owner's or a manager's invitation of targetUid to the seat micPosition (RoomInvitePresenter.msMicInviteSend),
        // and the invited member's answer by its code (InviteUpMicroWaitingDialog's agree, or its refusal or countdown);
        // a multi video owner's invitation is his room queue message 8/81, which the room socket keeps
        routes.put("/room/multi-show/mic/invite/send", p -> micInvite(p, "send"));
        routes.put("/room/multi-show/mic/invite/agree", p -> micInvite(p, "agree"));
        routes.put("/room/multi-show/mic/invite/reject", p -> micInvite(p, "reject"));
        // whether a call to callUid is free (FreeCouponViewModel, the video guest's bottom bar): the stand-in gives no
        // free-call coupons, so no call is free
        routes.put("/call/couponFreeCall", p -> {
            s.checkTicket(p);
            return Map.of("freeCall", false);
        });
        routes.put("/diamondRain/honor", p -> {
            s.checkTicket(p);
            java.time.ZoneId zone = java.time.ZoneId.of("GMT+7");
            java.time.LocalDate day = java.time.LocalDate.parse(need(p, "date")), today = java.time.LocalDate.now(zone);
            List<Object> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                java.time.LocalDate d = day.minusDays(day.getDayOfWeek().getValue() - 1 - i);
                week.add(Map.of("date", d.toString(), "weekday", i + 1, "locked", d.isAfter(today), "honored", false));
            }
            return week;
        });
        routes.put("/room/attention/attentions", p -> roomFollow(p, true));
        routes.put("/room/attention/delAttentions", p -> roomFollow(p, false));
        routes.put("/room/attention/checkAttentions", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                Set<Long> rooms = s.roomFollows.get(me.uid);
                return rooms != null && rooms.contains(needLong(p, "roomId"));
            }
        });
        routes.put("/room/attention/v3/getRoomAttentionByUid", this::followedRooms);
        // the watch history (MinePresenter.loadWatchHistory / clearWatchHistory): the rooms entered (RoomSocketServer),
        // last entered first, as their owners with the room when the owner is in it
        routes.put("/stat/watch/history/get", p -> {
            Account me = s.checkTicket(p);
            List<Object> list = new ArrayList<>();
            synchronized (s) {
                for (long[] watched : page(newestFirst(s.user(me.uid).watched), p, 20)) {
                    User owner = s.user(watched[0]);
                    Map<String, Object> m = brief(owner);
                    m.put("recordTime", watched[1]);
                    m.put("userDesc", owner.userDesc);
                    m.put("isFollow", s.isFollowing(me.uid, owner.uid));
                    m.put("itemType", 0);
                    Room r = s.roomsByOwner.get(owner.uid);
                    if (r != null && owner.inRoomUid == owner.uid) {
                        m.put("livingRoom", roomInfo(r, me.uid));
                    }
                    list.add(m);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            return m;
        });
        routes.put("/stat/watch/history/clean", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                s.user(me.uid).watched.clear();
            }
            return null;
        });
        // the room's mic queue (WaitUpMicPresenter and the wait-list dialogs): guests queue for a seat, the owner
        // takes one up to the first free seat (the room socket tells the room) or turns him away
        routes.put("/multiple/room/mic/apply", p -> micQueue(p, "apply"));
        routes.put("/multiple/room/mic/cancel", p -> micQueue(p, "cancel"));
        routes.put("/multiple/room/mic/agree", p -> micQueue(p, "agree"));
        routes.put("/multiple/room/mic/reject", p -> micQueue(p, "reject"));
        routes.put("/multiple/room/mic/rejectAll", p -> micQueue(p, "clear"));
        routes.put("/multiple/room/mic/apply/list", p -> micQueue(p, "list"));
        // the room's members, managers and blacklist (IMNetEaseManager, HomePartyUserListPresenter, RoomManagerPresenter, RoomBlackPresenter)
        routes.put("/imroom/v1/fetchRoomMembersWithVip", p -> { // IMChatMembers: the online members from start on; the stand-in keeps no VIPs
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("member_list", roomMembers(p, r -> r.online));
            m.put("member_count", ((List<?>) m.get("member_list")).size());
            m.put("vip_member_count", 0);
            m.put("vip_member_list", List.of());
            return m;
        });
        routes.put("/imroom/v1/fetchRoomMembers", p -> roomMembers(p, r -> { // RoomInvitePresenter's: those not on a seat
            Set<Long> off = new LinkedHashSet<>(r.online);
            if (r.ownerSeated) off.remove(r.uid);
            for (long seated : r.seats) off.remove(seated);
            off.remove(s.checkTicket(p).uid); // nor the member asking
            return off;
        }));
        routes.put("/imroom/v1/fetchRoomManagers", p -> roomMembers(p, r -> r.managers));
        routes.put("/imroom/v1/fetchRoomBlackList", p -> roomMembers(p, r -> r.black));
        routes.put("/imroom/v1/markChatRoomManager", p -> markRoomMember(p, false));
        routes.put("/imroom/v1/markChatRoomBlackList", p -> markRoomMember(p, true));
        // the members muted in the room's chat; the owner or a manager mutes one (status 1) or lets him speak (0)
        routes.put("/imroom/v1/fetchChatRoomMuteList", p -> roomMembers(p, r -> r.muted));
        routes.put("/imroom/v1/markChatRoomMute", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                Room r = roomParam(p);
                long uid = s.user(needLong(p, "account")).uid;
                if (me.uid != r.uid && !r.managers.contains(me.uid) || uid == r.uid) throw new ApiError(BackendState.BAD_INPUT, "not allowed in this room");
                return "1".equals(p.get("status")) ? r.muted.add(uid) : r.muted.remove(uid);
            }
        });
        // the owner puts a member out of his room (IMNetEaseManager.kickMember: account); the room socket tells both
        routes.put("/imroom/v1/kickMember", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                Room r = roomParam(p);
                long uid = s.user(needLong(p, "account")).uid;
                if (me.uid != r.uid || uid == r.uid) throw new ApiError(BackendState.BAD_INPUT, "not allowed in this room");
                socket.kick(r, uid);
                return null;
            }
        });
        // gifts, wallet
        routes.put("/gift/listV3", this::giftList);
        routes.put("/gift/sendV4", this::giftSend);
        routes.put("/gift/sendWholeMicroV4", this::giftSend); // to several on the mic (targetUids)
        routes.put("/purse/query", this::wallet);
        // the gift panel's wealth level strip (PayCoreImpl.getWealthInfo, a WealthInfo): the level of the gift value
        // sent (experLevel), the way through it (levelPercent) and the coins still to send to the next (leftGoldNum)
        routes.put("/level/exeperience/get", p -> {
            s.checkTicket(p);
            User u = s.user(needLong(p, "uid"));
            int lv = level(u.giftValueSent);
            long from = lv == 0 ? 0 : (long) Math.pow(10, lv - 1), to = (long) Math.pow(10, lv);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", u.uid);
            m.put("avatar", s.url(u.avatar));
            m.put("levelSeq", lv);
            m.put("levelPic", s.url("/img/wealth_level_" + lv + ".png"));
            m.put("levelPercent", (double) (u.giftValueSent - from) / (to - from));
            m.put("leftGoldNum", to - u.giftValueSent);
            return m;
        });
        // the coin agents (GoldCoinAgentActivity reads agentList as AgentInfo)
        routes.put("/purse/extra/info", p -> {
            s.checkTicket(p);
            return Map.of("agentList", agentList());
        });
        // the first-charge offer (RechargeAdView, a LuckyChargeInfo): state 0 (the offer) while the account never
        // charged, 2 (LuckyChargeInfo.MORE_CHARGE) after; the stand-in keeps no offer rewards
        routes.put("/purse/lucky/charge", p -> Map.of("state", s.user(s.checkTicket(p).uid).charged ? 2 : 0));
        routes.put("/giftwall/get", this::giftWall);
        // the medals of a user (MinePresenter.loadMedalList: operationUid, type), held or not
        routes.put("/medal/list", p -> {
            s.checkTicket(p);
            long uid = needLong(p, "operationUid");
            int type = (int) BackendState.parseLong(p.get("type"), 0);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (s) {
                User u = s.user(uid);
                for (Object[] medal : s.medals) {
                    if (type == 0 || (int) medal[1] == type) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", medal[0]);
                        m.put("type", medal[1]);
                        m.put("name", medal[2]);
                        m.put("have", ((int) medal[1] == 1 ? u.giftValueReceived : u.giftValueSent) >= (long) medal[3]);
                        list.add(m);
                    }
                }
            }
            return list;
        });
        // a medal's detail (MinePresenter.loadMedalDetail, requestMedalDetail: medalId): its rule, and the caller's count
        // toward it; the stand-in keeps no time a medal was won, nor levels of a medal
        routes.put("/medal/details", p -> {
            long uid = s.checkTicket(p).uid;
            int id = (int) BackendState.parseLong(p.get("medalId"), 0);
            synchronized (s) {
                Object[] medal = s.medals.stream().filter(m -> (int) m[0] == id).findFirst()
                        .orElseThrow(() -> new ApiError(BackendState.BAD_INPUT, "no such medal"));
                User u = s.user(uid);
                long count = (int) medal[1] == 1 ? u.giftValueReceived : u.giftValueSent;
                String rule = ((int) medal[1] == 1 ? "Receive gifts worth " : "Send gifts worth ") + medal[3] + " coins";
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("type", medal[1]);
                m.put("name", medal[2]);
                m.put("detail", rule);
                m.put("conditionDesc", rule);
                m.put("have", count >= (long) medal[3]);
                m.put("gross", count);
                m.put("upCondition", medal[3]);
                m.put("canUp", false);
                return m;
            }
        });
        // the growth tasks (GrowthTaskActivity through GrowthTaskPresenter and GrowthTaskRepository): each task's steps
        // (intervals) with the user's count (gift value sent or received), each step's reward claimable (RECEIVE) once
        // the count reaches it, claimed (COMPLETE) once; a claim (demand: the step's value) pays its coins
        routes.put("/growUpTask/listTaskV2", p -> {
            long uid = s.checkTicket(p).uid;
            List<Object> list = new ArrayList<>();
            synchronized (s) {
                for (Object[] task : s.growthTasks) {
                    long count = s.growthCount(uid, task);
                    long[] needs = (long[]) task[3];
                    List<Object> steps = new ArrayList<>();
                    String status = "COMPLETE";
                    for (int i = 0; i < needs.length; i++) {
                        String step = s.growthClaimed.contains(uid + ":" + task[0] + ":" + task[1] + ":" + needs[i]) ? "COMPLETE"
                                : count >= needs[i] ? "RECEIVE" : "UNFINISHED";
                        status = "COMPLETE".equals(status) ? step : status;
                        steps.add(new LinkedHashMap<>(Map.of("taskStatus", step, "needValue", needs[i], "currentCount", count,
                                "awardDayOfValue", ((long[]) task[4])[i], "awardType", 1, "taskName", task[2])));
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("taskStatus", status);
                    m.put("parentModule", task[0]);
                    m.put("sonModule", task[1]);
                    m.put("taskName", task[2]);
                    m.put("currentCount", count);
                    m.put("completeNeedCount", needs[needs.length - 1]);
                    m.put("awardDayOfValue", ((long[]) task[4])[0]);
                    m.put("awardType", 1);
                    m.put("interval", steps);
                    list.add(m);
                }
            }
            return list;
        });
        routes.put("/growUpTask/complete", p -> {
            long uid = s.checkTicket(p).uid;
            long demand = needLong(p, "demand");
            synchronized (s) {
                Object[] task = BackendState.find(s.growthTasks, t -> t[0].equals(need(p, "parentModule"))
                        && t[1].equals(need(p, "sonModule")), "no such task");
                long[] needs = (long[]) task[3];
                int i = Arrays.stream(needs).boxed().toList().indexOf(demand);
                if (i < 0 || s.growthCount(uid, task) < demand) {
                    throw new ApiError(BackendState.BAD_INPUT, "the task is not finished");
                }
                if (!s.growthClaimed.add(uid + ":" + task[0] + ":" + task[1] + ":" + demand)) {
                    throw new ApiError(BackendState.BAD_INPUT, "the reward was already received");
                }
                s.user(uid).goldNum += ((long[]) task[4])[i];
            }
            return null;
        });
        // the daily sign-in (the main screen's SignInMissionDialog through MainPresenter): a round of seven days, one
        // signed in each calendar day, whose coins (CHECK_IN_COINS) go into the coin wallet; the days
        // (Missions.checkInMissions, missionStatus 2 signed, 1 not yet) are listed only while today's sign-in is open
        routes.put("/mcoin/v1/getCheckInMissions", p -> {
            long uid = s.checkTicket(p).uid;
            List<Object> days = new ArrayList<>();
            synchronized (s) {
                User u = s.user(uid);
                for (int i = 0; !java.time.LocalDate.now().equals(u.lastCheckIn) && i < BackendState.CHECK_IN_COINS.length; i++) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("missionId", i + 1);
                    m.put("missionName", "Day " + (i + 1));
                    m.put("needDays", i + 1);
                    m.put("mcoinAmount", BackendState.CHECK_IN_COINS[i]);
                    m.put("missionStatus", i < u.checkIns % BackendState.CHECK_IN_COINS.length ? 2 : 1);
                    m.put("picUrl", checkInPicture(i));
                    days.add(m);
                }
            }
            return Map.of("checkInMissions", days);
        });
        // the sign-in of today: the day's coins paid, its CheckInMissionInfo answered
        routes.put("/mcoin/v1/gainDailyMcoin", p -> {
            long uid = s.checkTicket(p).uid;
            synchronized (s) {
                User u = s.user(uid);
                if (java.time.LocalDate.now().equals(u.lastCheckIn)) {
                    throw new ApiError(BackendState.BAD_INPUT, "already signed in today");
                }
                int day = u.checkIns % BackendState.CHECK_IN_COINS.length;
                u.goldNum += BackendState.CHECK_IN_COINS[day];
                u.checkIns++;
                u.lastCheckIn = java.time.LocalDate.now();
                return Map.of("mcoinNum", BackendState.CHECK_IN_COINS[day], "picUrl", checkInPicture(day));
            }
        });
        // the lucky wheel of the main screen (DaySign, LuckyTurnTableDialog through LuckyPrizeViewModel): its cells while the
        // user's draw of the day is open (none after), the last wins as its banner's messages; a draw (draw true) answers
        // the cell won as gift, and a draw past the day's answers none
        routes.put("/lucky/prize", p -> {
            long uid = s.checkTicket(p).uid;
            Map<String, Object> info = new LinkedHashMap<>();
            List<Object> cells = new ArrayList<>();
            List<String> messages = new ArrayList<>();
            synchronized (s) {
                if (!java.time.LocalDate.now().equals(s.luckyDrawn.get(uid))) {
                    for (int i = 0; i < BackendState.LUCKY_PRIZES.size(); i++) {
                        cells.add(luckyCell(i));
                    }
                    if ("true".equals(p.get("draw"))) {
                        info.put("gift", luckyCell(s.drawLucky(uid)));
                    }
                }
                for (int i = s.luckyWins.size() - 1; i >= Math.max(0, s.luckyWins.size() - 10); i--) {
                    messages.add(s.luckyWins.get(i)[0] + " won " + s.luckyWins.get(i)[1]);
                }
            }
            info.put("list", cells);
            info.put("message", messages);
            return info;
        });
        // the recharge products (WalletActivity through ChargeBillsPresenter.loadRechargeList, a ChargeInfo) with the purse
        routes.put("/chargeprod/list/v3", p -> {
            Account me = s.checkTicket(p);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] prod : s.products) {
                list.add(chargeProduct(prod, String.format(java.util.Locale.US, "$%.2f", (Double) prod[1])));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            m.put("userPurse", walletInfo(s.user(me.uid)));
            m.put("extraInfo", Map.of("agentList", agentList())); // the wallet's recharge help (LuckyChargeInfo)
            return m;
        });
        // paid messages of the private chat (PersonalChatModel): the sender saves its image or video gift message;
        // the receiver unlocks it by sending that gift, its price paid as /gift/sendV4 pays it
        routes.put("/payPic/addPayPic", this::paidMessageSave);
        routes.put("/gift/sendPayPicUnLock", this::paidMessageUnlock);
        // the sender's paid message history (PaidMessageHistoryActivity): one entry a message and its resends, to
        // how many it went and how many unlocked it; deleting entries
        routes.put("/payPic/send-history", this::paidMessageHistory);
        routes.put("/payPic/delete-history", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                s.paidHistoryDeleted.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).addAll(List.of(need(p, "msgIds").split(",")));
            }
            return null;
        });
        // a paid message to several recent contacts (SendPaidMessageActivity): those of selectUids it may go to (users
        // with no blacklist between them and the caller), and the check before sending (send=true: all must be)
        routes.put("/payPic/checkBatchPayMsgReceUser", p -> {
            Account me = s.checkTicket(p);
            return paidReceivers(me.uid, p.get("selectUids"));
        });
        routes.put("/payPic/checkBatchPayMsg", p -> {
            Account me = s.checkTicket(p);
            if ("true".equals(p.get("send"))) {
                String uids = need(p, "selectUids");
                if (uids.split(",").length > PAID_BATCH_LIMIT || paidReceivers(me.uid, uids).size() != uids.split(",").length) {
                    throw new ApiError(BackendState.BAD_INPUT, "a paid message can't go to some of them");
                }
            }
            return null;
        });
        // the auto-reply paid messages (PaidMessageAutoActivity): the list with its limits, adding one (its media
        // uploaded), choosing the one sent, deleting
        routes.put("/payPic/auto-msg/home", this::paidAutoList);
        routes.put("/payPic/auto-msg/add", this::paidAutoAdd);
        routes.put("/payPic/auto-msg/select", p -> {
            Account me = s.checkTicket(p);
            long id = needLong(p, "autoMsgId");
            synchronized (s) {
                List<Map<String, Object>> list = s.paidAutoMessages.getOrDefault(me.uid, List.of());
                if (list.stream().noneMatch(m -> ((Long) m.get("id")) == id)) {
                    throw new ApiError(BackendState.BAD_INPUT, "no such auto message");
                }
                list.forEach(m -> m.put("selected", ((Long) m.get("id")) == id));
            }
            return null;
        });
        routes.put("/payPic/auto-msg/delete", p -> {
            Account me = s.checkTicket(p);
            List<String> ids = List.of(need(p, "autoMsgIds").split(","));
            synchronized (s) {
                s.paidAutoMessages.getOrDefault(me.uid, new ArrayList<>()).removeIf(m -> ids.contains(String.valueOf(m.get("id"))));
            }
            return null;
        });
        // diamonds (from gifts received) to coins (ExchangeViewModel): the exchange items (channelType 8), and the
        // exchange of one item's diamonds for its coins, to the user or to another (otherUid)
        routes.put("/charge/list", p -> {
            s.checkTicket(p);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long[] item : s.exchanges) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("chargeProdId", "exchange_" + item[0]);
                m.put("money", item[0]);
                m.put("changeGoldRate", item[1]);
                list.add(m);
            }
            return list;
        });
        routes.put("/purse/diamond/exchange", p -> {
            Account me = s.checkTicket(p);
            long diamonds = needLong(p, "diamondNum");
            long to = BackendState.parseLong(p.get("otherUid"), me.uid);
            synchronized (s) {
                long[] item = BackendState.find(s.exchanges, e -> e[0] == diamonds, "no such exchange");
                User u = s.user(me.uid);
                User target = s.user(to == 0 ? me.uid : to);
                s.payDiamonds(u, diamonds);
                target.goldNum += item[1];
                s.diamondsExchanged.add(new long[]{u.uid, diamonds, target.uid, System.currentTimeMillis()});
            }
            return true;
        });
        // the dress-up mall (DressUpMallActivity through DressUpPresenter and DressUpModel): each kind's items
        // with the user's own marked (1 owned, 2 worn), buying or renewing one for its coins, wearing one owned
        // (wearing the worn one takes it off)
        String[][] dressKinds = {{"/headwear", "headwearId"}, {"/giftCar", "carId"}, {"/profile-decoration", "decorationId"}};
        for (int k = 0; k < dressKinds.length; k++) {
            int kind = k;
            String idKey = dressKinds[k][1];
            routes.put(dressKinds[k][0] + "/list", p -> dressList(s.checkTicket(p).uid, kind));
            routes.put(dressKinds[k][0] + "/purse", p -> {
                Account me = s.checkTicket(p);
                s.buyDress(me.uid, kind, (int) needLong(p, idKey), !"0".equals(need(p, "purseType")));
                return null;
            });
            routes.put(dressKinds[k][0] + "/use", p -> {
                s.wearDress(s.checkTicket(p).uid, kind, (int) needLong(p, idKey));
                return null;
            });
        }
        // withdrawal (WithdrawCoreImpl): the user's withdrawal info (under the path as the app writes it), the cash
        // items, the pay account (a mailbox) to bind, and the withdrawal of an item's diamonds to that account
        routes.put("/withDraw//v2/exchange", p -> {
            Account me = s.checkTicket(p);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (s) {
                User u = s.user(me.uid);
                m.put("uid", u.uid);
                m.put("diamondNum", u.diamondNum);
                m.put("withDrawType", 0);
                m.put("withDrawStatus", u.faceVerified ? 2 : 0);
                m.put("mailbox", u.payMailbox);
            }
            return m;
        });
        routes.put("/withDraw/findList", p -> {
            s.checkTicket(p);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long[] item : s.cashItems) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cashNum", item[0]);
                m.put("diamondNum", item[1]);
                m.put("cashProdName", "$" + item[0]);
                list.add(m);
            }
            return list;
        });
        routes.put("/withDraw/boundMailbox", p -> {
            Account me = s.checkTicket(p);
            String mailbox = need(p, "mailbox");
            synchronized (s) {
                s.user(me.uid).payMailbox = mailbox;
            }
            return null;
        });
        routes.put("/withDraw/v2/withDrawCash", p -> {
            Account me = s.checkTicket(p);
            long cash = needLong(p, "cashNum");
            synchronized (s) {
                long[] item = BackendState.find(s.cashItems, e -> e[0] == cash, "no such withdrawal");
                User u = s.user(me.uid);
                if (u.payMailbox == null) {
                    throw new ApiError(BackendState.BAD_INPUT, "bind a pay account first");
                }
                s.payDiamonds(u, item[1]);
                s.withdrawals.add(new Object[]{u.uid, u.payMailbox, cash, item[1], System.currentTimeMillis()});
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", u.uid);
                m.put("diamondNum", u.diamondNum);
                return m;
            }
        });
        // the identity check (IdentityActivity): whether a face check may start (it may), and the real-name pre-check
        // (IdentityPresenter, RealNameReset): nothing ever resets a verification here. The face comparison is a plain
        // stand-in, as no face engine can be had: it compares no faces, it takes a photo (pic) that this user uploaded
        // here and refuses any other address; the user is then verified (the withdrawal info's withDrawStatus 2)
        routes.put("/withDraw/isCheckFaceSimilarity", p -> {
            s.checkTicket(p);
            return null;
        });
        routes.put("/withDraw/checkFaceSimilarity", p -> {
            Account me = s.checkTicket(p);
            if (!s.uploadedBy(need(p, "pic"), me.uid)) {
                throw new ApiError(BackendState.BAD_INPUT, "no photo of yours at this address");
            }
            synchronized (s) {
                s.user(me.uid).faceVerified = true;
            }
            return null;
        });
        routes.put("/withDraw/realNamePre", p -> {
            s.checkTicket(p);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("reset", false);
            return m;
        });
        // the income page (IncomeViewModel's IncomeRepository): the diamonds held and their worth in dollars at the
        // cash items' rate; nothing is held back (pendingGoldBean)
        routes.put("/withDraw/income", p -> {
            Account me = s.checkTicket(p);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (s) {
                double diamonds = s.user(me.uid).diamondNum;
                m.put("total", String.valueOf((long) diamonds));
                m.put("totalToUSD", diamonds * s.cashItems.get(0)[0] / s.cashItems.get(0)[1]);
                m.put("pendingGoldBean", 0);
            }
            return m;
        });
        // the bills of a day (ChargeBillsPresenter, BillActivity's tabs: type 1 gifts sent, 7 calls paid, 3 dress-up
        // purchases; recharges (4) and games (6) are never made here, so those days are empty) and the income bills of a day
        // (IncomePresenter: type 1 calls answered and paid, 2 gifts received, 3 the diamonds exchanged or withdrawn)
        routes.put("/billrecord/getV2", p -> bills(p, false));
        routes.put("/billrecord/getV3", p -> bills(p, true));
        // recharge (RechargeOrderPresenter): the order the store purchase is tied to; billing answers unpaid,
        // so no order ever adds coins
        routes.put("/google/generate/orderV3", p -> {
            Account me = s.checkTicket(p);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("chargeRecordId", s.newOrder(me.uid, need(p, "chargeProdId")));
            m.put("idToken", Long.toHexString(me.uid));
            return m;
        });
        // room lucky bags (RoomPresenter): coins put in by one user, grabbed in shares by the others
        routes.put("/room/lucky/bag/create", this::luckyBagCreate);
        routes.put("/room/lucky/bag/get", this::luckyBagGet);
        routes.put("/room/lucky/bag/grab", this::luckyBagGrab);
        routes.put("/room/lucky/bag/detail", this::luckyBagDetail);
        // PK invitations between two rooms' owners (RoomPkInviter, PkInvitedInfoDialog)
        routes.put("/room/pk/invite", this::pkInvite);
        routes.put("/room/pk/invite/agree", p -> pkAnswer(p, true));
        routes.put("/room/pk/invite/reject", p -> pkAnswer(p, false));
        // the end of a room's PK, by either owner: both rooms hear its result (roomMatchPkResult)
        routes.put("/room/pk/finish", this::pkFinish);
        // the video live's link-mic applications (VideoRoomPresenter.loadRoomData): its mic queue
        routes.put("/room/connectMic/list", p -> micQueue(p, "list"));
        // the owner's or a manager's answer to an apply on the multi rooms' queue page (VideoRoomPresenter.handleMicroApply)
        routes.put("/room/connectMic/agree", p -> micQueue(p, "agree"));
        routes.put("/room/connectMic/reject", p -> micQueue(p, "reject"));
        // room barrages (InputMsgView's toggle, ChatInputListener): the free ones left, and one sent to everyone in the room
        routes.put("/barrage/getFreeBarrage", p -> Map.of("barrageNum", s.user(s.checkTicket(p).uid).freeBarrages));
        routes.put("/imroom/v1/barrage/sendV1", this::barrageSend);
        // the room's games list (RoomGameDialog: CommonService.getGameList)
        routes.put("/room/game/panel", this::gamePanel);
        // a BAISHUN game's login code (BSGameWebDialog: BsGameApi.getCode), for a signed-in user and the game asked for
        routes.put("/bsgame/getCode", p -> Map.of("code", "bs" + s.checkTicket(p).uid + "_" + need(p, "gameId")));
        // a text's translation (TranslateHelper: CommonService.translate): the text, marked with the language asked for
        routes.put("/advertise/translate", p -> Map.of("text", p.get("language") + ": " + p.get("text"), "success", true));
        // the video room owner's interaction-gift menu (AvRoomViewModel, VideoRoomPresenter.requestRoomUserType): the
        // room's entries and whether the menu is on (GiftMenuConfigBean; video rooms, types 6 and 8, may have one); its
        // owner adds a gift under a name, renames or deletes an entry, turns the menu on or off
        routes.put("/room/interaction-gift/config", p -> giftMenu(p, "config"));
        routes.put("/room/interaction-gift/add", p -> giftMenu(p, "add"));
        routes.put("/room/interaction-gift/update", p -> giftMenu(p, "update"));
        routes.put("/room/interaction-gift/delete", p -> giftMenu(p, "delete"));
        routes.put("/room/interaction-gift/open-switch", p -> giftMenu(p, "on"));
        routes.put("/room/interaction-gift/close-switch", p -> giftMenu(p, "off"));
        routes.put("/room/interaction-gift/rule", p -> "Put up to six gifts in your menu, each under the name of what you do"
                + " when a viewer sends it; viewers see the menu while it is on.");
        // start-up and configuration (InitService, CountryService, UserService.getUserConfig)
        routes.put("/client/init", p -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("faceJson", null);
            return m;
        });
        routes.put("/client/configure", p -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("timestamps", String.valueOf(System.currentTimeMillis()));
            m.put("facebookLogin", "1"); // Facebook sign-in offered (ClientConfigure.isOpenFacebookLogin)
            // the features the app shows only when switched on: the feed's pages (DynamicFragment), the home rank icon
            // (HomeTabFragment), the wallet's agent entry, the video rooms' camera switch and the rooms' small gift animation
            m.put("moment", "1");
            m.put("showMoment", "1");
            m.put("showRank", "1");
            m.put("showAgent", "1");
            m.put("showCameraButton", "1");
            m.put("miniGiftAnimationSwitch", 1);
            m.put("stickerConf", true); // the video rooms' stickers (the owner's tool and the room's sticker view)
            return m;
        });
        routes.put("/client/country", p -> countries());
        // the country picker of the live and audio lists (RoomContinentsListDialog): the countries by continent
        routes.put("/home/get/continents", p -> continents());
        routes.put("/client/get/loginindexconf", p -> new ArrayList<>());
        routes.put("/user/main/config", p -> {
            Account a = s.checkTicket(p);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hasChargeDiscount", !s.user(a.uid).charged);
            m.put("batchPayMsgUserCountLimit", PAID_BATCH_LIMIT); // SendPaidMessageActivity's most contacts at once
            // the me tab's penalty badge: the penalties given to the user are unread (as /room/prepare/check has it)
            m.put("userMainConfig", Map.of("unreadPenaltyCount", s.user(a.uid).penalties.size()));
            return m;
        });
        routes.put("/gift/listPackage", p -> {
            s.checkTicket(p);
            return new ArrayList<>();
        });
        // penalty records (PenaltyRecordViewModel): the signed-in user's penalties, newest first, one page
        routes.put("/penalty/list", p -> {
            Account me = s.checkTicket(p);
            List<Object> records = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> r : page(newestFirst(s.user(me.uid).penalties), BackendState.parseLong(p.get("page"), 1), p, 20)) {
                    records.add(new LinkedHashMap<>(r));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("records", records);
            return m;
        });
        // follows
        routes.put("/fans/following", p -> people(p, true));
        routes.put("/fans/fanslist", p -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fansList", people(p, false));
            return m;
        });
        // friends (FriendListActivity through MainMessagePresenter.loadFriendList): the users who follow the
        // signed-in one back; that screen counts its pages from 0
        routes.put("/fans/attention/friends", this::friends);
        // private chat quick replies (PersonalChatModel), privacy switches (MinePresenter)
        routes.put("/user/chatMsg/getQuickMsg", this::quickReplies);
        routes.put("/user/chatMsg/saveMsg", this::quickReplyAdd);
        routes.put("/user/chatMsg/delMsg", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                if (s.user(me.uid).quickReplies.remove(needLong(p, "msgId")) == null) {
                    throw new ApiError(BackendState.BAD_INPUT, "no such quick reply");
                }
                return "deleted";
            }
        });
        // the advanced match's auto replies (AdvancedMatchAutoReplyViewModel): a user keeps up to AUTO_REPLIES; this
        // server has no reviewer, so a new one is available at once; one at a time is in use
        routes.put("/goddess/autoMessage/list", this::autoReplies);
        routes.put("/goddess/autoMessage/create", this::autoReplyCreate);
        routes.put("/goddess/autoMessage/enable", this::autoReplyEnable);
        routes.put("/goddess/autoMessage/delete", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                BackendState.AutoReply r = autoReply(s.user(me.uid), p);
                if (r.status == 3) {
                    throw new ApiError(BackendState.BAD_INPUT, "the auto reply in use cannot be deleted");
                }
                s.user(me.uid).autoReplies.remove(r.id);
                return "deleted";
            }
        });
        // the anchor review (AnchorReviewViewModel): REVIEW_CALLS robot calls, each one asked for and taken; each rings
        // the anchor as a call of the review's robot (its own account) that the app takes as a new anchor's check (17),
        // and goes on as any call (agreed into her call room, ended there, else unanswered at the answer timeout)
        routes.put("/anchor/live/call-audit-init", this::anchorReview);
        routes.put("/anchor/live/trigger-robot-call", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                User u = s.user(me.uid);
                if (u.reviewCalls >= REVIEW_CALLS) {
                    throw new ApiError(BackendState.BAD_INPUT, "the review calls are used up");
                }
                u.reviewCalls++;
                ring(s.accountForPhone("0-review").uid, me.uid, false, 17, Map.of());
                return anchorReview(p);
            }
        });
        // the video match (GuildMatchHelper, HomeCommonViewModel): its price, and the queue of those waiting; one who
        // starts is matched with the first waiting of the other sex (a woman, gender 2, with a man: matchFound), else
        // waits until he cancels, a man's call offered meanwhile to an online woman (offerMatch)
        routes.put("/match/info", this::matchInfo);
        routes.put("/match/start", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                if (s.user(me.uid).goldNum < MATCH_PRICE) {
                    throw new ApiError(BackendState.BAD_INPUT, "not enough coins");
                }
                Long other = null;
                for (long waiting : s.matchQueue) {
                    if (other == null && (s.user(waiting).gender == 2) != (s.user(me.uid).gender == 2)) {
                        other = waiting;
                    }
                }
                if (other == null) {
                    s.matchQueue.add(me.uid);
                    offerMatch(me.uid);
                } else {
                    s.matchQueue.remove(other);
                    matchFound(me.uid, other);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("isPre", false);
                return m;
            }
        });
        routes.put("/match/cancel", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                s.matchQueue.remove(me.uid);
            }
            return matchInfo(p);
        });
        // one-to-one video calls (VideoCallViewModel): the price, a call started (the caller's coins must cover a
        // minute), agreed by the callee (the call goes on in the callee's call room, type 10), refused, and ended
        // (the caller pays each minute begun, the callee earns it as diamonds); each step but the price is signalled
        // to the other side over the room socket (callSignal)
        routes.put("/call/price", p -> {
            s.checkTicket(p);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("price", CALL_PRICE);
            m.put("durationPrice", 0);
            return m;
        });
        routes.put("/call/start", this::callStart);
        routes.put("/call/agree", this::callAgree);
        routes.put("/call/refuse", p -> {
            Account me = s.checkTicket(p);
            long other = needLong(p, "calledUid");
            synchronized (s) {
                BackendState.Call c = call(me.uid, other, 0);
                c.state = 2;
                callSignal(c.caller, 7, me.uid, c.callId, Map.of("refuseType", BackendState.parseLong(p.get("refuseType"), 1)));
                return matchInfo(p);
            }
        });
        routes.put("/call/end", this::callEnd);
        routes.put("/call/confuse", this::callConfuse);
        // a woman's call task (VideoRoomPresenter.requestGoddessMilestones, her call room's progress view): the
        // milestones of a call's time (GODDESS_MILESTONES: sec, gold); a man has none
        routes.put("/call/goddess/milestones", p -> {
            Account me = s.checkTicket(p);
            List<Object> milestones = new ArrayList<>();
            if (s.user(me.uid).gender == BackendState.FEMALE) {
                for (long[] m : GODDESS_MILESTONES) milestones.add(Map.of("sec", m[0], "gold", m[1]));
            }
            return Map.of("milestones", milestones);
        });
        // a call room's seat layout (VideoRoomPresenter.switchMicroType: roomId, type), as the guest's app sets it on the
        // host's first video frame; the stand-in keeps none, so only the room is checked
        routes.put("/room/mic/changeType", p -> {
            s.checkTicket(p);
            roomParam(p);
            return null;
        });
        // the women a man may call instead after a refusal (MissedCallGuideController.requestRecommendAnchors): the
        // online ones (userState 1) but the callee of his last call and those of filterUids, at most limit
        routes.put("/call/recommend", p -> {
            Account me = s.checkTicket(p);
            Set<Long> skip = new LinkedHashSet<>();
            for (String uid : p.getOrDefault("filterUids", "").split(",")) skip.add(BackendState.parseLong(uid, 0));
            long limit = BackendState.parseLong(p.get("limit"), 10);
            List<Object> women = new ArrayList<>();
            synchronized (s) {
                long refused = 0;
                for (BackendState.Call c : s.calls.values()) { // in the order placed
                    if (c.caller == me.uid) refused = c.callee;
                }
                skip.add(refused);
                for (long uid : uids(u -> u.gender == BackendState.FEMALE && s.userState(u.uid) == 1 && !skip.contains(u.uid))) {
                    if (women.size() < limit) women.add(userInfo(s.user(uid), me.uid));
                }
            }
            return women;
        });
        // a call's rating (LiveRoomEvaluateFragment): the reasons of each star; a rating (starDesc: the indexes of the
        // reasons ticked in its star's list) kept for the one rated; what he was given, for his page (UserInfoFragment)
        routes.put("/call/comment/v2/info", p -> {
            s.checkTicket(p);
            List<Object> list = new ArrayList<>();
            for (int star = 1; star <= s.ratingReasons.size(); star++) {
                list.add(Map.of("code", star, "list", s.ratingReasons.get(star - 1)));
            }
            return list;
        });
        routes.put("/call/pub/comment", p -> {
            s.checkTicket(p);
            long target = needLong(p, "targetUid");
            int star = (int) needLong(p, "star");
            if (star < 1 || star > s.ratingReasons.size()) {
                throw new ApiError(BackendState.BAD_INPUT, "star is 1 to 5");
            }
            List<String> reasons = new ArrayList<>();
            for (String i : p.getOrDefault("starDesc", "").split(",")) {
                if (!i.isEmpty()) reasons.add(s.ratingReasons.get(star - 1).get(Integer.parseInt(i)));
            }
            synchronized (s) {
                s.ratingStars.computeIfAbsent(target, k -> new ArrayList<>()).add(star);
                reasons.forEach(r -> s.ratingCounts.computeIfAbsent(target, k -> new LinkedHashMap<>()).merge(r, 1, Integer::sum));
            }
            return null;
        });
        // the impression after a call (AnchorImpressionDialog): its labels, a good call's the reasons of the top star and
        // a bad one's those of the lowest (code: the index in the star's list); no reward is offered
        routes.put("/call/comment/labels", p -> {
            s.checkTicket(p);
            Map<String, Object> labels = new LinkedHashMap<>();
            for (int star : new int[]{s.ratingReasons.size(), 1}) {
                List<Object> side = new ArrayList<>();
                List<String> reasons = s.ratingReasons.get(star - 1);
                for (int i = 0; i < reasons.size(); i++) side.add(Map.of("code", String.valueOf(i), "label", reasons.get(i)));
                labels.put(star == 1 ? "bad" : "good", side);
            }
            return labels;
        });
        // the impression submitted (good, the labels' codes): kept as /call/pub/comment keeps a rating of that star
        routes.put("/call/comment/submit", p -> {
            Map<String, String> rating = new HashMap<>(p);
            rating.put("star", Boolean.parseBoolean(p.get("good")) ? String.valueOf(s.ratingReasons.size()) : "1");
            rating.put("starDesc", p.getOrDefault("labels", ""));
            routes.get("/call/pub/comment").apply(rating);
            return Map.of("got", false, "gold", 0);
        });
        routes.put("/user/get/extra", p -> {
            s.checkTicket(p);
            long uid = needLong(p, "queryUid");
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (s) {
                if (s.ratingStars.containsKey(uid)) {
                    List<Object> descList = new ArrayList<>();
                    s.ratingCounts.getOrDefault(uid, Map.of()).forEach((desc, count) -> descList.add(Map.of("desc", desc, "count", count)));
                    double star = s.ratingStars.get(uid).stream().mapToInt(Integer::intValue).average().orElse(0);
                    m.put("info", Map.of("star", Math.round(star * 10) / 10.0, "descList", descList));
                }
            }
            return m;
        });
        // the messages tab's calls page (CallContactsListFragment): each user the account called or was called by, once,
        // with their last call, the latest first, as CallContactsAdapter shows it (lastState 1 answered, with its
        // callSeconds; 3 not answered; else refused)
        routes.put("/call/recent-calls", p -> {
            Account me = s.checkTicket(p);
            Map<Long, Map<String, Object>> byUser = new LinkedHashMap<>();
            synchronized (s) {
                for (BackendState.Call c : newestFirst(new ArrayList<>(s.calls.values()))) {
                    long other = c.caller == me.uid ? c.callee : c.caller;
                    if ((c.caller == me.uid || c.callee == me.uid) && !byUser.containsKey(other)) {
                        Map<String, Object> m = brief(s.user(other));
                        m.put("lastState", c.talkStart > 0 ? 1 : c.state == 2 && !c.unanswered ? 2 : 3);
                        m.put("userState", s.userState(other));
                        m.put("callSeconds", c.talkStart > 0 ? ((c.state == 2 ? c.talkEnd : System.currentTimeMillis()) - c.talkStart) / 1000 : 0);
                        m.put("updateTime", c.time);
                        byUser.put(other, m);
                    }
                }
            }
            return Map.of("userList", page(new ArrayList<>(byUser.values()), p, 20));
        });
        // the messages tab's intimacy page (NormalContactsListFragment): the users with intimacy above 0, the highest
        // first, as RelationshipAdapter shows them
        routes.put("/msg/relationship", p -> {
            Account me = s.checkTicket(p);
            List<Object> users = new ArrayList<>();
            synchronized (s) {
                List<Map.Entry<Long, Long>> all = new ArrayList<>(s.intimacies(me.uid).entrySet());
                all.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                for (Map.Entry<Long, Long> e : all) {
                    Map<String, Object> m = brief(s.user(e.getKey()));
                    m.put("userState", s.userState(e.getKey()));
                    m.put("intimacyInfo", intimacyInfo(e.getValue()));
                    users.add(m);
                }
            }
            return Map.of("userList", page(users, p, 20));
        });
        // the states of the users asked (UserService.getUserStateInfo, uidList): the messages list's state icons
        routes.put("/call/state/list", p -> {
            s.checkTicket(p);
            List<Object> states = new ArrayList<>();
            for (String uid : need(p, "uidList").split(",")) {
                states.add(Map.of("uid", uid, "state", s.userState(BackendState.parseLong(uid, 0))));
            }
            return states;
        });
        routes.put("/user/private/set", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                User u = s.user(me.uid);
                for (String k : new String[]{"chat", "sourceCall"}) {
                    if (p.containsKey(k)) {
                        u.privacy.put(k, p.get(k));
                    }
                }
                return new LinkedHashMap<>(u.privacy);
            }
        });
        routes.put("/user/private/config", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                return new LinkedHashMap<>(s.user(me.uid).privacy);
            }
        });
        routes.put("/user/private/config/optional", p -> {
            s.checkTicket(p);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("chat", s.privacyOptions);
            m.put("call", s.privacyOptions);
            return m;
        });
        // withdrawal password (MinePresenter, WithdrawPwSetActivity): set once, then changed with the old one
        routes.put("/user/setPayPwd", p -> {
            Account me = s.checkTicket(p);
            String pwd = need(p, "password");
            if (!pwd.equals(p.get("confirmPwd"))) {
                throw new ApiError(BackendState.BAD_INPUT, "the two passwords differ");
            }
            synchronized (s) {
                User u = s.user(me.uid);
                if (u.payPassword != null) {
                    throw new ApiError(BackendState.BAD_INPUT, "a withdrawal password is set already");
                }
                u.payPassword = pwd;
            }
            return null;
        });
        routes.put("/user/modifyPayPwd", p -> {
            Account me = s.checkTicket(p);
            String pwd = need(p, "password");
            synchronized (s) {
                User u = s.user(me.uid);
                if (u.payPassword == null || !u.payPassword.equals(p.get("oldPwd"))) {
                    throw new ApiError(BackendState.BAD_LOGIN, "wrong withdrawal password");
                }
                if (!pwd.equals(p.get("confirmPwd"))) {
                    throw new ApiError(BackendState.BAD_INPUT, "the two passwords differ");
                }
                u.payPassword = pwd;
            }
            return null;
        });
        // feedback (MinePresenter.commitFeedback): kept with where it was sent from; the login screen's has no account
        routes.put("/feedback", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                s.feedbacks.add(new String[]{String.valueOf(me.uid), p.get("entrance"), need(p, "feedbackDesc")});
            }
            return null;
        });
        routes.put("/noLoginFeedback", p -> {
            synchronized (s) {
                s.feedbacks.add(new String[]{"0", p.get("entrance"), need(p, "feedbackDesc")});
            }
            return null;
        });
        // blacklist (MinePresenter, MainMessagePresenter, PersonalChatModel: the other user is tgUid)
        routes.put("/user/blacklist/add", p -> blacklist(p, true));
        routes.put("/user/blacklist/del", p -> blacklist(p, false));
        routes.put("/user/blacklist/list", this::blacklistList);
        routes.put("/user/blacklist/checkBothSides", this::blacklistCheck);
        // a user reported (RoomApiClient.reportUser, RoomNavigator's report): the reporter is reportUid, whose
        // ticket it is, and uid the one reported; kept with its reason (reportType)
        routes.put("/user/report/save", p -> {
            Map<String, String> q = new HashMap<>(p);
            q.put("uid", need(p, "reportUid"));
            Account me = s.checkTicket(q);
            long target = needLong(p, "uid");
            synchronized (s) {
                s.user(target);
                s.reports.add(new String[]{String.valueOf(me.uid), String.valueOf(target), need(p, "reportType")});
            }
            return null;
        });
        // the private chat's check before a text is sent (PersonalChatModel.checkUserOperation, operation send_text;
        // no tgUid for the picture permission): refused when the other user has blacklisted the sender
        routes.put("/user/checkUserOperation", p -> {
            Account me = s.checkTicket(p);
            long target = BackendState.parseLong(p.get("tgUid"), 0);
            synchronized (s) {
                if (target != 0 && s.blocks(s.user(target).uid, me.uid)) {
                    throw new ApiError(BackendState.BAD_INPUT, "you are on this user's blacklist");
                }
            }
            return null;
        });
        // search by nick, user id (erbanNo) or room name
        routes.put("/search/roomV2", this::search);
        // feed
        routes.put("/user/moment/push", this::momentPublish);
        routes.put("/user/moment/list", this::momentList);
        routes.put("/user/moment/info", this::momentInfo);
        routes.put("/user/moment/like", p -> {
            Account a = s.checkTicket(p);
            return likeAnswer(s.moment(needLong(p, "momentId")).likes, a.uid);
        });
        routes.put("/user/moment/delMoment", p -> {
            s.deleteMoment(needLong(p, "momentId"), s.checkTicket(p).uid);
            return null;
        });
        routes.put("/user/moment/report", p -> { // a post reported (its comment's playerId aside): its author, for the operator
            Account me = s.checkTicket(p);
            synchronized (s) {
                s.reports.add(new String[]{String.valueOf(me.uid), String.valueOf(s.moment(needLong(p, "momentId")).uid), need(p, "reason")});
            }
            return null;
        });
        routes.put("/user/moment/player/push", this::commentPublish);
        routes.put("/user/moment/player/like", this::commentLike);
        // a post's gift panel (DynamicGiftDialog): the catalogue's gifts; the one picked goes by /gift/sendV4
        routes.put("/user/moment/giftList", p -> {
            s.checkTicket(p);
            return ((Map<?, ?>) giftList(p)).get("gift");
        });
        // topics (DynamicPresenter): the list, a topic with its posts (type 1 hot: most liked first, 2 newest), a vote
        routes.put("/user/moment/topic/list", this::topicList);
        routes.put("/user/moment/topic/detail", this::topicDetail);
        routes.put("/user/moment/topic/select", p -> {
            Account me = s.checkTicket(p);
            s.vote(needLong(p, "topicId"), me.uid, (int) needLong(p, "radio"));
            return null;
        });
        // interactive notifications (InteractiveNotificationFragment): others' comments (type 1) and likes (type 2) on my posts
        routes.put("/user/moment/listRecord", this::momentRecords);
        // the feed's messages page (FindVoiceMessageActivity, VoiceMessagePresenter): the same comments and likes, until emptied
        routes.put("/user/moment/listMsg", p -> feedMessages(p, false));
        routes.put("/user/moment/emptyMsg", p -> feedMessages(p, true));
        // the feed tab's badge (DynamicPresenter.getFindVoiceMessageNum): how many of them the messages page has not listed
        routes.put("/user/moment/newMsg", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                Set<String> seen = s.feedMessagesSeen.getOrDefault(me.uid, Set.of());
                Set<String> emptied = s.feedMessagesEmptied.getOrDefault(me.uid, Set.of());
                return (int) feedMessageWalk(me.uid).keySet().stream().filter(k -> !emptied.contains(k) && !seen.contains(k)).count();
            }
        });
        // ranks, counted from the gifts sent
        routes.put("/allrank/getH5V2", this::rank);
        routes.put("/allrank/geth5", this::rank);
        // a room's contributors, by the value of the gifts sent in it: the video host rank (/stat/user/rank of
        // queryUid's room, senders) and the room's chat rank (/stat/user/voice/rank, rankType 1 receivers, 2 senders)
        routes.put("/stat/user/rank", p -> roomRank(p, false));
        routes.put("/stat/user/voice/rank", p -> roomRank(p, "1".equals(p.get("rankType"))));
        // a video room's contribution list (RoomContributeListDialog: roomId, a page): who sent the most in it; in a multi
        // video room, to queryUid
        routes.put("/room/pk/senders/rank", p -> roomSenders(p, 0));
        routes.put("/multiple/room/senders/rank", p -> roomSenders(p, needLong(p, "queryUid")));
        // the gift board (RankContributePresenter): for each gift, who sent (type 2) or received (type 1) the most of it
        routes.put("/allrank/getGiftNum", this::giftRank);
        // one gift's board (RankGiftContributeListActivity, from a row of the gift board): everyone who sent (type 2) or
        // received (type 1) that gift in the period and region, the most first, a page from offset
        routes.put("/allrank/getGiftNumById", this::giftRankDetail);
        // a room's weekly fans (RoomFansWeekRankDialog, from the voice room's contribution): who sent the most in the room
        // of targetUid this week (from Monday 0:00 UTC) or the week before, a page from offset; and the rooms' hour
        // rank (AudioMasterRankDialog): the rooms of roomType by the value of the gifts sent in them this hour
        routes.put("/allrank/getGuardRank", this::guardRank);
        routes.put("/allrank/room-hour-rank", this::hourRank);
        // the fans list's "hide my rank" (GuardViewModel.setRankHidden): kept per account, answered as his own row's rankHide
        routes.put("/user/rankHide", p -> {
            Account me = s.checkTicket(p);
            synchronized (s) {
                if (Boolean.parseBoolean(p.get("onoff"))) rankHidden.add(me.uid); else rankHidden.remove(me.uid);
            }
            return null;
        });
    }

    Map<String, Object> call(String path, Map<String, String> params) {
        Function<Map<String, String>, Object> route = routes.get(path);
        if (route == null) {
            return BackendServer.envelope(BackendServer.NOT_FOUND, "no such endpoint: " + path, null);
        }
        Map<String, Object> answer;
        try {
            answer = BackendServer.envelope(BackendServer.OK, "success", route.apply(params));
        } catch (ApiError e) {
            answer = BackendServer.envelope(e.code, e.getMessage(), null);
        }
        if (path.startsWith("/imroom/")) { // the room IM server's answers carry errno (0 done) and errmsg, as IMReportResult reads them
            answer.put("errno", BackendServer.OK == (int) answer.get("code") ? 0 : answer.get("code"));
            answer.put("errmsg", answer.get("message"));
        }
        return answer;
    }

    // ---- accounts ----

    private static String need(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(BackendState.BAD_INPUT, name + " is required");
        }
        return v.trim();
    }

    /** A number the request must send. */
    private static long needLong(Map<String, String> p, String name) {
        return BackendState.parseLong(need(p, name), 0);
    }

    /** The page'th page (counted from 1) of pageSize items of all (size when the request sends none), a new list. */
    private static <T> List<T> page(List<T> all, long page, Map<String, String> p, int size) {
        int n = (int) Math.max(1, BackendState.parseLong(p.get("pageSize"), size));
        return slice(all, ((int) Math.max(1, page) - 1) * n, n);
    }

    /** The page of the request's pageNum. */
    private static <T> List<T> page(List<T> all, Map<String, String> p, int size) {
        return page(all, BackendState.parseLong(p.get("pageNum"), 1), p, size);
    }

    /** At most size items of all from the index from on, a new list. */
    private static <T> List<T> slice(List<T> all, int from, int size) {
        return new ArrayList<>(all.subList(Math.min(all.size(), from), Math.min(all.size(), from + size)));
    }

    /** A copy of a list kept oldest first, newest first. */
    private static <T> List<T> newestFirst(List<T> all) {
        List<T> copy = new ArrayList<>(all);
        java.util.Collections.reverse(copy);
        return copy;
    }

    /**
     * Phone and SMS code login; makes the account on first sight (newRegisterTip set). The SMS itself is sent by
     * the phone-auth service, which this server is not: it takes the code of its test numbers, the setting
     * backend.smsCode.
     */
    private Object smsLogin(Map<String, String> p) {
        String phone = need(p, "phone");
        checkSmsCode(p);
        Account a = s.issueToken(s.accountForPhone(phone));
        return accountInfo(a);
    }

    /** The request's smsCode must be the code of the test numbers, the setting backend.smsCode. */
    private static void checkSmsCode(Map<String, String> p) {
        if (!need(p, "smsCode").equals(System.getProperty("backend.smsCode", "123456"))) {
            throw new ApiError(BackendState.BAD_LOGIN, "wrong verification code");
        }
    }

    /** The account of a phone, which must have one. */
    private Account phoneAccount(String phone) {
        Account a = s.accountByPhone(phone);
        if (a == null) {
            throw new ApiError(BackendState.BAD_LOGIN, "account does not exist");
        }
        return a;
    }

    /** The account of the request's access_token, which must be valid. */
    private Account tokenAccount(Map<String, String> p) {
        Account a = s.accountByToken(p.get("access_token"));
        if (a == null) {
            throw new ApiError(BackendState.BAD_TICKET, "access token invalid");
        }
        return a;
    }

    private Object passwordLogin(Map<String, String> p) {
        if (!"password".equals(p.get("grant_type"))) {
            throw new ApiError(BackendState.BAD_INPUT, "unsupported grant_type");
        }
        String phone = need(p, "phone");
        String password = desDecrypt(need(p, "password"));
        Account a = phoneAccount(phone);
        if (a.password == null || !a.password.equals(password)) {
            throw new ApiError(BackendState.BAD_LOGIN, "wrong account or password");
        }
        a.newRegister = false;
        return accountInfo(s.issueToken(a));
    }

    private Object ticket(Map<String, String> p) {
        return ticketInfo(p.get("issue_type"), s.issueTicket(tokenAccount(p)));
    }

    private Object quickLogin(Map<String, String> p) {
        Account a = s.accountByToken(p.get("access_token"));
        if (a == null) {
            throw new ApiError(BackendState.TOKEN_EXPIRED, "login expired, please log in again");
        }
        return ticketInfo("multi", s.issueTicket(a));
    }

    private Object logout(Map<String, String> p) {
        s.logout(tokenAccount(p));
        return null;
    }

    /** MinePresenter.setLoginPassword: the logged-in account sets its login password (sent as typed). */
    private Object setLoginPassword(Map<String, String> p) {
        setPassword(s.checkTicket(p), need(p, "pwd"));
        return null;
    }

    private Object setPasswordWithConfirm(Map<String, String> p) {
        Account a = s.checkTicket(p);
        String pwd = need(p, "pwd");
        if (!pwd.equals(p.get("confirmPwd"))) {
            throw new ApiError(BackendState.BAD_INPUT, "the passwords differ");
        }
        setPassword(a, pwd);
        return null;
    }

    /** MinePresenter.modifyPassword: phone and SMS code prove the account; the new password comes DES-encrypted. */
    private Object resetPassword(Map<String, String> p) {
        Account a = phoneAccount(need(p, "phone"));
        checkSmsCode(p);
        setPassword(a, desDecrypt(need(p, "pwd")));
        return null;
    }

    /** Sets the account's login password, of 6 to 16 characters. */
    private void setPassword(Account a, String pwd) {
        if (pwd.length() < 6 || pwd.length() > 16) {
            throw new ApiError(BackendState.BAD_INPUT, "the password must have 6 to 16 characters");
        }
        synchronized (s) {
            a.password = pwd;
        }
    }

    static String desDecrypt(String b64) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(BackendState.BAD_LOGIN, "password not readable");
        }
    }

    private Map<String, Object> accountInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (s) {
            m.put("uid", a.uid);
            m.put("access_token", a.accessToken);
            m.put("netEaseToken", a.netEaseToken);
            m.put("token_type", "bearer");
            m.put("refresh_token", a.refreshToken);
            m.put("expires_in", "2592000");
            m.put("scope", "read write");
            m.put("jti", Long.toHexString(a.uid) + "-" + a.accessToken.substring(0, 6));
            m.put("newRegisterTip", a.newRegister ? "new" : null);
            m.put("icons", new ArrayList<>());
        }
        return m;
    }

    private static Map<String, Object> ticketInfo(String issueType, String ticket) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("ticket", ticket);
        t.put("expires_in", "86400");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("issue_type", issueType == null ? "multi" : issueType);
        m.put("tickets", BackendServer.list(t));
        return m;
    }

    // ---- users ----

    /** InvitationInfo of the signed-in user: the code, the invitees of today and of all time. */
    private Map<String, Object> invitationInfo(Map<String, String> p) {
        Account a = s.checkTicket(p);
        long today = System.currentTimeMillis() - System.currentTimeMillis() % DAY;
        int number = 0;
        int total = 0;
        synchronized (s) {
            for (long[] bound : s.invitedBy.values()) {
                if (bound[0] == a.uid) {
                    total++;
                    number += bound[1] >= today ? 1 : 0;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", String.valueOf(a.erbanNo));
        m.put("number", number);
        m.put("numberTotal", total);
        m.put("bonus", "0"); // no invitee's recharge earns a bonus here
        m.put("bonusTotal", "0");
        m.put("bonusRate", 10);
        m.put("maxBonusRate", 20);
        m.put("callCardNum", 1);
        return m;
    }

    /** RoomCoverInfo of uid's room of roomType: the covers saved and the current one. */
    private Object roomCoverInfo(Map<String, String> p) {
        String key = needLong(p, "uid") + ":" + BackendState.parseLong(p.get("roomType"), 0);
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (s) {
            String current = s.currentRoomCover.get(key);
            m.put("coverList", new ArrayList<>(s.roomCovers.getOrDefault(key, List.of())));
            m.put("coverUrl", current);
            m.put("currentCoverUrl", current);
            m.put("coverStatus", current == null ? -1 : 1);
        }
        return m;
    }

    private Object userGet(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long query = BackendState.parseLong(p.get("queryUid"), me.uid);
        // the search by user id (SearchViewModel, ExchangeViewModel) names the user by erbanNo
        if (p.get("erbanNo") != null) {
            query = s.uidByErbanNo(BackendState.parseLong(p.get("erbanNo"), 0));
        }
        return userInfo(s.user(query), me.uid);
    }

    private Map<String, Object> userInfo(User u, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (s) {
            Account a = s.accounts.get(u.uid);
            m.put("uid", u.uid);
            m.put("erbanNo", a == null ? 0 : a.erbanNo);
            m.put("nick", u.nick);
            m.put("avatar", s.url(u.avatar));
            m.put("gender", u.gender);
            m.put("birth", u.birth);
            m.put("birthStr", u.birthStr);
            m.put("age", age(u.birth));
            m.put("signture", u.signture);
            m.put("userVoice", u.userVoice);
            m.put("voiceDura", u.voiceDura);
            m.put("region", u.region);
            m.put("userDesc", u.userDesc);
            String[] spoken = s.userLanguages.get(u.uid);
            if (spoken != null) {
                Map<String, Object> language = new LinkedHashMap<>();
                language.put("firstLanguage", spoken[0]);
                language.put("secondLanguage", spoken[1]);
                m.put("language", language);
            }
            m.put("followNum", s.followNum(u.uid));
            m.put("fansNum", s.fansNum(u.uid));
            m.put("isFans", viewer != u.uid && s.isFollowing(viewer, u.uid));
            m.put("createTime", u.createTime);
            m.put("inRoomUid", u.inRoomUid);
            m.put("userState", s.userState(u.uid));
            m.put("isNewRegister", a != null && a.newRegister && u.gender == 0);
            m.put("phone", viewer == u.uid && a != null ? a.phone : null);
            levels(m, u);
            m.put("totalDiamondNum", u.goldNum); // the wallet: the coins held (the Me tab's tile, the match's check)
            m.put("callDiamond", CALL_PRICE); // what a minute of a call to him costs (his page, beside its call button)
            m.put("redbeanNum", u.diamondNum); // the income: the diamonds the gifts received brought (/withDraw/income)
            m.put("bestFriendNum", uids(f -> s.isFollowing(u.uid, f.uid) && s.isFollowing(f.uid, u.uid)).size());
            List<Object> photos = new ArrayList<>();
            u.photos.forEach((pid, url) -> photos.add(Map.of("pid", pid, "photoUrl", s.url(url))));
            m.put("privatePhoto", photos);
            // voice rooms are open to everyone, solo video live to women (as /room/prepare/check has it)
            m.put("voiceEnable", 1);
            m.put("liveEnable", u.gender == BackendState.FEMALE ? 1 : 0);
            Room r = s.roomsByOwner.get(u.uid);
            m.put("roomId", r == null ? null : String.valueOf(r.roomId));
            m.put("haveChatRoom", r != null);
            if (u.country != null) {
                m.put("countryInfo", countryInfo(BackendState.country(u.country)));
            }
            String cpId = s.coupleOf(u.uid);
            m.put("userCpInfoVO", cpId == null ? null : couple(cpId, u.uid));
            // what the user wears from the dress-up mall (0 headwear, 1 car), as its list shows it
            String[][] wornKeys = {{"headwearName", "headwearUrl"}, {"carName", "carUrl"}};
            for (int kind = 0; kind < wornKeys.length; kind++) {
                Integer id = s.dressWorn.get(u.uid + ":" + kind);
                if (id == null) continue;
                m.put(wornKeys[kind][0], s.dressItem(kind, id)[1]);
                m.put(wornKeys[kind][1], s.url("/img/dress_" + kind + "_" + id + ".png"));
            }
        }
        return m;
    }

    /** The age in whole years of one born at birth (milliseconds; 0 when not given). */
    private static int age(long birth) {
        return birth == 0 ? 0 : java.time.Period.between(java.time.Instant.ofEpochMilli(birth).atZone(java.time.ZoneOffset.UTC)
                .toLocalDate(), java.time.LocalDate.now(java.time.ZoneOffset.UTC)).getYears();
    }

    /** A couple as UserCpInfoMain, seen from one of the two (myUserVO): both users, its days together (from 1). */
    private Map<String, Object> couple(String cpId, long uid) {
        synchronized (s) {
            long[] c = s.couples.get(cpId);
            if (c == null) throw new ApiError(BackendState.BAD_INPUT, "no such couple");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cpId", cpId);
            m.put("myUserVO", Map.of("userVO", cpUser(uid == c[1] ? c[1] : c[0])));
            m.put("cpUserVO", Map.of("userVO", cpUser(uid == c[1] ? c[0] : c[1])));
            m.put("cpBaseVO", Map.of("cpId", cpId, "cpTime", (System.currentTimeMillis() - c[2]) / 86_400_000L + 1));
            return m;
        }
    }

    private Map<String, Object> cpUser(long uid) {
        User u = s.user(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("gender", u.gender);
        m.put("nick", u.nick);
        m.put("avatar", s.url(u.avatar));
        return m;
    }

    /** The user's levels: wealth (experLevel) from the gift value sent, charm from the value received. */
    private static void levels(Map<String, Object> m, User u) {
        m.put("experLevel", level(u.giftValueSent));
        m.put("charmLevel", level(u.giftValueReceived));
    }

    /** A level from a gift value: one level for each tenfold (1 coin: level 1, 10: 2, 100: 3, ...). */
    private static int level(long value) {
        int lv = 0;
        while (value > 0) {
            lv++;
            value /= 10;
        }
        return lv;
    }

    private Object userUpdate(Map<String, String> p) {
        Account a = s.checkTicket(p);
        synchronized (s) {
            User u = s.user(a.uid);
            if (p.containsKey("nick")) {
                String nick = p.get("nick").trim();
                if (nick.isEmpty() || nick.length() > 30) {
                    throw new ApiError(BackendState.BAD_INPUT, "nick must have 1 to 30 characters");
                }
                u.nick = nick;
            }
            if (p.containsKey("birth")) {
                u.birthStr = p.get("birth");
                try {
                    u.birth = java.time.LocalDate.parse(u.birthStr).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
                } catch (java.time.format.DateTimeParseException e) {
                    throw new ApiError(BackendState.BAD_INPUT, "birth must be yyyy-MM-dd");
                }
            }
            if (p.containsKey("signture")) {
                u.signture = p.get("signture");
            }
            if (p.containsKey("userVoice")) {
                u.userVoice = p.get("userVoice");
                u.voiceDura = (int) BackendState.parseLong(p.get("voiceDura"), 0);
            }
            if (p.containsKey("avatar")) {
                u.avatar = p.get("avatar");
            }
            if (p.containsKey("region")) {
                u.region = p.get("region");
            }
            if (p.containsKey("userDesc")) {
                u.userDesc = p.get("userDesc");
            }
            if (p.containsKey("country")) {
                if (BackendState.country(p.get("country")) == null) {
                    throw new ApiError(BackendState.BAD_INPUT, "unknown country");
                }
                u.country = p.get("country");
            }
            if (p.containsKey("gender")) {
                int g = (int) BackendState.parseLong(p.get("gender"), 0);
                if (g != 1 && g != 2) {
                    throw new ApiError(BackendState.BAD_INPUT, "gender must be 1 or 2");
                }
                u.gender = g;
                a.newRegister = false;
            }
            if (p.containsKey("newPassword")) { // a new account's first login password (RegisterSetPwActivity, isNew 1), as typed
                setPassword(a, p.get("newPassword"));
            }
            // a new account's invitation code (CompleteInfoActivity) binds as /invitation/check/code does; another is ignored
            long inviter = s.uidByErbanNo(BackendState.parseLong(p.get("inviteCode"), 0));
            if (inviter != 0 && inviter != a.uid) {
                s.invitedBy.putIfAbsent(a.uid, new long[]{inviter, System.currentTimeMillis()});
            }
            return userInfo(u, a.uid);
        }
    }

    private Object userRoomOut(Map<String, String> p) {
        Account a = s.checkTicket(p);
        synchronized (s) {
            User u = s.user(a.uid);
            Room r = s.roomsByOwner.get(u.inRoomUid);
            if (r != null) {
                s.leaveSeat(r, u.uid);
                r.online.remove(u.uid);
            }
            u.inRoomUid = 0;
        }
        return null;
    }

    /** PraiseCoreImpl: type 1 follows likedUid, type 2 unfollows; answers whether anything changed. */
    private Object follow(Map<String, String> p) {
        Account a = s.checkTicket(p);
        long target = needLong(p, "likedUid");
        return s.follow(a.uid, target, !"2".equals(p.get("type")));
    }

    // ---- rooms ----

    private Object tags() {
        String[] names = {"Hot", "Chat", "Music", "Games"};
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", i + 1);
            t.put("name", names[i]);
            t.put("seq", i);
            t.put("status", true);
            t.put("type", 1);
            out.add(t);
        }
        return out;
    }

    /**
     * HomeLiveInfo: the opened rooms (of a tag when given, of owners of the country when one is sent: the home lists
     * send the country picked in RoomContinentsListDialog), the fullest first, paged.
     */
    private Object homeLive(Map<String, String> p, int tagId) {
        Account me = s.checkTicket(p);
        String country = p.get("country");
        List<Map<String, Object>> rooms = new ArrayList<>();
        synchronized (s) {
            List<Room> all = new ArrayList<>(s.roomsByOwner.values());
            all.sort((x, y) -> Integer.compare(y.online.size(), x.online.size()));
            for (Room r : all) {
                if ((tagId <= 0 || r.tagId == tagId)
                        && (country == null || country.isEmpty() || country.equalsIgnoreCase(s.user(r.uid).country))) {
                    rooms.add(roomInfo(r, me.uid));
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roomList", page(rooms, p, 20));
        m.put("fontRoomList", new ArrayList<>());
        m.put("countryList", new ArrayList<>());
        return m;
    }

    /** homeLive's answer with the rooms of the owners the viewer follows, paged. */
    @SuppressWarnings("unchecked")
    private Object followedLive(Map<String, String> p) {
        Account me = s.checkTicket(p);
        Map<String, Object> m = (Map<String, Object>) homeLive(p, -1);
        m.put("roomList", roomList(p, -1, owner -> s.isFollowing(me.uid, owner)));
        return m;
    }

    /** The opened rooms of homeLive's order (of a tag when given) whose owner (uid) the filter takes, paged. */
    @SuppressWarnings("unchecked")
    private Object roomList(Map<String, String> p, int tagId, Predicate<Long> owners) {
        Map<String, String> all = new HashMap<>(p);
        all.put("pageNum", "1");
        all.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        List<Map<String, Object>> rooms = new ArrayList<>();
        synchronized (s) {
            for (Map<String, Object> r : (List<Map<String, Object>>) ((Map<String, Object>) homeLive(all, tagId)).get("roomList")) {
                if (owners.test((Long) r.get("uid"))) {
                    rooms.add(r);
                }
            }
        }
        return page(rooms, p, 20);
    }

    Map<String, Object> roomInfo(Room r, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (s) {
            User owner = s.user(r.uid);
            m.put("uid", r.uid);
            m.put("erbanNo", s.accounts.get(r.uid).erbanNo); // the room's ID: its owner's user id
            m.put("roomId", r.roomId);
            m.put("title", r.title);
            m.put("type", r.type);
            m.put("tagId", r.tagId);
            m.put("roomDesc", r.roomDesc);
            m.put("roomNotice", r.roomNotice);
            m.put("roomPwd", r.uid == viewer ? r.roomPwd : (r.roomPwd == null || r.roomPwd.isEmpty() ? "" : "******"));
            m.put("backPic", s.url(r.backPic));
            m.put("avatar", s.url(r.cover == null || r.cover.isEmpty() ? owner.avatar : r.cover));
            m.put("nick", owner.nick);
            m.put("gender", owner.gender);
            m.put("onlineNum", r.online.size());
            m.put("follow", s.isFollowing(viewer, r.uid));
            m.put("roomState", s.userState(r.uid)); // the owner's state, as the home lists' rows show it (HomeRoom)
            List<String> mics = new ArrayList<>();
            for (long seat : r.seats) {
                mics.add(String.valueOf(seat));
            }
            m.put("micList", mics);
            m.put("seats", BackendState.SEATS);
            m.put("receiveSum", giftSums(0, Long.MAX_VALUE, g -> g.roomUid == r.uid, g -> g.roomUid).getOrDefault(r.uid, 0L));
        }
        return m;
    }

    /** RoomInfo of an owner's room (uid), or by roomId; the owner's own room opens on first ask. */
    private Object roomGet(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long roomId = BackendState.parseLong(p.get("roomId"), 0);
        Room r = roomId > 0 ? s.roomById(roomId) : null;
        if (r == null) {
            long owner = BackendState.parseLong(p.get("roomUid"), BackendState.parseLong(p.get("queryUid"), me.uid));
            synchronized (s) {
                r = s.roomsByOwner.get(owner);
                if (r == null && owner == me.uid) {
                    r = s.roomOf(owner, (int) BackendState.parseLong(p.get("type"), 3));
                }
            }
        }
        if (r == null) {
            throw new ApiError(BackendState.BAD_INPUT, "room not found");
        }
        return roomInfo(r, me.uid);
    }

    /** LivePrepareInfo of the room types one may open (LIVE_TYPES), only those of roomTypeList when it is sent. */
    private Object liveChannels(Map<String, String> p) {
        s.checkTicket(p);
        String only = p.get("roomTypeList");
        List<Object> out = new ArrayList<>();
        for (int type : BackendState.LIVE_TYPES) {
            if (only == null || ("," + only + ",").contains("," + type + ",")) {
                out.add(Map.of("roomType", type));
            }
        }
        return out;
    }

    /**
     * LiveAndMsgPermissionInfo: solo video live (type 6) is open to women (the screen offers its tab to them), a
     * voice room, multi video (8, which the client opens to all) and multi show (12) to everyone; each type's cover
     * is the one he saved for that type (/room/save/coverUrl), else his avatar; the penalties he was given are unread.
     */
    private Object livePrepareCheck(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            User u = s.user(me.uid);
            List<Object> covers = new ArrayList<>();
            for (int type : BackendState.LIVE_TYPES) {
                String cover = s.currentRoomCover.get(me.uid + ":" + type);
                covers.add(Map.of("roomType", type, "coverUrl", s.url(cover == null ? u.avatar : cover), "reset", cover == null && u.avatar == null));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("liveCheck", u.gender == BackendState.FEMALE);
            m.put("voiceCheck", true);
            m.put("multiVideoCheck", true);
            m.put("multiShowRoomSwitch", true);
            m.put("roomInfo", covers);
            m.put("unreadPenaltyCount", u.penalties.size());
            return m;
        }
    }

    /**
     * Opens the owner's room live with its type, title and cover (avatar); while a live of his is still open its owner's uid comes
     * back instead (the screen ends that one first, /room/endLive).
     */
    private Object liveFrontCheck(Map<String, String> p) {
        Account me = s.checkTicket(p);
        int type = (int) BackendState.parseLong(p.get("roomType"), -1);
        String title = p.getOrDefault("title", "").trim();
        synchronized (s) {
            if (type == 6 && s.user(me.uid).gender != BackendState.FEMALE || !BackendState.LIVE_TYPES.contains(type)) {
                throw new ApiError(BackendState.BAD_INPUT, "you may not open this room");
            }
            if (title.isEmpty()) {
                throw new ApiError(BackendState.BAD_INPUT, "the room name is empty");
            }
            Room r = s.roomsByOwner.get(me.uid);
            if (r != null && r.live) {
                return r.uid;
            }
            r = s.roomOf(me.uid, type);
            r.type = type;
            r.title = title;
            r.cover = p.get("avatar");
            r.live = true;
            r.liveStart = System.currentTimeMillis();
            r.watchers.clear();
            r.fansAtStart = s.fansNum(me.uid);
            return null;
        }
    }

    /**
     * Ends the owner's live (uid) and answers its LiveRoomFinishInfo: time, watchers, diamonds and fans it brought. In her
     * call room (type 10, or a callId named) it answers her call's instead (callSettlement).
     */
    private Object endLive(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            Room r = s.roomsByOwner.get(BackendState.parseLong(p.get("uid"), me.uid));
            long callId = BackendState.parseLong(p.get("callId"), 0);
            if (r != null && r.uid == me.uid && (r.type == 10 || callId > 0)) {
                return callSettlement(r, callId);
            }
            if (r == null || r.uid != me.uid || r.liveStart == 0) {
                throw new ApiError(BackendState.BAD_INPUT, "no live of yours to end");
            }
            if (r.live) {
                r.live = false;
                r.liveEnd = System.currentTimeMillis();
                if (socket != null) socket.close(r); // the live is over: its watchers are put out
            }
            long seconds = (r.liveEnd - r.liveStart) / 1000, diamonds = 0;
            for (BackendState.GiftSent g : s.giftsSent) {
                if (g.to == r.uid && g.roomUid == r.uid && g.time >= r.liveStart && g.time <= r.liveEnd) {
                    diamonds += g.value;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", r.uid);
            m.put("roomId", r.roomId);
            m.put("liveTime", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            m.put("watchNum", r.watchers.size());
            m.put("redBeanNum", diamonds);
            m.put("fansNum", Math.max(0, s.fansNum(r.uid) - r.fansAtStart));
            return m;
        }
    }

    /**
     * The settlement of the owner's call (callId, else her last talked in her call room r), as LiveRoomFinishInfo: its
     * talk time (HH:MM:SS, up to now while it goes on), the other side as its one watcher, the diamonds it earned her
     * and the fans she gained since it began.
     */
    private Object callSettlement(Room r, long callId) {
        BackendState.Call c = s.calls.get(callId);
        if (c == null || c.callee != r.uid) {
            c = null;
            for (BackendState.Call each : s.calls.values()) {
                if (each.callee == r.uid && each.talkStart > 0) c = each;
            }
        }
        if (c == null) {
            throw new ApiError(BackendState.BAD_INPUT, "no call of yours to settle");
        }
        long seconds = ((c.state == 1 ? System.currentTimeMillis() : c.talkEnd) - c.talkStart) / 1000;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", r.uid);
        m.put("roomId", r.roomId);
        m.put("liveTime", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        m.put("watchNum", 1);
        m.put("redBeanNum", c.paid);
        m.put("fansNum", Math.max(0, s.fansNum(r.uid) - c.fansAtStart));
        return m;
    }

    /**
     * RoomClosedInfo of the room of roomUid: its owner (uid, erbanNo, avatar as avater), title and id, whether the
     * viewer follows its owner (attentions), and the other rooms of the home list (recommends).
     */
    private Object closedInfo(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long owner = needLong(p, "roomUid");
        synchronized (s) {
            Room r = s.roomsByOwner.get(owner);
            if (r == null) {
                throw new ApiError(BackendState.BAD_INPUT, "room not found");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", r.uid);
            m.put("roomId", r.roomId);
            m.put("title", r.title);
            m.put("avater", s.url(s.user(owner).avatar));
            m.put("erbanNo", s.accounts.get(owner).erbanNo);
            m.put("attentions", s.isFollowing(me.uid, owner));
            m.put("recommends", roomList(p, -1, uid -> uid != owner));
            return m;
        }
    }

    /** Room settings: only its owner changes name (title), topic (roomDesc), notice, password, background, tag. */
    /** ChatSelectBackgroundInfo entries: the backgrounds offered (type 0), the room's own marked isSelect. */
    private Object roomBackgrounds(Map<String, String> p) {
        s.checkTicket(p);
        Room r = roomParam(p);
        List<Object> out = new ArrayList<>();
        for (String[] bg : BackendState.ROOM_BACKGROUNDS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", bg[0]);
            m.put("name", bg[1]);
            m.put("picUrl", s.url("/img/room_bg_" + bg[0] + ".png"));
            m.put("itemType", 0);
            m.put("isSelect", m.get("picUrl").equals(r.backPic) ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    /** RoomMicStyleBean entries: the seat styles, the level each needs, the one in use with status 1. */
    private Object micStyles(Map<String, String> p) {
        s.checkTicket(p);
        Room r = roomParam(p);
        List<Object> out = new ArrayList<>();
        for (int[] style : BackendState.MIC_STYLES) {
            out.add(micStyle(style, r));
        }
        return out;
    }

    /** The RoomMicStyleBean of one seat style (its pictures, its level, status 1 when room r uses it). */
    private Map<String, Object> micStyle(int[] style, Room r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", style[0]);
        m.put("pic", s.url("/img/mic_style_" + style[0] + ".png"));
        m.put("showPic", s.url("/img/mic_style_" + style[0] + "_show.png"));
        m.put("lockPic", s.url("/img/mic_style_" + style[0] + "_lock.png"));
        m.put("level", style[1]);
        m.put("status", style[0] == r.micStyleId ? 1 : 0);
        return m;
    }

    /** The seat style room r uses, null for the default one. */
    private Map<String, Object> usingMicStyle(Room r) {
        for (int[] style : BackendState.MIC_STYLES) {
            if (style[0] == r.micStyleId) return micStyle(style, r);
        }
        return null;
    }

    /** IMRoomLevelUpBean of the room: its level (0, the stand-in keeps no levels) and the seat style it uses. */
    private Object roomLevelRunning(Map<String, String> p) {
        s.checkTicket(p);
        synchronized (s) {
            Room r = roomParam(p);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomLv", 0);
            m.put("usingMicStyle", usingMicStyle(r));
            return m;
        }
    }

    /**
     * RoomLevelInfoBean of the room for the asking user: level 0 (the stand-in keeps no levels) and, below the top level,
     * the next level with its targets (ROOM_LEVEL_TARGETS), its managers, his sign-in today.
     */
    private Object roomLevel(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            Room r = roomParam(p);
            int level = 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("managerNum", r.managers.size());
            m.put("curLv", level);
            if (level < BackendState.ROOM_LEVEL_TARGETS.length) {
                m.put("nextLv", level + 1);
                m.put("nextTask", BackendState.ROOM_LEVEL_TARGETS[level][0]);
                m.put("nextDiamond", BackendState.ROOM_LEVEL_TARGETS[level][1]);
            }
            m.put("signOrNot", java.time.LocalDate.now().toString().equals(r.signDays.get(me.uid)));
            return m;
        }
    }

    /**
     * ResponseListBean of the users who signed in to the room today, first first (the level card's and the sign-in
     * list's reading): the page that pageNum and pageSize ask (RoomSignUserActivity's), all when they are not sent.
     */
    private Object roomSigns(Map<String, String> p) {
        s.checkTicket(p);
        synchronized (s) {
            Room r = roomParam(p);
            String today = java.time.LocalDate.now().toString();
            List<Object> list = new ArrayList<>();
            r.signDays.forEach((uid, day) -> {
                if (day.equals(today)) list.add(brief(s.user(uid)));
            });
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", page(list, p, Math.max(1, list.size())));
            m.put("total", list.size());
            return m;
        }
    }

    /** The user signs in to the room, once a day, for ROOM_SIGN_COINS room coins. */
    private Object roomSign(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            Room r = roomParam(p);
            String today = java.time.LocalDate.now().toString();
            if (today.equals(r.signDays.get(me.uid))) {
                throw new ApiError(BackendState.BAD_INPUT, "signed in to this room today already");
            }
            r.signDays.remove(me.uid);
            r.signDays.put(me.uid, today);
            s.user(me.uid).roomCoin += BackendState.ROOM_SIGN_COINS;
            return null;
        }
    }

    /** RoomLevelSignRewardInfo of the user: his room coins, his headwear and medal ladders, the goods for room coins. */
    private Object roomTaskBoard(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            User u = s.user(me.uid);
            List<Object> goods = new ArrayList<>();
            for (int[] good : BackendState.ROOM_COIN_GOODS) {
                goods.add(roomCoinGood(u, good));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomCoin", u.roomCoin);
            m.put("headwearLevelInfo", roomTaskLadder(u, 1));
            m.put("medalLevelInfo", roomTaskLadder(u, 2));
            m.put("exchangeGoodsList", goods);
            return m;
        }
    }

    /** RoomLevelSignRewardUpInfo of the user's ladder of levelType: his level of its top, the next level's fee. */
    private Map<String, Object> roomTaskLadder(User u, int levelType) {
        Object[] ladder = BackendState.ROOM_TASK_LADDERS[levelType - 1];
        long[] fees = (long[]) ladder[1];
        int level = u.roomTaskLevels[levelType - 1];
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("levelType", levelType);
        m.put("name", ladder[0]);
        m.put("image", s.url("/img/room_task_" + levelType + "_" + level + ".png"));
        m.put("current", level);
        m.put("target", fees.length);
        m.put("finished", level == fees.length);
        m.put("upgradeFee", level == fees.length ? 0 : fees[level]);
        return m;
    }

    /** RoomLevelSignRewardItemInfo of a good (the mall's kind and id, its room coins): code kind_id, its days. */
    private Map<String, Object> roomCoinGood(User u, int[] good) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", good[0] + "_" + good[1]);
        m.put("name", s.dressItem(good[0], good[1])[1]);
        m.put("image", s.url("/img/dress_" + good[0] + "_" + good[1] + ".png"));
        m.put("amountText", BackendState.DRESS_DAYS + " days");
        m.put("roomCoin", good[2]);
        m.put("exchangeable", u.roomCoin >= good[2]);
        return m;
    }

    /** The owner sets the room's seat style (micStyleId; -1 the default), one the room's level (0) has reached. */
    private Object useMicStyle(Map<String, String> p) {
        Account me = s.checkTicket(p);
        Room r = roomParam(p);
        int id = (int) BackendState.parseLong(need(p, "micStyleId"), -1);
        if (me.uid != r.uid) {
            throw new ApiError(BackendState.BAD_INPUT, "not allowed in this room");
        }
        for (int[] style : BackendState.MIC_STYLES) {
            if (style[0] == id && style[1] > 0) {
                throw new ApiError(BackendState.BAD_INPUT, "the room's level is too low for this style");
            }
        }
        if (id != -1 && Arrays.stream(BackendState.MIC_STYLES).noneMatch(style -> style[0] == id)) {
            throw new ApiError(BackendState.BAD_INPUT, "no such style");
        }
        synchronized (s) {
            r.micStyleId = id;
            // the room hears it (ImRoomMicBgChangeBean): the style, or the default one's cancleUsing
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("cancleUsing", id == -1);
            change.put("micStyle", usingMicStyle(r));
            if (socket != null) socket.notice(r, "roomLevelMicStyleChange", change, 0);
        }
        return null;
    }

    /** StickerInfo entries: the stickers offered, an EMOJI group and a BUBBLE group, each sticker with its id, icon and type. */
    private Object roomStickerList(Map<String, String> p) {
        s.checkTicket(p);
        roomParam(p);
        List<Object> out = new ArrayList<>();
        for (String type : new String[]{"EMOJI", "BUBBLE"}) {
            List<Object> list = new ArrayList<>();
            for (String[] sticker : BackendState.ROOM_STICKERS) {
                if (sticker[1].equals(type)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", Long.parseLong(sticker[0]));
                    m.put("icon", s.url("/img/room_sticker_" + sticker[0] + ".png"));
                    m.put("type", type);
                    list.add(m);
                }
            }
            out.add(Map.of("type", type, "list", list));
        }
        return out;
    }

    /**
     * The owner places a sticker on his room (use true), in the place of the one of its type, or takes it off (use
     * false): its id and type, and its content (a bubble's text), xaxis, yaxis, rotation and size as sent, are kept.
     */
    private Object useRoomSticker(Map<String, String> p) {
        Account me = s.checkTicket(p);
        Room r = roomParam(p);
        String id = need(p, "stickerId");
        String[] sticker = BackendState.find(Arrays.asList(BackendState.ROOM_STICKERS), st -> st[0].equals(id), "no such sticker");
        if (me.uid != r.uid) {
            throw new ApiError(BackendState.BAD_INPUT, "not allowed in this room");
        }
        synchronized (s) {
            if (!Boolean.parseBoolean(p.get("use"))) {
                r.stickers.remove(sticker[1]);
                return null;
            }
            Map<String, String> placed = new LinkedHashMap<>();
            placed.put("stickerId", id);
            placed.put("type", sticker[1]);
            for (String field : new String[]{"content", "xaxis", "yaxis", "rotation", "size"}) {
                placed.put(field, p.getOrDefault(field, ""));
            }
            r.stickers.put(sticker[1], placed);
        }
        return null;
    }

    private Object roomUpdate(Map<String, String> p, boolean byManager) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            long roomUid = BackendState.parseLong(p.get("roomUid"), me.uid);
            Room r = byManager ? s.roomsByOwner.get(roomUid) : s.roomOf(me.uid, 3);
            if (byManager ? r == null || !r.managers.contains(me.uid) : roomUid != me.uid) {
                throw new ApiError(BackendState.BAD_INPUT, byManager ? "not a manager of the room" : "only the owner changes the room");
            }
            if (p.containsKey("title")) {
                String title = p.get("title").trim();
                if (title.isEmpty()) {
                    throw new ApiError(BackendState.BAD_INPUT, "the room name is empty");
                }
                r.title = title;
            }
            if (p.containsKey("roomDesc")) {
                r.roomDesc = p.get("roomDesc");
            }
            if (p.containsKey("roomNotice")) {
                r.roomNotice = p.get("roomNotice");
            }
            if (p.containsKey("roomPwd")) {
                r.roomPwd = p.get("roomPwd");
            }
            if (p.containsKey("backPic")) {
                r.backPic = p.get("backPic");
            }
            if (p.containsKey("tagId")) {
                r.tagId = (int) BackendState.parseLong(p.get("tagId"), r.tagId);
            }
            return roomInfo(r, me.uid);
        }
    }

    /** CountryInfo of the countries the server knows (BackendState.COUNTRIES), each with its users' count. */
    private Object countries() {
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            int id = 1;
            for (String[] c : BackendState.COUNTRIES) {
                Map<String, Object> m = countryInfo(c);
                m.put("countryId", id++);
                m.put("countryIcon", s.url("/img/flag_" + c[0] + ".png"));
                m.put("userNum", uids(u -> c[0].equalsIgnoreCase(u.country)).size());
                out.add(m);
            }
        }
        return out;
    }

    /** A country of BackendState.COUNTRIES as CountryInfo names it. */
    private static Map<String, Object> countryInfo(String[] c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("countryShort", c[0]);
        m.put("countryCode", c[1]);
        m.put("countryName", c[2]);
        return m;
    }

    /** The picker's continents (number, the name RoomContinentsListDialog maps it to, the countries of BackendState.COUNTRIES in it). */
    private static final String[][] CONTINENTS = {{"1", "ASIA", "IN", "VN", "ID", "PH"}, {"2", "MIDDLE EAST", "SA", "EG", "TR"},
            {"4", "AMERICAS", "US", "BR"}, {"5", "EUROPE", "GB"}};

    /** ContinentsInfo: each continent's name and its countries, as countries() tells them, with their continent. */
    @SuppressWarnings("unchecked")
    private Object continents() {
        List<Object> out = new ArrayList<>();
        for (String[] c : CONTINENTS) {
            List<Object> countries = new ArrayList<>();
            for (Object country : (List<Object>) countries()) {
                Map<String, Object> m = (Map<String, Object>) country;
                if (Arrays.asList(c).subList(2, c.length).contains(m.get("countryShort"))) {
                    m.put("continent", Integer.parseInt(c[0]));
                    countries.add(m);
                }
            }
            Map<String, Object> continent = new LinkedHashMap<>();
            continent.put("continentName", c[1]);
            continent.put("countryList", countries);
            out.add(continent);
        }
        return out;
    }

    // ---- follows ----

    /** Whom the user follows (following true) or who follows the user, as FansInfo, paged by pageNo or pageNum. */
    private List<Object> people(Map<String, String> p, boolean following) {
        Account me = s.checkTicket(p);
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            List<Long> uids = uids(u -> following ? s.isFollowing(me.uid, u.uid) : s.isFollowing(u.uid, me.uid));
            for (long uid : page(uids, BackendState.parseLong(p.get("pageNo"), BackendState.parseLong(p.get("pageNum"), 1)), p, 20)) {
                User u = s.user(uid);
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("uid", u.uid);
                f.put("valid", true);
                f.put("avatar", s.url(u.avatar));
                f.put("nick", u.nick);
                f.put("erbanNo", s.accounts.get(u.uid).erbanNo);
                f.put("isMyFriend", s.isFollowing(me.uid, u.uid) && s.isFollowing(u.uid, me.uid));
                f.put("inRoom", u.inRoomUid != 0);
                f.put("liveStatus", s.userState(u.uid));
                out.add(f);
            }
        }
        return out;
    }

    /** The uids of the users the test takes, in the order they came. */
    private List<Long> uids(Predicate<User> which) {
        List<Long> uids = new ArrayList<>();
        synchronized (s) {
            for (User u : s.users.values()) {
                if (which.test(u)) {
                    uids.add(u.uid);
                }
            }
        }
        return uids;
    }

    /** The most contacts one paid message goes to at once (UserConfigure.batchPayMsgUserCountLimit). */
    private static final int PAID_BATCH_LIMIT = 10;

    private List<Object> friends(Map<String, String> p) {
        Account me = s.checkTicket(p);
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            List<Long> uids = uids(u -> s.isFollowing(me.uid, u.uid) && s.isFollowing(u.uid, me.uid));
            for (long uid : page(uids, BackendState.parseLong(p.get("pageNum"), 0) + 1, p, 20)) { // pages counted from 0
                User u = s.user(uid);
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("uid", u.uid);
                f.put("avatar", s.url(u.avatar));
                f.put("nick", u.nick);
                f.put("erbanNo", s.accounts.get(u.uid).erbanNo);
                f.put("liveStatus", s.userState(u.uid));
                out.add(f);
            }
        }
        return out;
    }

    /** The most quick replies a user keeps; canEdit tells the app whether one more may be written. */
    private static final int QUICK_REPLIES = 10;

    private Object quickReplies(Map<String, String> p) {
        Account me = s.checkTicket(p);
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            User u = s.user(me.uid);
            for (Map.Entry<Long, String> e : u.quickReplies.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("msg", e.getValue());
                m.put("id", e.getKey());
                list.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("msgList", list);
            out.put("canEdit", u.quickReplies.size() < QUICK_REPLIES);
            return out;
        }
    }

    private Object quickReplyAdd(Map<String, String> p) {
        Account me = s.checkTicket(p);
        String msg = need(p, "msg");
        if (msg.length() > 100) {
            throw new ApiError(BackendState.BAD_INPUT, "a quick reply has at most 100 characters");
        }
        synchronized (s) {
            User u = s.user(me.uid);
            if (u.quickReplies.size() >= QUICK_REPLIES) {
                throw new ApiError(BackendState.BAD_INPUT, "at most " + QUICK_REPLIES + " quick replies");
            }
            long id = s.nextQuickReplyId++;
            u.quickReplies.put(id, msg);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("msg", msg);
            m.put("id", id);
            return m;
        }
    }

    /** What a minute of a match's call costs (MatchInfo.diamond; the offer's price) and of another video call, in coins. */
    private static final long MATCH_PRICE = 100;
    private static final long CALL_PRICE = 60;
    /** A woman's call task: the call's seconds at each milestone and the gold it gives. */
    private static final long[][] GODDESS_MILESTONES = {{60, 20}, {180, 60}, {300, 100}};
    /** The codes VideoCallDialogClient reads: too few coins (the recharge page), the other side busy. */
    private static final int CALL_NO_COINS = 1066;
    private static final int CALL_BUSY = 2104;
    /** How long a call rings before it ends unanswered, in seconds (the setting backend.answerSeconds changes it). */
    private static final long ANSWER_SECONDS = 30;

    private Object matchInfo(Map<String, String> p) {
        s.checkTicket(p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("diamond", MATCH_PRICE);
        m.put("freeCount", 0);
        return m;
    }

    /** What a minute begun of this call costs: the match's price for a call a match started, else a call's. */
    private static long minutePrice(BackendState.Call c) {
        return c.match ? MATCH_PRICE : CALL_PRICE;
    }

    /** The call of these two in this state (0 ringing, 1 talking), whichever called. */
    private BackendState.Call call(long a, long b, int state) {
        for (BackendState.Call c : s.calls.values()) {
            if (c.state == state && (c.caller == a && c.callee == b || c.caller == b && c.callee == a)) {
                return c;
            }
        }
        throw new ApiError(BackendState.BAD_INPUT, "no such call");
    }

    private boolean inCall(long uid) {
        for (BackendState.Call c : s.calls.values()) {
            if (c.state != 2 && (c.caller == uid || c.callee == uid)) {
                return true;
            }
        }
        return false;
    }

    private Object callStart(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long target = needLong(p, "targetUid");
        synchronized (s) {
            s.notSelf(me.uid, target, "call");
            if (s.user(me.uid).goldNum < CALL_PRICE) {
                throw new ApiError(CALL_NO_COINS, "not enough coins for a call");
            }
            if (inCall(target) || inCall(me.uid)) {
                throw new ApiError(CALL_BUSY, "the other side is in a call");
            }
            BackendState.Call c = ring(me.uid, target, false, 1, Map.of());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("callId", c.callId);
            return m;
        }
    }

    /**
     * A call still ringing at the app's answer timeout (startAnswerTimeout's 30 s, when the call names no popupTime)
     * ends unanswered: the caller is told as of a call that was not answered (7, refuseType 0).
     */
    private void unanswered(BackendState.Call c) {
        synchronized (s) {
            if (c.state == 0) {
                c.state = 2;
                c.unanswered = true;
                callSignal(c.caller, 7, c.callee, c.callId, Map.of("refuseType", 0));
            }
        }
    }

    private Object callAgree(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long caller = needLong(p, "targetUid");
        synchronized (s) {
            BackendState.Call c = call(me.uid, caller, 0);
            if (c.callee != me.uid) {
                throw new ApiError(BackendState.BAD_INPUT, "only the one called agrees");
            }
            if (c.match && !s.matchQueue.remove(caller)) { // his match offered: he is matching no more
                c.state = 2;
                throw new ApiError(BackendState.BAD_INPUT, "the match was cancelled");
            }
            Room r = s.roomOf(me.uid, 10);
            r.type = 10;
            c.state = 1;
            c.talkStart = System.currentTimeMillis();
            c.fansAtStart = s.fansNum(me.uid);
            callSignal(caller, c.match ? 12 : 5, me.uid, c.callId, Map.of()); // a matching man hears the match found
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("callId", c.callId);
            m.put("diamond", minutePrice(c));
            return m;
        }
    }

    private Object callEnd(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            Room r = roomParam(p);
            BackendState.Call c = null;
            for (BackendState.Call each : s.calls.values()) { // his call in this room: talking, else the last ended
                if ((each.caller == me.uid || each.callee == me.uid) && each.callee == r.uid && each.talkStart > 0
                        && (each.state == 1 || c == null || c.state != 1)) {
                    c = each;
                }
            }
            if (c == null) {
                throw new ApiError(BackendState.BAD_INPUT, "no call in this room");
            }
            if (c.state == 1) { // the first side to hang up ends the call; the other's end (told by callSignal) is answered alike
                c.state = 2;
                c.talkEnd = System.currentTimeMillis();
                long minutes = Math.max(1, (System.currentTimeMillis() - c.talkStart + 59_999) / 60_000);
                User caller = s.user(c.caller);
                long paid = Math.min(caller.goldNum, minutes * minutePrice(c));
                c.paid = paid;
                caller.goldNum -= paid;
                s.user(c.callee).diamondNum += paid;
                callSignal(me.uid == c.caller ? c.callee : c.caller, 2, me.uid, c.callId, me.uid == c.caller
                        ? Map.of("msg", "The call has ended") : Map.of("msg", "The call has ended", "hostAvatar", s.url(s.user(c.callee).avatar)));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isApplyRealName", false);
            m.put("isComment", me.uid == c.caller);
            m.put("isRobot", false);
            return m;
        }
    }

    /**
     * The charge of the asker's talking call starts (VideoCallViewModel.startConfuse, her app on his first video frame):
     * answered as MatchInfo (the callId and the price of a minute), and both sides get the charge notices (chargeNotice).
     */
    private Object callConfuse(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            BackendState.Call c = null;
            for (BackendState.Call each : s.calls.values()) {
                if (each.state == 1 && (each.caller == me.uid || each.callee == me.uid)) {
                    c = each;
                }
            }
            if (c == null) {
                throw new ApiError(BackendState.BAD_INPUT, "no call going on");
            }
            if (!c.charging) {
                c.charging = true;
                chargeNotice(c, true);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("callId", c.callId);
            m.put("diamond", minutePrice(c));
            return m;
        }
    }

    /**
     * Tells both sides of a talking call of its charge (10, VideoCallHandler's case 10, handed on as
     * KEY_VIDEO_CALL_PRICE_NOTIFY): at its start (source ACCEPT, the first notice) and again at each minute begun after,
     * as /call/end charges them: durationSec the talk's second at which the next minute begins, costing nextGold coins
     * (nextDiamond, the callee's diamonds) for nextSec; callTime the talk's start.
     */
    private void chargeNotice(BackendState.Call c, boolean first) {
        synchronized (s) {
            if (c.state != 1) {
                return;
            }
            long next = ((System.currentTimeMillis() - c.talkStart) / 60_000 + 1) * 60;
            Map<String, Object> m = new LinkedHashMap<>();
            if (first) {
                m.put("source", "ACCEPT");
            }
            m.put("callTime", c.talkStart);
            m.put("durationSec", next);
            m.put("nextSec", 60);
            m.put("nextGold", minutePrice(c));
            m.put("nextDiamond", minutePrice(c));
            callSignal(c.caller, 10, c.callee, c.callId, m);
            callSignal(c.callee, 10, c.caller, c.callId, m);
            CompletableFuture.delayedExecutor(c.talkStart + next * 1000 - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                    .execute(() -> chargeNotice(c, false));
        }
    }

    /**
     * A match of a man and a woman: their call, at the match's price, goes on at once in her call room (type 10); she is
     * told to enter it (4), he that the match is found (12, naming her).
     */
    private void matchFound(long a, long b) {
        long woman = s.user(a).gender == 2 ? a : b, man = woman == a ? b : a;
        s.calls.values().forEach(o -> o.state = o.match && o.caller == man && o.state == 0 ? 2 : o.state); // his offer withdrawn
        BackendState.Call c = new BackendState.Call();
        c.callId = s.nextCallId++;
        c.caller = man;
        c.callee = woman;
        c.match = true;
        c.state = 1;
        c.talkStart = System.currentTimeMillis();
        c.fansAtStart = s.fansNum(woman);
        s.calls.put(c.callId, c);
        s.roomOf(woman, 10).type = 10;
        callSignal(woman, 4, man, c.callId, Map.of());
        callSignal(man, 12, woman, c.callId, Map.of());
    }

    /**
     * A man left waiting in the match: his call rings with the first online woman who is free and not matching herself,
     * as a call offered from a match (13, with the match's price a minute, MatchDialog's); it goes on as a call (agreed,
     * refused, or unanswered at the answer timeout), and he waits in the match meanwhile.
     */
    private void offerMatch(long man) {
        if (s.user(man).gender == BackendState.FEMALE) return;
        for (long woman : uids(u -> u.gender == BackendState.FEMALE && s.userState(u.uid) == 1 && !s.matchQueue.contains(u.uid))) {
            ring(man, woman, true, 13, Map.of("price", MATCH_PRICE));
            return;
        }
    }

    /**
     * A call from caller rings with callee: kept, the callee told (signal type, with extra), and ended unanswered at the
     * answer timeout unless answered before.
     */
    private BackendState.Call ring(long caller, long callee, boolean match, int type, Map<String, Object> extra) {
        BackendState.Call c = new BackendState.Call();
        c.callId = s.nextCallId++;
        c.caller = caller;
        c.callee = callee;
        c.match = match;
        s.calls.put(c.callId, c);
        callSignal(callee, type, caller, c.callId, extra);
        CompletableFuture.delayedExecutor(Long.getLong("backend.answerSeconds", ANSWER_SECONDS), TimeUnit.SECONDS)
                .execute(() -> unanswered(c));
        return c;
    }

    /**
     * Tells uid of a step of a call, as the app's call handler reads it (a VideoCallInfo on the room socket's route
     * "call"): its type (1 a call comes, 2 the other side hung up, 4 and 12 a match found, 5 the callee agreed, 7 he
     * refused, 10 the call's charge, 13 a call offered from a match), the other side (matchUid, with his nick and avatar),
     * the call's id and what the type adds.
     */
    private void callSignal(long to, int type, long other, long callId, Map<String, Object> extra) {
        Map<String, Object> m = new LinkedHashMap<>(extra);
        m.put("type", type);
        m.put("matchUid", other);
        m.put("nick", s.user(other).nick);
        m.put("avatar", s.url(s.user(other).avatar));
        m.put("callId", callId);
        socket.tell(to, "call", m);
    }

    /** The most auto replies a user keeps (the list's remainCount counts down from it). */
    private static final int AUTO_REPLIES = 5;
    /** The robot calls of an anchor review (AnchorReviewInitInfo's own default count). */
    private static final int REVIEW_CALLS = 3;

    private Object autoReplies(Map<String, String> p) {
        Account me = s.checkTicket(p);
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            User u = s.user(me.uid);
            for (BackendState.AutoReply r : u.autoReplies.values()) {
                list.add(autoReplyInfo(r));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("remainCount", AUTO_REPLIES - u.autoReplies.size());
            out.put("list", list);
            return out;
        }
    }

    private Object autoReplyCreate(Map<String, String> p) {
        Account me = s.checkTicket(p);
        String message = need(p, "message");
        String pics = p.get("picUrlList");
        synchronized (s) {
            User u = s.user(me.uid);
            if (u.autoReplies.size() >= AUTO_REPLIES) {
                throw new ApiError(BackendState.BAD_INPUT, "at most " + AUTO_REPLIES + " auto replies");
            }
            BackendState.AutoReply r = new BackendState.AutoReply();
            r.id = s.nextAutoReplyId++;
            r.message = message;
            r.pics = pics == null || pics.isEmpty() ? new ArrayList<>() : List.of(pics.split(","));
            r.videoUrl = p.get("videoUrl");
            r.status = 1;
            u.autoReplies.put(r.id, r);
            return autoReplyInfo(r);
        }
    }

    private Object autoReplyEnable(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            User u = s.user(me.uid);
            BackendState.AutoReply r = autoReply(u, p);
            if (r.status != 1) {
                throw new ApiError(BackendState.BAD_INPUT, "only an available auto reply can be used");
            }
            for (BackendState.AutoReply other : u.autoReplies.values()) {
                if (other.status == 3) {
                    other.status = 1;
                }
            }
            r.status = 3;
            return autoReplyInfo(r);
        }
    }

    private static BackendState.AutoReply autoReply(User u, Map<String, String> p) {
        BackendState.AutoReply r = u.autoReplies.get(needLong(p, "id"));
        if (r == null) {
            throw new ApiError(BackendState.BAD_INPUT, "no such auto reply");
        }
        return r;
    }

    private static Map<String, Object> autoReplyInfo(BackendState.AutoReply r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("message", r.message);
        m.put("picUrlList", r.pics);
        m.put("videoUrl", r.videoUrl);
        m.put("status", r.status);
        m.put("deletable", r.status != 3);
        return m;
    }

    /** The anchor's review: calls taken of REVIEW_CALLS; while some are left the home page shows the tip (sticker 2). */
    private Object anchorReview(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            int taken = s.user(me.uid).reviewCalls;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("canCall", taken < REVIEW_CALLS);
            m.put("videoCount", taken);
            m.put("videoTotal", REVIEW_CALLS);
            m.put("sticker", taken < REVIEW_CALLS ? 2 : 0);
            return m;
        }
    }

    private Object blacklist(Map<String, String> p, boolean add) {
        Account me = s.checkTicket(p);
        long target = needLong(p, "tgUid");
        synchronized (s) {
            s.notSelf(me.uid, target, "blacklist");
            Set<Long> set = s.blacklist.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
            if (add) {
                // blacklisting someone also ends following them
                s.follow(me.uid, target, false);
                return set.add(target);
            }
            return set.remove(target);
        }
    }

    private Object blacklistList(Map<String, String> p) {
        Account me = s.checkTicket(p);
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            for (long uid : page(new ArrayList<>(s.blacklist.getOrDefault(me.uid, new LinkedHashSet<>())), p, 20)) {
                Map<String, Object> m = brief(s.user(uid));
                m.put("blacklistUid", uid);
                out.add(m);
            }
        }
        // BlackListInfo: the page under "list"
        Map<String, Object> page1 = new LinkedHashMap<>();
        page1.put("list", out);
        return page1;
    }

    /** NimChatInfo: whether either side has blacklisted the other (checkBothSides true when one has), and their intimacy when above 0. */
    private Object blacklistCheck(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long target = needLong(p, "tgUid");
        synchronized (s) {
            s.user(target);
            boolean mine = s.blocks(me.uid, target);
            boolean theirs = s.blocks(target, me.uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("checkBothSides", mine || theirs);
            m.put("inBlacklist", mine);
            m.put("inTgUserBlacklist", theirs);
            m.put("inImBlacklist", mine);
            m.put("inImTgUserBlacklist", theirs);
            long intimacy = s.intimacies(me.uid).getOrDefault(target, 0L);
            if (intimacy > 0) {
                m.put("intimacyInfo", intimacyInfo(intimacy));
            }
            return m;
        }
    }

    /** The intimacy levels: the intimacy each level starts at, level 1 at any above 0. */
    private static final long[] INTIMACY_LEVELS = {0, 100, 500, 2000, 10000};

    /** IntimacyInfo of an intimacy: its level, where that level starts and the next one starts (the top: the intimacy itself). */
    private Map<String, Object> intimacyInfo(long intimacy) {
        int level = 1;
        while (level < INTIMACY_LEVELS.length && intimacy >= INTIMACY_LEVELS[level]) {
            level++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("currentExp", intimacy);
        m.put("currentLevelExp", INTIMACY_LEVELS[level - 1]);
        m.put("nextLevelExp", level < INTIMACY_LEVELS.length ? INTIMACY_LEVELS[level] : intimacy);
        m.put("level", level);
        m.put("intimacyPic", s.url("/img/intimacy_level_" + level + ".png"));
        return m;
    }

    /**
     * A page (pageNo, pageSize) of the bills of the day of date (ExpendListInfo): the gifts sent (type 1), the calls
     * paid (7), the dress-up purchases (3) or, for the income bills, the calls answered and paid (type 1), the gifts
     * received (2) or the diamonds exchanged (to the user's own coins or another's) and withdrawn (3), newest first.
     */
    private Object bills(Map<String, String> p, boolean income) {
        Account me = s.checkTicket(p);
        int type = (int) needLong(p, "type");
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate day = java.time.Instant.ofEpochMilli(BackendState.parseLong(p.get("date"), System.currentTimeMillis()))
                .atZone(zone).toLocalDate();
        java.util.function.LongPredicate ofDay = t -> java.time.Instant.ofEpochMilli(t).atZone(zone).toLocalDate().equals(day);
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (s) {
            for (BackendState.GiftSent g : s.giftsSent) {
                boolean mine = income ? type == 2 && g.to == me.uid : type == 1 && g.from == me.uid;
                if (mine && ofDay.test(g.time)) {
                    Gift gift = s.gifts.get(g.giftId);
                    User other = s.user(income ? g.from : g.to);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("recordTime", g.time);
                    m.put("giftName", gift.giftName);
                    m.put("giftPic", s.url(gift.giftUrl));
                    m.put("giftNum", g.num);
                    m.put(income ? "diamondNum" : "goldNum", g.value);
                    m.put("targetNick", other.nick);
                    m.put("targetAvatar", s.url(other.avatar));
                    all.add(0, m);
                }
            }
            for (BackendState.Call c : s.calls.values()) {
                if (!income && type == 7 && c.caller == me.uid && c.talkEnd > 0 && ofDay.test(c.talkEnd)) {
                    User other = s.user(c.callee);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("recordTime", c.talkEnd);
                    m.put("diamondNum", String.valueOf(c.paid));
                    m.put("targetNick", other.nick);
                    m.put("targetAvatar", s.url(other.avatar));
                    all.add(0, m);
                }
                if (income && type == 1 && c.callee == me.uid && c.paid > 0 && ofDay.test(c.talkEnd)) {
                    User other = s.user(c.caller);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("recordTime", c.talkEnd);
                    m.put("diamondNum", c.paid);
                    m.put("giftName", other.nick);
                    m.put("giftNum", (c.talkEnd - c.talkStart) / 1000);
                    m.put("targetNick", other.nick);
                    m.put("targetAvatar", s.url(other.avatar));
                    all.add(0, m);
                }
            }
            for (long[] e : s.diamondsExchanged) {
                if (income && type == 3 && e[0] == me.uid && ofDay.test(e[3])) {
                    User other = s.user(e[2]);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("recordTime", e[3]);
                    m.put("diamondNum", e[1]);
                    m.put(e[2] == me.uid ? "isSendToSelf" : "isSendToOther", true);
                    if (e[2] != me.uid) {
                        m.put("targetNick", other.nick);
                        m.put("targetAvatar", s.url(other.avatar));
                    }
                    all.add(0, m);
                }
            }
            for (Object[] w : s.withdrawals) {
                if (income && type == 3 && (long) w[0] == me.uid && ofDay.test((long) w[4])) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("recordTime", w[4]);
                    m.put("diamondNum", w[3]);
                    m.put("isWithdraw", true);
                    m.put("targetNick", w[1]);
                    all.add(0, m);
                }
            }
            for (Object[] b : s.dressBought) {
                if (!income && type == 3 && (long) b[0] == me.uid && ofDay.test((long) b[3])) {
                    User u = s.user(me.uid);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("recordTime", b[3]);
                    m.put("showStr", b[1]);
                    m.put("goldNum", b[2]);
                    m.put("userNick", u.nick);
                    m.put("targetAvatar", s.url(u.avatar));
                    all.add(0, m);
                }
            }
        }
        all.sort(java.util.Comparator.comparingLong(b -> -((Number) b.get("recordTime")).longValue()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("billList", page(all, BackendState.parseLong(p.get("pageNo"), 1), p, 50));
        return m;
    }

    private Map<String, Object> brief(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("erbanNo", s.accounts.get(u.uid).erbanNo);
        m.put("nick", u.nick);
        m.put("avatar", s.url(u.avatar));
        m.put("gender", u.gender);
        return m;
    }

    /**
     * List of HomeRoom: users whose nick holds the key or whose user id (erbanNo) is the key, and rooms whose name
     * holds it; a user with a room comes as the room (valid while he is live in it), one without as the user.
     */
    private Object search(Map<String, String> p) {
        Account me = s.checkTicket(p);
        String key = p.containsKey("key") ? p.get("key") : p.get("searchKey");
        if (key == null || key.trim().isEmpty()) {
            throw new ApiError(BackendState.BAD_INPUT, "key is required");
        }
        String k = key.trim().toLowerCase(java.util.Locale.ROOT);
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            for (User u : s.users.values()) {
                Room r = s.roomsByOwner.get(u.uid);
                boolean hit = u.nick.toLowerCase(java.util.Locale.ROOT).contains(k)
                        || String.valueOf(s.accounts.get(u.uid).erbanNo).equals(k)
                        || (r != null && r.title.toLowerCase(java.util.Locale.ROOT).contains(k));
                if (hit) {
                    Map<String, Object> row = r != null ? roomInfo(r, me.uid) : brief(u);
                    row.put("erbanNo", s.accounts.get(u.uid).erbanNo); // the row's ID
                    row.put("valid", r != null && r.live); // the row's room label (in room, live) and its way in
                    out.add(row);
                }
            }
        }
        return out;
    }

    // ---- feed ----

    private Object momentPublish(Map<String, String> p) {
        Account me = s.checkTicket(p);
        List<String> pics = new ArrayList<>();
        String photoStr = p.get("photoStr");
        if (photoStr != null) {
            for (String url : photoStr.split(",")) {
                if (!url.trim().isEmpty()) {
                    pics.add(url.trim());
                }
            }
        }
        BackendState.Moment m = s.publish(me.uid, p.get("context"), pics, p.get("layoutType"),
                BackendState.parseLong(p.get("topicId"), 0));
        return momentInfo(m, me.uid, false);
    }

    /**
     * Type 2: the posts of queryUid; 4 (the feed tab's follow page): those of the users the caller follows; others:
     * every post, newest first. Paged by pageNum/pageSize.
     */
    private Object momentList(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long query = "2".equals(p.get("type")) ? BackendState.parseLong(p.get("queryUid"), me.uid) : 0;
        boolean followed = "4".equals(p.get("type"));
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            List<BackendState.Moment> list = new ArrayList<>();
            for (BackendState.Moment m : s.moments) {
                if ((query == 0 || m.uid == query) && (!followed || s.isFollowing(me.uid, m.uid))) {
                    list.add(m);
                }
            }
            for (BackendState.Moment m : page(list, p, 10)) {
                out.add(momentInfo(m, me.uid, false));
            }
        }
        return out;
    }

    /** PlayerInfo whose dynamicInfo is the post with its comments (paged by pageNum/pageSize). */
    private Object momentInfo(Map<String, String> p) {
        Account me = s.checkTicket(p);
        BackendState.Moment m = s.moment(needLong(p, "momentId"));
        Map<String, Object> info = momentInfo(m, me.uid, true);
        info.put("playerList", page((List<?>) info.get("playerList"), p, 20));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("momentId", m.id);
        out.put("uid", m.uid);
        out.put("dynamicInfo", info);
        return out;
    }

    private Object topicList(Map<String, String> p) {
        Account me = s.checkTicket(p);
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            for (BackendState.Topic t : page(s.topics, p, 20)) {
                out.add(topicInfo(t, me.uid));
            }
        }
        return out;
    }

    /** DynamicTopicInfo with a page (pageNum/pageSize) of the topic's posts: type 2 newest first, else most liked first. */
    private Object topicDetail(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            BackendState.Topic t = s.topic(needLong(p, "topicId"));
            List<BackendState.Moment> list = new ArrayList<>();
            for (BackendState.Moment m : s.moments) {
                if (m.topicId == t.id) {
                    list.add(m);
                }
            }
            if (!"2".equals(p.get("type"))) {
                list.sort((a, b) -> Integer.compare(b.likes.size(), a.likes.size()));
            }
            List<Object> moments = new ArrayList<>();
            for (BackendState.Moment m : page(list, p, 10)) {
                moments.add(momentInfo(m, me.uid, false));
            }
            Map<String, Object> info = topicInfo(t, me.uid);
            info.put("moments", moments);
            return info;
        }
    }

    /** A topic as the caller sees it: its popularity (hot) is the number of its posts, isSelect the caller's vote. */
    private Map<String, Object> topicInfo(BackendState.Topic t, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("content", t.content);
        m.put("pk", t.pk);
        m.put("hot", s.moments.stream().filter(x -> x.topicId == t.id).count());
        if (t.pk == 2) {
            m.put("lTitle", t.lTitle);
            m.put("rTitle", t.rTitle);
            m.put("lNumber", t.votes.values().stream().filter(v -> v == 1).count());
            m.put("rNumber", t.votes.values().stream().filter(v -> v == 2).count());
            m.put("isSelect", t.votes.getOrDefault(viewer, 0));
        }
        return m;
    }

    /** MomentRecordInfo: the comments (type 1) and likes (type 2; -1 both) others made on the caller's posts, newest post first, paged. */
    private Object momentRecords(Map<String, String> p) {
        Account me = s.checkTicket(p);
        String type = String.valueOf(p.get("type"));
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            for (BackendState.Moment m : s.moments) {
                if (m.uid != me.uid) {
                    continue;
                }
                String pic = m.pics.isEmpty() ? null : s.url(m.pics.get(0));
                if (!"2".equals(type)) {
                    for (BackendState.Comment c : m.comments) {
                        if (c.uid != me.uid) {
                            out.add(momentRecord(me.uid, m, pic, 1, c.id, c.uid, c.context, c.createDate));
                        }
                    }
                }
                if (!"1".equals(type)) {
                    for (long liker : m.likes) {
                        if (liker != me.uid) {
                            out.add(momentRecord(me.uid, m, pic, 2, m.id * 1_000_000L + liker, liker, null, m.createDate));
                        }
                    }
                }
            }
        }
        return page(out, p, 10);
    }

    /**
     * FindVoiceMessageBean: the comments (type 1) and likes (type 3) others made on the caller's posts that the caller has
     * not emptied, 20 a page (page); emptying (empty) marks all of them and answers nothing.
     */
    private Object feedMessages(Map<String, String> p, boolean empty) {
        Account me = s.checkTicket(p);
        int page = (int) Math.max(1, BackendState.parseLong(p.get("page"), 1));
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            Set<String> emptied = s.feedMessagesEmptied.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
            Set<String> seen = s.feedMessagesSeen.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
            feedMessageWalk(me.uid).forEach((key, message) -> {
                if (empty ? !emptied.add(key) : !emptied.contains(key)) {
                    seen.add(key);
                    out.add(message.get());
                }
            });
        }
        return empty ? null : slice(out, (page - 1) * 20, 20);
    }

    /** The feed messages on the user's posts, in the messages page's order: each one's key, and the message when asked. */
    private Map<String, Supplier<Map<String, Object>>> feedMessageWalk(long uid) {
        Map<String, Supplier<Map<String, Object>>> messages = new LinkedHashMap<>();
        for (BackendState.Moment m : s.moments) {
            if (m.uid == uid) {
                m.comments.stream().filter(c -> c.uid != uid).forEach(c -> messages.put("c" + c.id, () -> feedMessage(m, 1, c.uid, c.context, c.createDate)));
                m.likes.stream().filter(liker -> liker != uid).forEach(liker -> messages.put("l" + m.id + ":" + liker, () -> feedMessage(m, 3, liker, "", m.createDate)));
            }
        }
        return messages;
    }

    private Map<String, Object> feedMessage(BackendState.Moment m, int type, long from, String context, long time) {
        User u = s.user(from);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", type);
        r.put("isLike", type == 3);
        r.put("context", context);
        r.put("createDate", time);
        r.put("fromUid", from);
        r.put("fromNick", u.nick);
        r.put("fromAvatar", s.url(u.avatar));
        r.put("momentId", String.valueOf(m.id));
        r.put("momentType", m.pics.isEmpty() ? 2 : 1);
        r.put("momentInfo", m.pics.isEmpty() ? m.context : s.url(m.pics.get(0)));
        return r;
    }

    private Map<String, Object> momentRecord(long uid, BackendState.Moment m, String pic, int type, long id, long from, String context, long time) {
        User u = s.user(from);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("uid", uid);
        r.put("type", type);
        r.put("momentId", m.id);
        r.put("momentUid", m.uid);
        r.put("fromUid", from);
        r.put("fromNick", u.nick);
        r.put("fromAvatar", s.url(u.avatar));
        r.put("gender", u.gender);
        r.put("context", context);
        r.put("pic", pic);
        r.put("createDate", time);
        r.put("readStatus", 0);
        return r;
    }

    private Map<String, Object> momentInfo(BackendState.Moment m, long viewer, boolean withComments) {
        Map<String, Object> d = new LinkedHashMap<>();
        synchronized (s) {
            User u = s.user(m.uid);
            d.put("id", m.id);
            d.put("uid", m.uid);
            d.put("context", m.context);
            d.put("createDate", m.createDate);
            d.put("likeNum", m.likes.size());
            d.put("playerNum", m.comments.size());
            d.put("layoutType", m.layoutType);
            d.put("topicId", m.topicId);
            d.put("title", m.topicId == 0 ? null : s.topic(m.topicId).title); // the post's topic (DynamicListAdapter's tv_topic)
            d.put("nick", u.nick);
            d.put("avatar", s.url(u.avatar));
            d.put("gender", u.gender);
            d.put("age", age(u.birth));
            d.put("country", u.country == null ? null : BackendState.country(u.country)[2]);
            Room in = s.roomsByOwner.get(u.inRoomUid);
            if (u.inRoomUid != 0 && in != null) { // the room the author is in: the row's badge; his avatar enters it
                d.put("roomUid", in.uid);
                d.put("roomType", in.type);
                d.put("inRoom", Map.of("roomUid", in.uid, "type", in.type));
            }
            d.put("isLike", m.likes.contains(viewer));
            d.put("isFans", s.isFollowing(viewer, m.uid));
            List<Object> pics = new ArrayList<>();
            for (String url : m.pics) {
                Map<String, Object> pic = new LinkedHashMap<>();
                pic.put("momentId", m.id);
                pic.put("url", s.url(url));
                pic.put("layoutType", m.layoutType);
                pic.put("picCount", m.pics.size());
                pics.add(pic);
            }
            d.put("picList", pics);
            List<Object> comments = new ArrayList<>();
            if (withComments) {
                for (BackendState.Comment c : m.comments) {
                    comments.add(commentInfo(c, viewer));
                }
            }
            d.put("playerList", comments);
        }
        return d;
    }

    private Map<String, Object> commentInfo(BackendState.Comment c, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (s) {
            User u = s.user(c.uid);
            m.put("id", c.id);
            m.put("momentId", c.momentId);
            m.put("momentUid", s.moment(c.momentId).uid);
            m.put("uid", c.uid);
            m.put("nick", u.nick);
            m.put("avatar", s.url(u.avatar));
            m.put("gender", u.gender);
            m.put("context", c.context);
            m.put("createDate", c.createDate);
            m.put("likeNum", c.likes.size());
            m.put("isLike", c.likes.contains(viewer));
            if (c.replyUid != 0 && s.users.containsKey(c.replyUid)) {
                m.put("playerUid", c.replyUid);
                m.put("playerNick", s.user(c.replyUid).nick);
            }
        }
        return m;
    }

    private Object commentPublish(Map<String, String> p) {
        Account me = s.checkTicket(p);
        BackendState.Comment c = s.comment(needLong(p, "momentId"), me.uid,
                BackendState.parseLong(p.get("playerUid"), 0), p.get("context"));
        return commentInfo(c, me.uid);
    }

    /** A like toggled: whether the caller likes it now and the count, an object as the app's like requests read. */
    private Map<String, Object> likeAnswer(Set<Long> likes, long uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (s) {
            m.put("isLike", s.toggleLike(likes, uid));
            m.put("likeNum", likes.size());
        }
        return m;
    }

    private Object commentLike(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long id = needLong(p, "playerId");
        synchronized (s) {
            for (BackendState.Moment m : s.moments) {
                for (BackendState.Comment c : m.comments) {
                    if (c.id == id) {
                        return likeAnswer(c.likes, me.uid);
                    }
                }
            }
        }
        throw new ApiError(BackendState.BAD_INPUT, "the comment was deleted");
    }

    // ---- ranks ----

    /**
     * RankInfo: type 2 the wealth board (coins sent), type 1 the charm board (coins received); datetype 1 today,
     * 2 the last 7 days, 3 the last 30 days, else all time; rankCountry a country (its users) or ALL.
     */
    private Object rank(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long now = System.currentTimeMillis();
        long since = since(p, now);
        String country = p.get("rankCountry");
        int size = (int) Math.max(1, BackendState.parseLong(p.get("pageSize"), 50));
        List<Object> items = new ArrayList<>();
        synchronized (s) {
            for (long[] row : s.rank(!"2".equals(p.get("type")), 0, since)) {
                User u = s.user(row[0]);
                if (!inRegion(country, u)) {
                    continue;
                }
                if (items.size() >= size) {
                    break;
                }
                Map<String, Object> it = brief(u);
                it.put("total", (double) row[1]);
                it.put("totalNum", (double) row[1]);
                it.put("distance", (double) row[1]); // the amount the rank rows show (RankListItemAdapter)
                Room r = s.roomsByOwner.get(u.uid);
                it.put("roomOpenFlag", r != null && r.live); // the live mark of the top three (RankListAgentView)
                it.put("livingRoomType", r != null && r.live ? r.type : 0); // the room a live row's tap enters
                levels(it, u);
                items.add(it);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("now", now);
        m.put("countdown", since == 0 ? 0 : DAY - now % DAY);
        m.put("rankVoList", items);
        return m;
    }

    /** RoomRankInfo / RankingItemInfo of roomUid's room, highest first; dateType 1 today, 2 the last 7 days, else all. */
    private Object roomRank(Map<String, String> p, boolean byReceiver) {
        s.checkTicket(p);
        long now = System.currentTimeMillis();
        String dt = String.valueOf(p.get("dateType"));
        long since = "1".equals(dt) ? now - now % DAY : "2".equals(dt) ? now - 7 * DAY : 0;
        List<Object> items = new ArrayList<>();
        synchronized (s) {
            for (long[] row : s.rank(byReceiver, needLong(p, "roomUid"), since)) {
                User u = s.user(row[0]);
                Map<String, Object> it = new LinkedHashMap<>();
                it.put("ctrbUid", u.uid);
                it.put("nick", u.nick);
                it.put("avatar", s.url(u.avatar));
                it.put("gender", u.gender);
                it.put("sumGold", row[1]);
                it.put("goldSum", row[1]);
                levels(it, u);
                items.add(it);
            }
        }
        return items;
    }

    /** RankItemInfo rows of the room of roomId: its senders (to the user to, when not 0) by the value of all their gifts in it, the most first, a page. */
    private Object roomSenders(Map<String, String> p, long to) {
        s.checkTicket(p);
        List<Object> rows = new ArrayList<>();
        synchronized (s) {
            long room = roomParam(p).uid;
            for (Map.Entry<Long, Long> e : page(new ArrayList<>(giftSums(0, Long.MAX_VALUE, g -> g.roomUid == room && (to == 0 || g.to == to),
                    g -> g.from).entrySet()), p, 20)) {
                User u = s.user(e.getKey());
                Map<String, Object> it = brief(u);
                it.put("totalNum", (double) e.getValue());
                Room r = s.roomsByOwner.get(u.uid);
                it.put("roomOpenFlag", r != null && r.live); // the row's live mark; its tap enters the room
                it.put("livingRoomType", r != null && r.live ? r.type : 0);
                levels(it, u);
                rows.add(it);
            }
        }
        return rows;
    }

    /** The value of the gifts sent in rooms from from (inclusive) to to, summed by key (the sender, or the room's owner). */
    private Map<Long, Long> giftSums(long from, long to, Predicate<BackendState.GiftSent> counted, Function<BackendState.GiftSent, Long> key) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (BackendState.GiftSent g : s.giftsSent) {
            if (g.roomUid != 0 && g.time >= from && g.time < to && counted.test(g)) sums.merge(key.apply(g), g.value, Long::sum);
        }
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        Map<Long, Long> out = new LinkedHashMap<>();
        for (Map.Entry<Long, Long> e : sorted) out.put(e.getKey(), e.getValue());
        return out;
    }

    /** GuardInfo of the room of targetUid: its senders of the week (lastWeek: the week before), the most first, a page from offset; the asker's row (me). */
    private Object guardRank(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long room = needLong(p, "targetUid");
        long now = System.currentTimeMillis();
        long start = java.time.LocalDate.now(java.time.ZoneOffset.UTC).with(java.time.DayOfWeek.MONDAY)
                .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() - ("true".equals(p.get("lastWeek")) ? 7 * DAY : 0);
        int offset = (int) BackendState.parseLong(p.get("offset"), 0);
        int size = (int) Math.max(1, BackendState.parseLong(p.get("pageSize"), 20));
        List<Object> rows = new ArrayList<>();
        Map<String, Object> mine = new LinkedHashMap<>();
        synchronized (s) {
            int seq = 0;
            for (Map.Entry<Long, Long> e : giftSums(start, start + 7 * DAY, g -> g.roomUid == room, g -> g.from).entrySet()) {
                Map<String, Object> it = brief(s.user(e.getKey()));
                it.put("totalNum", String.valueOf(e.getValue()));
                if (++seq > offset && rows.size() < size) rows.add(it);
                if (e.getKey() == me.uid) {
                    mine.putAll(it);
                    mine.put("seqNo", seq);
                }
            }
            if (mine.isEmpty()) {
                mine.putAll(brief(s.user(me.uid)));
                mine.put("totalNum", "0");
            }
            mine.put("rankHide", rankHidden.contains(me.uid));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("now", now);
        m.put("startTime", start);
        m.put("endTime", start + 7 * DAY);
        m.put("countdown", Math.max(0, start + 7 * DAY - now));
        m.put("me", mine);
        m.put("rankVoList", rows);
        return m;
    }

    /** AudioMasterRankListInfo rows: the rooms of type (0 any) by the value of the gifts sent in them from from to to, the most first. */
    private List<Map<String, Object>> hourRows(int type, long from, long to) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Predicate<BackendState.GiftSent> ofType = g -> type == 0 || s.roomsByOwner.get(g.roomUid) != null && s.roomsByOwner.get(g.roomUid).type == type;
        for (Map.Entry<Long, Long> e : giftSums(from, to, ofType, g -> g.roomUid).entrySet()) {
            User u = s.user(e.getKey());
            Map<String, Object> it = new LinkedHashMap<>();
            it.put("uid", u.uid);
            it.put("nick", u.nick);
            it.put("avatar", s.url(u.avatar));
            it.put("score", e.getValue());
            it.put("rank", rows.size() + 1);
            it.put("differenceScore", rows.isEmpty() ? 0 : (long) rows.get(rows.size() - 1).get("score") - e.getValue());
            it.put("supporterCount", giftSums(from, to, g -> g.roomUid == u.uid, g -> g.from).size());
            it.put("roomType", s.roomsByOwner.get(u.uid) == null ? type : s.roomsByOwner.get(u.uid).type);
            rows.add(it);
        }
        return rows;
    }

    /**
     * AudioMasterRankInfo: the rooms of roomType by the gifts sent in them this hour (rankList), the first three of the
     * hour before (lastRankList), the row of the room of roomUid (me; rank 0 and the gap to the last one when unranked)
     * and the time to the hour's end.
     */
    private Object hourRank(Map<String, String> p) {
        s.checkTicket(p);
        long hour = 3600_000L, now = System.currentTimeMillis(), start = now - now % hour;
        int type = (int) BackendState.parseLong(p.get("roomType"), 0);
        long own = needLong(p, "roomUid");
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (s) {
            List<Map<String, Object>> rows = hourRows(type, start, now + 1);
            List<Map<String, Object>> last = hourRows(type, start - hour, start);
            Map<String, Object> mine = null;
            for (Map<String, Object> row : rows) if ((long) row.get("uid") == own) mine = row;
            if (mine == null) {
                User u = s.user(own);
                mine = new LinkedHashMap<>();
                mine.put("uid", own);
                mine.put("nick", u.nick);
                mine.put("avatar", s.url(u.avatar));
                mine.put("differenceScore", rows.isEmpty() ? 0 : rows.get(rows.size() - 1).get("score"));
            }
            m.put("countdownMillis", start + hour - now);
            m.put("me", mine);
            m.put("rankList", rows);
            m.put("lastRankList", last.subList(0, Math.min(3, last.size())));
        }
        return m;
    }

    /**
     * RankGiftItemInfo: for each gift sent since datetype (as the ranks count it), the user of rankCountry who sent
     * (type 2) or received (else) the most of it; the dearest gift first, paged by offset and pageSize.
     */
    private Object giftRank(Map<String, String> p) {
        s.checkTicket(p);
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (s) {
            for (Map.Entry<Integer, Map<Long, Long>> e : giftCounts(p).entrySet()) {
                Map.Entry<Long, Long> top = java.util.Collections.max(e.getValue().entrySet(), Map.Entry.comparingByValue());
                Map<String, Object> it = giftRankInfo(s.gifts.get(e.getKey()));
                it.putAll(giftRankRow(top));
                items.add(it);
            }
        }
        items.sort((x, y) -> Long.compare((long) y.get("giftGoldPrice"), (long) x.get("giftGoldPrice")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", giftRankPage(items, p));
        return m;
    }

    private Object giftRankDetail(Map<String, String> p) {
        s.checkTicket(p);
        int giftId = (int) needLong(p, "giftId");
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (s) {
            BackendState.Gift gift = s.gift(giftId);
            List<Map.Entry<Long, Long>> order = new ArrayList<>(giftCounts(p).getOrDefault(giftId, Map.of()).entrySet());
            order.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Long, Long> e : giftRankPage(order, p)) {
                rows.add(giftRankRow(e));
            }
            m.put("giftInfo", giftRankInfo(gift));
            m.put("rankList", rows);
        }
        return m;
    }

    /** For each gift sent since datetype (as the ranks count it), how many of it each user of rankCountry sent (type 2) or received (else). */
    private Map<Integer, Map<Long, Long>> giftCounts(Map<String, String> p) {
        long since = since(p, System.currentTimeMillis());
        boolean bySender = "2".equals(p.get("type"));
        Map<Integer, Map<Long, Long>> counts = new LinkedHashMap<>();
        synchronized (s) {
            for (BackendState.GiftSent g : s.giftsSent) {
                long uid = bySender ? g.from : g.to;
                if (g.time >= since && inRegion(p.get("rankCountry"), s.user(uid))) {
                    counts.computeIfAbsent(g.giftId, k -> new LinkedHashMap<>()).merge(uid, (long) g.num, Long::sum);
                }
            }
        }
        return counts;
    }

    /** The gift boards' page: pageSize items from offset. */
    private static <T> List<T> giftRankPage(List<T> all, Map<String, String> p) {
        return slice(all, (int) Math.max(0, BackendState.parseLong(p.get("offset"), 0)), (int) Math.max(1, BackendState.parseLong(p.get("pageSize"), 20)));
    }

    private Map<String, Object> giftRankInfo(BackendState.Gift gift) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("giftId", gift.giftId);
        info.put("giftName", gift.giftName);
        info.put("giftPic", s.url(gift.giftUrl));
        info.put("giftGoldPrice", gift.goldPrice);
        return info;
    }

    /** A user of a gift board (uid) with the count of the gift. */
    private Map<String, Object> giftRankRow(Map.Entry<Long, Long> count) {
        User u = s.user(count.getKey());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", u.uid);
        row.put("erbanNo", s.accounts.get(u.uid).erbanNo);
        row.put("name", u.nick);
        row.put("avatar", s.url(u.avatar));
        row.put("count", count.getValue());
        return row;
    }

    /** The start of a rank's period (datetype): 1 today, 2 the last 7 days, 3 the last 30 days, else all time. */
    private static long since(Map<String, String> p, long now) {
        String dt = String.valueOf(p.get("datetype"));
        return "1".equals(dt) ? now - now % DAY : "2".equals(dt) ? now - 7 * DAY : "3".equals(dt) ? now - 30 * DAY : 0;
    }

    /** Whether the user is of the region asked (rankCountry): a country, or ALL (or none) for all. */
    private static boolean inRegion(String country, User u) {
        return country == null || country.isEmpty() || "ALL".equalsIgnoreCase(country) || country.equalsIgnoreCase(u.country);
    }

    /** Follows (on) or unfollows a room by roomId; answers whether anything changed. */
    private Object roomFollow(Map<String, String> p, boolean on) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            long roomId = roomParam(p).roomId;
            Set<Long> rooms = s.roomFollows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
            return on ? rooms.add(roomId) : rooms.remove(roomId);
        }
    }

    /**
     * The owner of room roomId invites the room inviteRoomId to a PK; a newer invitation replaces an unanswered one.
     * The invited owner hears it on the room socket (sendPkInvite, with the inviting room).
     */
    private Object pkInvite(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            Room from = roomParam(p);
            Room to = s.roomById(needLong(p, "inviteRoomId"));
            if (from.uid != me.uid) {
                throw new ApiError(BackendState.BAD_INPUT, "only the owner invites to a PK");
            }
            if (to == null || to == from) {
                throw new ApiError(BackendState.BAD_INPUT, "room not found");
            }
            if (to.pkWith != 0 || from.pkWith != 0) {
                throw new ApiError(BackendState.BAD_INPUT, "the room is in a PK");
            }
            to.pkInviteFrom = from.roomId;
            if (socket != null) socket.tell(to.uid, "sendPkInvite", roomInfo(from, to.uid));
            return null;
        }
    }

    /**
     * The owner of room roomId answers the invitation of room initiatorRoomId: agreed, the two rooms are in a PK;
     * refused, the inviting owner hears it on the room socket (roomMatchPkReject, with the refusing room).
     */
    private Object pkAnswer(Map<String, String> p, boolean agree) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            Room r = roomParam(p);
            long initiator = needLong(p, "initiatorRoomId");
            if (r.uid != me.uid) {
                throw new ApiError(BackendState.BAD_INPUT, "only the owner answers a PK invitation");
            }
            if (r.pkInviteFrom == 0 || r.pkInviteFrom != initiator) {
                throw new ApiError(BackendState.BAD_INPUT, "the PK invitation is no longer open");
            }
            r.pkInviteFrom = 0;
            Room from = s.roomById(initiator);
            if (!agree && socket != null) socket.tell(from.uid, "roomMatchPkReject", roomInfo(r, from.uid));
            if (agree) {
                r.pkWith = initiator;
                from.pkWith = r.roomId;
                r.pkStart = from.pkStart = System.currentTimeMillis();
                if (socket != null) { // the PK begins: each room hears of the other (PkReadyInfo) and the PK's scores (PkValueInfo)
                    socket.notice(r, "roomMatchPkReady", pkReady(r, from), 0);
                    socket.notice(from, "roomMatchPkReady", pkReady(from, r), 0);
                }
            }
            return null;
        }
    }

    /** PkReadyInfo of the room other, for room r in a PK with it, with the PK's PkValueInfo as r sees it (pkInfo). */
    private Map<String, Object> pkReady(Room r, Room other) {
        User u = s.user(other.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pkRoomId", other.roomId);
        m.put("pkRoomUid", other.uid);
        m.put("nick", u.nick);
        m.put("avatar", s.url(u.avatar));
        m.put("erbanNo", s.accounts.get(u.uid).erbanNo);
        m.put("timeStamp", r.pkStart);
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("durationSecond", PK_SECONDS);
        value.put("roomId", r.roomId);
        value.put("otherRoomId", other.roomId);
        value.put("score", pkScore(r));
        value.put("otherScore", pkScore(other));
        m.put("pkInfo", value);
        return m;
    }

    /** The length of a PK (AudioPkInfoMapper.TIME_PK_VALUE), in seconds. */
    private static final int PK_SECONDS = 360;

    /** The value of the gifts sent in room r since its PK began. */
    private long pkScore(Room r) {
        return giftSums(r.pkStart, Long.MAX_VALUE, g -> g.roomUid == r.uid, g -> g.roomUid).getOrDefault(r.uid, 0L);
    }

    /**
     * The owner of room roomId ends its PK: the room whose gifts were worth more wins (a draw when equal); each room
     * hears its own result (PkResultInfo, roomMatchPkResult) and neither is in a PK any more.
     */
    private Object pkFinish(Map<String, String> p) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            Room r = roomParam(p);
            Room other = s.roomById(r.pkWith);
            if (r.uid != me.uid) {
                throw new ApiError(BackendState.BAD_INPUT, "only the owner ends a PK");
            }
            if (other == null) {
                throw new ApiError(BackendState.BAD_INPUT, "the room is in no PK");
            }
            long mine = pkScore(r), theirs = pkScore(other);
            Room win = mine >= theirs ? r : other, lose = win == r ? other : r;
            for (Room side : new Room[]{r, other}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("result", mine == theirs ? 0 : side == win ? 1 : 2); // PkResultInfo's draw, win, lose
                m.put("winRoomId", win.roomId);
                m.put("winUid", win.uid);
                m.put("loseRoomId", lose.roomId);
                m.put("loseUid", lose.uid);
                m.put("otherRoomId", (side == r ? other : r).roomId);
                if (socket != null) socket.notice(side, "roomMatchPkResult", m, 0);
            }
            r.pkWith = other.pkWith = 0;
            return null;
        }
    }

    /**
     * BarrageCountInfo: the barrage (barrage_msg, UTF-8 in Base64) goes to everyone in the room room_id, where the sender
     * must be; a free one while he has any, else BARRAGE_PRICE coins; the free ones left.
     */
    private Object barrageSend(Map<String, String> p) {
        Account me = s.checkTicket(p);
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(need(p, "barrage_msg")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(BackendState.BAD_INPUT, "not a barrage");
        }
        synchronized (s) {
            Room r = s.roomById(needLong(p, "room_id"));
            if (r == null || !r.online.contains(me.uid)) {
                throw new ApiError(BackendState.BAD_INPUT, "not in this room");
            }
            User u = s.user(me.uid);
            if (u.freeBarrages > 0) {
                u.freeBarrages--;
            } else {
                s.pay(u, BackendState.BARRAGE_PRICE);
            }
            if (socket != null) socket.notice(r, "barrageMessage", Map.of("barrage_msg", text), me.uid);
            return Map.of("barrageNum", u.freeBarrages);
        }
    }

    /** GamePanelInfo: the games of BackendState.GAMES, played on their pages; a signed-in user may open the list. */
    private Object gamePanel(Map<String, String> p) {
        s.checkTicket(p);
        List<Object> games = new ArrayList<>();
        for (String[] g : BackendState.GAMES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gameType", Integer.parseInt(g[0]));
            m.put("name", g[1]);
            m.put("gameCode", g[2]);
            m.put("icon", s.url("/img/game_" + g[2] + ".png"));
            m.put("jumpUrl", s.url("/game/" + g[2]));
            games.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameSeasonInfo", gameSeason());
        m.put("gameList", games);
        m.put("hasGameListPermission", true);
        return m;
    }

    /**
     * The games' season as GameSeasonInfo reads it (the games are played on their own server, not rebuilt: no play
     * reaches the stand-in, so every player is at its first level with no experience yet): unlocked, its level and
     * picture, the experience toward the next level, a static medal (an empty vggUrl) and the season's page (jumpUrl,
     * its rankings and rewards).
     */
    private Map<String, Object> gameSeason() {
        Map<String, Object> medal = new LinkedHashMap<>();
        medal.put("id", 1);
        medal.put("url", s.url("/img/game_medal_1.png"));
        medal.put("vggUrl", "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jumpUrl", s.url("/game/season"));
        m.put("accelerating", false);
        m.put("acceleratingCountdownMillis", 0);
        m.put("redDot", false);
        m.put("unlocked", true);
        m.put("currentLevel", 1);
        m.put("currentLevelPic", s.url("/img/game_level_1.png"));
        m.put("currentExperience", 0);
        m.put("targetExperience", 1000);
        m.put("divisionMedal", medal);
        return m;
    }

    /** IMChatRoomMember entries of one of the room's sets (roomId), in the order they joined it, from start on. */
    private Object roomMembers(Map<String, String> p, Function<Room, Set<Long>> which) {
        s.checkTicket(p);
        int start = (int) Math.max(0, BackendState.parseLong(p.get("start"), 0));
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            Room r = roomParam(p);
            List<Long> uids = new ArrayList<>(which.apply(r));
            for (int i = start; i < uids.size(); i++) {
                User u = s.user(uids.get(i));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("account", String.valueOf(u.uid));
                m.put("nick", u.nick);
                m.put("avatar", s.url(u.avatar));
                m.put("gender", u.gender);
                m.put("is_manager", r.managers.contains(u.uid));
                out.add(m);
            }
        }
        return out;
    }

    /**
     * Makes account a manager of the room (the owner's call) or puts him on its blacklist (the owner's or a
     * manager's), or takes that away (is_add false). A blacklisted member leaves the room, his seat and his post.
     */
    private Object markRoomMember(Map<String, String> p, boolean black) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            Room r = roomParam(p);
            if (me.uid != r.uid && (!black || !r.managers.contains(me.uid))) {
                throw new ApiError(BackendState.BAD_INPUT, "not allowed in this room");
            }
            long uid = s.user(needLong(p, "account")).uid;
            if (uid == r.uid) {
                throw new ApiError(BackendState.BAD_INPUT, "the owner can't be changed");
            }
            boolean add = Boolean.parseBoolean(need(p, "is_add"));
            if (!black) {
                boolean changed = add ? r.managers.add(uid) : r.managers.remove(uid);
                if (socket != null) socket.manager(r, uid, add); // the room hears it, as it keeps its managers from the pushes
                return changed;
            }
            if (add) {
                r.online.remove(uid);
                r.managers.remove(uid);
                s.leaveSeat(r, uid);
                return r.black.add(uid);
            }
            return r.black.remove(uid);
        }
    }

    /**
     * RoomAttentionInfo: the rooms the user follows, paged by pageNum/pageSize, split into those with someone in
     * them (attentions) and the empty ones (offLineAttentions).
     */
    private Object followedRooms(Map<String, String> p) {
        Account me = s.checkTicket(p);
        List<Object> live = new ArrayList<>();
        List<Object> empty = new ArrayList<>();
        synchronized (s) {
            for (long roomId : page(new ArrayList<>(s.roomFollows.getOrDefault(me.uid, new LinkedHashSet<>())), p, 20)) {
                Room r = s.roomById(roomId);
                if (r != null) {
                    (r.online.isEmpty() ? empty : live).add(roomInfo(r, me.uid));
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("attentions", live);
        m.put("offLineAttentions", empty);
        m.put("roomAttentionRecList", new ArrayList<>());
        m.put("videoRoomList", new ArrayList<>());
        return m;
    }

    // ---- gifts, wallet ----

    /** PaidMsgHistoryInfo of the caller's saved paid messages, newest first, grouped by the message they resend. */
    private Object paidMessageHistory(Map<String, String> p) {
        Account me = s.checkTicket(p);
        Map<String, Map<String, Object>> entries = new LinkedHashMap<>();
        synchronized (s) {
            Set<String> deleted = s.paidHistoryDeleted.getOrDefault(me.uid, Set.of());
            for (Map.Entry<String, long[]> e : s.paidMessages.entrySet()) {
                String[] d = s.paidMessageDetails.get(e.getKey());
                if (e.getValue()[0] != me.uid || d == null || deleted.contains(d[4])) {
                    continue;
                }
                Map<String, Object> m = entries.computeIfAbsent(d[4], k -> new LinkedHashMap<>());
                if (m.isEmpty()) {
                    m.put("msgId", d[4]);
                    m.put("msgType", (int) BackendState.parseLong(d[0], 1));
                    m.put("giftId", (int) e.getValue()[2]);
                    m.put("gift", giftInfo(s.gifts.get((int) e.getValue()[2])));
                    m.put("resourceUrl", d[1]);
                    m.put("resourceLocalPath", d[2]);
                    m.put("commentMsg", d[3]);
                    m.put("createTime", d[5]);
                    m.put("sendUidCount", 0);
                    m.put("unlockUidCount", 0);
                }
                m.put("sendUidCount", (int) m.get("sendUidCount") + 1);
                if (s.paidUnlocked.contains(e.getKey())) {
                    m.put("unlockUidCount", (int) m.get("unlockUidCount") + 1);
                }
            }
        }
        List<Object> out = new ArrayList<>(entries.values());
        java.util.Collections.reverse(out);
        return out;
    }

    private List<String> paidReceivers(long from, String uids) {
        List<String> out = new ArrayList<>();
        synchronized (s) {
            for (String uid : uids == null ? new String[0] : uids.split(",")) {
                long to = BackendState.parseLong(uid.trim(), 0);
                if (to != from && s.users.containsKey(to) && !s.blocks(from, to) && !s.blocks(to, from)) {
                    out.add(String.valueOf(to));
                }
            }
        }
        return out;
    }

    /** PaidMsgAutoInfo: the caller's auto-reply paid messages and how many may still be made today. */
    private Object paidAutoList(Map<String, String> p) {
        Account me = s.checkTicket(p);
        Map<String, Object> info = new LinkedHashMap<>();
        synchronized (s) {
            List<Map<String, Object>> list = s.paidAutoMessages.getOrDefault(me.uid, List.of());
            info.put("remainCreateTimes", BackendState.PAID_AUTO_MAX - paidAutoMadeToday(list));
            info.put("dayCreateLimitSize", BackendState.PAID_AUTO_MAX);
            info.put("maxSize", BackendState.PAID_AUTO_MAX);
            info.put("configList", new ArrayList<>(list));
        }
        return info;
    }

    private static int paidAutoMadeToday(List<Map<String, Object>> list) {
        long day = System.currentTimeMillis() / DAY;
        return (int) list.stream().filter(m -> ((Long) m.get("made")) / DAY == day).count();
    }

    /** Adds an auto-reply paid message (gift, type 1 picture or 2 video, its files, comment); the first is the one sent. */
    private Object paidAutoAdd(Map<String, String> p) {
        Account me = s.checkTicket(p);
        int giftId = (int) needLong(p, "giftId");
        synchronized (s) {
            Gift gift = s.gift(giftId);
            List<Map<String, Object>> list = s.paidAutoMessages.computeIfAbsent(me.uid, k -> new ArrayList<>());
            if (list.size() >= BackendState.PAID_AUTO_MAX || paidAutoMadeToday(list) >= BackendState.PAID_AUTO_MAX) {
                throw new ApiError(BackendState.BAD_INPUT, "no more auto messages can be made");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.nextPaidAutoId++);
            m.put("msgType", (int) BackendState.parseLong(need(p, "type"), 1));
            m.put("giftId", giftId);
            m.put("gift", giftInfo(gift));
            m.put("resourceLocalPath", p.get("resourceLocalPath"));
            m.put("commentMsg", p.get("commentMsg"));
            m.put("resourceUrl", need(p, "resourceUrl"));
            m.put("resourceYunxinUrl", p.get("resourceYunxinUrl"));
            m.put("selected", list.isEmpty());
            m.put("made", System.currentTimeMillis());
            list.add(m);
            return m;
        }
    }

    /** The gift menu of the room of roomUid (its owner alone changes it): its config after the change. */
    private Object giftMenu(Map<String, String> p, String op) {
        Account me = s.checkTicket(p);
        synchronized (s) {
            Room r = s.roomOf(needLong(p, "roomUid"), (int) BackendState.parseLong(p.get("roomType"), 6));
            if (!"config".equals(op) && r.uid != me.uid) throw new ApiError(BackendState.BAD_INPUT, "not your room");
            Long record = "update".equals(op) || "delete".equals(op) ? needLong(p, "recordId") : null;
            if (record != null && !r.giftMenu.containsKey(record)) throw new ApiError(BackendState.BAD_INPUT, "no such entry");
            if ("add".equals(op)) {
                Gift g = s.gifts.get((int) needLong(p, "giftId"));
                if (g == null) throw new ApiError(BackendState.BAD_INPUT, "no such gift");
                r.giftMenu.put(s.nextGiftMenuId++, new Object[]{g.giftId, need(p, "interactionName")});
            } else if ("update".equals(op)) {
                r.giftMenu.get(record)[1] = need(p, "interactionName");
            } else if ("delete".equals(op)) {
                r.giftMenu.remove(record);
            } else if (!"config".equals(op)) {
                r.giftMenuOn = "on".equals(op);
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Long, Object[]> e : r.giftMenu.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("recordId", e.getKey());
                m.put("gift", giftInfo(s.gifts.get((int) e.getValue()[0])));
                m.put("name", e.getValue()[1]);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("switchState", r.giftMenuOn);
            m.put("roomInteractionGiftSwitch", r.type == 6 || r.type == 8);
            m.put("giftList", list);
            return m;
        }
    }

    private Map<String, Object> giftInfo(Gift g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("giftId", g.giftId);
        m.put("giftName", g.giftName);
        m.put("goldPrice", g.goldPrice);
        m.put("giftType", g.giftType);
        m.put("giftUrl", s.url(g.giftUrl));
        m.put("picUrl", s.url(g.giftUrl));
        m.put("displayable", true);
        m.put("subPicUrls", new ArrayList<>()); // the panel's tag pictures of a gift: none
        return m;
    }

    /** GiftListInfo: the catalogue; giftVersion tells the app whether its cached copy is current. */
    private Object giftList(Map<String, String> p) {
        List<Object> gifts = new ArrayList<>();
        synchronized (s) {
            for (Gift g : s.gifts.values()) {
                gifts.add(giftInfo(g));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gift", gifts);
        m.put("newestGiftVersion", gifts.size());
        return m;
    }

    /** RoomApiClient.sendGift: to targetUid, or to each of targetUids (comma separated); 2103 when short of coins. */
    private Object giftSend(Map<String, String> p) {
        Account me = s.checkTicket(p);
        int giftId = (int) needLong(p, "giftId");
        int num = (int) BackendState.parseLong(p.get("giftNum"), 1);
        List<Long> targets = new ArrayList<>();
        String many = p.get("targetUids");
        if (many != null && !many.trim().isEmpty()) {
            for (String t : many.split(",")) {
                if (!t.trim().isEmpty()) {
                    targets.add(BackendState.parseLong(t, 0));
                }
            }
        } else {
            targets.add(needLong(p, "targetUid"));
        }
        long roomUid = BackendState.parseLong(p.get("roomUid"), 0);
        synchronized (s) {
            long spent = s.sendGift(me.uid, giftId, num, targets, roomUid);
            Room in = s.roomsByOwner.get(roomUid);
            if (in != null && socket != null) { // the room's contribution (AudioMicroView's tv_contribute): all gifts sent in it
                socket.notice(in, "roomReceiveSum", Map.of("receiveSum", giftSums(0, Long.MAX_VALUE, g -> g.roomUid == roomUid, g -> g.roomUid)
                        .getOrDefault(roomUid, 0L)), 0);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", me.uid);
            m.put("giftId", giftId);
            m.put("giftNum", num);
            m.put("targetUids", targets);
            m.put("roomUid", roomUid);
            m.put("goldPrice", spent);
            m.put("useGiftPurseGold", spent);
            Room r = s.roomsByOwner.get(roomUid);
            if (r != null && socket != null) {
                // the room hears it (its message list and gift effects): a gift notice, as GiftReceiveInfo reads it
                User from = s.user(me.uid), to = s.user(targets.get(0));
                Map<String, Object> notice = new LinkedHashMap<>(m);
                notice.put("nick", from.nick);
                notice.put("avatar", s.url(from.avatar));
                notice.put("targetUid", to.uid);
                notice.put("targetNick", to.nick);
                notice.put("targetAvatar", s.url(to.avatar));
                notice.put("giftInfo", giftInfo(s.gift(giftId)));
                notice.put("roomId", String.valueOf(r.roomId));
                socket.gift(r, me.uid, targets.size() == 1 ? 3 : 12, notice);
            }
            m.put("userPurse", walletInfo(s.user(me.uid)));
            return m;
        }
    }

    /** PersonalChatModel.savePaidMessageInfo: the message (msgId) that the gift giftId unlocks for toUid. */
    private Object paidMessageSave(Map<String, String> p) {
        Account me = s.checkTicket(p);
        long to = needLong(p, "toUid");
        int giftId = (int) needLong(p, "giftId");
        synchronized (s) {
            s.gift(giftId);
            s.paidMessages.put(need(p, "msgId"), new long[]{me.uid, to, giftId});
            String original = p.get("originalMsgId");
            s.paidMessageDetails.put(need(p, "msgId"), new String[]{p.get("msgType"), p.get("resourceUrl"), p.get("resourceLocalPath"),
                    p.get("commentMsg"), original == null || original.isEmpty() ? p.get("msgId") : original,
                    String.valueOf(System.currentTimeMillis())});
        }
        return null;
    }

    /**
     * PersonalChatModel.sendUnlockImageOrVideoGift (a GiftReceiveInfo): the gift goes to targetUid and is paid
     * (2103 when short of coins); it unlocks payPicMsgId when that message was saved by targetUid for this
     * user with this gift, else it stays a plain gift (payPicUnLock false).
     */
    private Object paidMessageUnlock(Map<String, String> p) {
        Account me = s.checkTicket(p);
        int giftId = (int) needLong(p, "giftId");
        int num = (int) BackendState.parseLong(p.get("giftNum"), 1);
        long target = needLong(p, "targetUid");
        synchronized (s) {
            s.sendGift(me.uid, giftId, num, List.of(target), 0);
            long[] paid = s.paidMessages.get(p.get("payPicMsgId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", me.uid);
            m.put("targetUid", target);
            m.put("giftId", giftId);
            m.put("giftNum", num);
            m.put("giftInfo", giftInfo(s.gifts.get(giftId)));
            m.put("payPicUnLock", paid != null && paid[0] == target && paid[1] == me.uid && paid[2] == giftId);
            if ((Boolean) m.get("payPicUnLock")) {
                s.paidUnlocked.add(p.get("payPicMsgId"));
            }
            return m;
        }
    }

    /**
     * List of GiftWallInfo: the gifts uid has received, one entry a gift with its count; orderType 2 the most
     * received first, else the dearest first; the page number comes as offset (as MinePresenter sends it).
     */
    private Object giftWall(Map<String, String> p) {
        long uid = needLong(p, "uid");
        List<Map<String, Object>> wall = new ArrayList<>();
        synchronized (s) {
            s.user(uid);
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (BackendState.GiftSent g : s.giftsSent) {
                if (g.to == uid) {
                    counts.merge(g.giftId, g.num, Integer::sum);
                }
            }
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                Gift g = s.gifts.get(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", uid);
                m.put("giftId", g.giftId);
                m.put("reciveCount", e.getValue()); // GiftWallInfo's key, spelled so
                m.put("giftName", g.giftName);
                m.put("picUrl", s.url(g.giftUrl));
                m.put("goldPrice", g.goldPrice);
                wall.add(m);
            }
        }
        String key = "2".equals(p.get("orderType")) ? "reciveCount" : "goldPrice";
        wall.sort((a, b) -> Long.compare(((Number) b.get(key)).longValue(), ((Number) a.get(key)).longValue()));
        return page(wall, BackendState.parseLong(p.get("offset"), 1), p, 20);
    }

    private Room roomParam(Map<String, String> p) {
        Room r = s.roomById(needLong(p, "roomId"));
        if (r == null) {
            throw new ApiError(BackendState.BAD_INPUT, "room not found");
        }
        return r;
    }

    /** LuckyBagInfo as one viewer sees it (gold: what the viewer grabbed). */
    private Map<String, Object> luckyBagInfo(BackendState.LuckyBag b, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (s) {
            User u = s.user(b.uid);
            Long mine = b.grabs.get(viewer);
            m.put("luckyBagsId", b.id);
            m.put("uid", b.uid);
            m.put("nick", u.nick);
            m.put("avatar", s.url(u.avatar));
            m.put("roomUid", b.roomUid);
            m.put("totalGold", b.totalGold);
            m.put("bagNum", b.bagNum);
            m.put("grabBagNum", b.grabs.size());
            m.put("bagStatus", b.grabs.size() < b.bagNum ? 1 : 2);
            m.put("hadGrab", mine != null);
            m.put("gold", mine == null ? 0 : mine);
            m.put("recordTime", b.createTime);
        }
        return m;
    }

    private Object luckyBagCreate(Map<String, String> p) {
        Account me = s.checkTicket(p);
        Room r = roomParam(p);
        // a world bag (RoomLuckyBagDialog's second page) names no count: the stand-in splits it in ten, in the sender's room
        BackendState.LuckyBag b = s.createLuckyBag(me.uid, r, needLong(p, "totalGold"),
                p.containsKey("bagNum") ? (int) needLong(p, "bagNum") : 10);
        return luckyBagInfo(b, me.uid);
    }

    /** The room's oldest lucky bag that still has shares, or no data. */
    private Object luckyBagGet(Map<String, String> p) {
        Account me = s.checkTicket(p);
        Room r = roomParam(p);
        synchronized (s) {
            for (BackendState.LuckyBag b : s.luckyBags) {
                if (b.roomId == r.roomId && b.grabs.size() < b.bagNum) {
                    return luckyBagInfo(b, me.uid);
                }
            }
        }
        return null;
    }

    private Object luckyBagGrab(Map<String, String> p) {
        Account me = s.checkTicket(p);
        roomParam(p);
        long id = needLong(p, "luckyBagsId");
        return s.grabLuckyBag(me.uid, id); // the coins grabbed (RoomPresenter.grabLuckyBag reads a number)
    }

    /**
     * LuckyBagRecordInfo (RoomLuckyDetailCallback): the bag's sender, shares and coins, and its records, who grabbed
     * how much in grab order, paged by pageNum/pageSize.
     */
    private Object luckyBagDetail(Map<String, String> p) {
        s.checkTicket(p);
        long id = needLong(p, "luckyBagsId");
        synchronized (s) {
            BackendState.LuckyBag b = s.luckyBag(id);
            Map<String, Object> m = brief(s.user(b.uid));
            m.put("bagNum", b.bagNum);
            m.put("grabBagNum", b.grabs.size());
            m.put("totalGold", b.totalGold);
            List<Object> records = new ArrayList<>();
            for (Map.Entry<Long, Long> e : page(new ArrayList<>(b.grabs.entrySet()), p, 20)) {
                Map<String, Object> r = brief(s.user(e.getKey()));
                r.put("gold", e.getValue());
                records.add(r);
            }
            m.put("records", records);
            return m;
        }
    }

    /** PrizeDataInfo of the lucky wheel's cell i: seq, name, picture (the item's or the coins') and count. */
    private Map<String, Object> luckyCell(int i) {
        Object[] prize = BackendState.LUCKY_PRIZES.get(i);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", i);
        m.put("name", prize[0]);
        m.put("url", s.url((int) prize[1] < 0 ? "/img/coins.png" : "/img/dress_" + prize[1] + "_" + prize[2] + ".png"));
        m.put("dayOrNum", prize[3]);
        return m;
    }

    /** The picture of day i (from 0) of the sign-in round. */
    private String checkInPicture(int i) {
        return s.url("/img/check_in_" + (i + 1) + ".png");
    }

    private Object wallet(Map<String, String> p) {
        Account me = s.checkTicket(p);
        return walletInfo(s.user(me.uid));
    }

    /** A kind's items (DressUpInfo: the kind's id and name fields, price, days, 0 not owned, 1 owned, 2 worn). */
    private List<Object> dressList(long uid, int kind) {
        List<Object> list = new ArrayList<>();
        String[] keys = {"headwear", "car", "frame"};
        synchronized (s) {
            for (Object[] item : s.dressItems.get(kind)) {
                int id = (int) item[0];
                Map<String, Object> m = new LinkedHashMap<>();
                m.put(keys[kind] + "Id", id);
                m.put(keys[kind] + "Name", item[1]);
                m.put("goldPrice", item[2]);
                m.put("picUrl", s.url("/img/dress_" + kind + "_" + id + ".png"));
                m.put("badgesPicUrl", s.url("/img/dress_" + kind + "_" + id + ".png"));
                m.put("effectiveTime", String.valueOf(BackendState.DRESS_DAYS));
                Integer days = s.dressOwned.getOrDefault(uid + ":" + kind, Map.of()).get(id);
                m.put("daysRemaining", String.valueOf(days == null ? 0 : days));
                m.put("isPurse", days == null ? 0 : Integer.valueOf(id).equals(s.dressWorn.get(uid + ":" + kind)) ? 2 : 1);
                list.add(m);
            }
        }
        return list;
    }

    /** The coin agents as AgentInfo. */
    private List<Map<String, Object>> agentList() {
        List<Map<String, Object>> agents = new ArrayList<>();
        synchronized (s) {
            for (long uid : s.agents) {
                User u = s.user(uid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", u.uid);
                m.put("erbanNo", s.accounts.get(uid).erbanNo);
                m.put("nick", u.nick);
                m.put("avatar", s.url(u.avatar));
                m.put("online", s.userState(uid) > 0);
                agents.add(m);
            }
        }
        return agents;
    }

    /** A recharge product (id, price, coins) as a ChargeItemInfo, with the description given. */
    private static Map<String, Object> chargeProduct(Object[] prod, String desc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chargeProdId", prod[0]);
        m.put("prodName", prod[2] + " coins");
        m.put("money", prod[1]);
        m.put("prodDesc", desc);
        m.put("changeGoldRate", prod[2]);
        return m;
    }

    /**
     * The first-charge offer's product (WalletInfo.chargeProd, which FirstRechargeDialog shows and buys): the cheapest
     * recharge product, its description telling what it sells.
     */
    private Map<String, Object> firstChargeProduct() {
        Object[] prod = s.products.get(0);
        return chargeProduct(prod, String.format(java.util.Locale.US, "%d coins for $%.2f", (Integer) prod[2], (Double) prod[1]));
    }

    private Map<String, Object> walletInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (s) {
            m.put("uid", u.uid);
            m.put("goldNum", u.goldNum);
            m.put("diamondNum", u.diamondNum);
            m.put("chargeProd", u.charged ? null : firstChargeProduct()); // the first-charge offer's product while never charged
            m.put("firstCharge", !u.charged);
            m.put("rate", 1);
            m.put("exchangeCount", 0);
            m.put("exchangeTotal", 0);
        }
        return m;
    }

    /** The room socket that tells a room of its seats (set when it starts). */
    RoomSocketServer socket;

    /**
     * A multi show seat invitation: the owner or a manager invites targetUid to the seat micPosition (send: kept under a
     * code of the stand-in's own, pushed to him as multiShowRoomMicInvite with that inviteCode; a multi video owner's
     * queue message 8/81 is kept by the room socket, and answered with no code); the invited member's agree seats him
     * there, his reject drops it.
     */
    private Object micInvite(Map<String, String> p, String action) {
        Account me = s.checkTicket(p);
        Room r = roomParam(p);
        synchronized (s) {
            if (action.equals("send")) {
                if (r.uid != me.uid && !r.managers.contains(me.uid)) throw new ApiError(BackendState.BAD_INPUT, "not allowed in this room");
                long target = s.user(needLong(p, "targetUid")).uid;
                long seat = needLong(p, "micPosition");
                if (seat < 0 || seat >= BackendState.SEATS) throw new ApiError(BackendState.BAD_INPUT, "no such seat");
                String code = r.invite(target, seat);
                socket.tell(target, "multiShowRoomMicInvite", Map.of("inviteCode", code, "roomId", r.roomId, "micPosition", seat));
                return null;
            }
            String code = p.getOrDefault("inviteCode", "");
            if (code.isEmpty()) { // the multi video owner's invitation (his queue message 8/81) comes with no code: the one to him
                code = r.micInvites.entrySet().stream().filter(e -> e.getValue()[0] == me.uid).map(Map.Entry::getKey).findFirst().orElse("");
            }
            long[] invite = r.micInvites.get(code);
            if (invite == null || invite[0] != me.uid) throw new ApiError(BackendState.BAD_INPUT, "no such invitation");
            r.micInvites.remove(code);
            if (action.equals("agree")) socket.takeUp(r, me.uid, (int) invite[1]);
            return null;
        }
    }

    /**
     * One action on the room's mic queue (or down: tgUid leaves his seat); the list: total, the queue's page, the
     * caller's own entry (mine).
     */
    private Object micQueue(Map<String, String> p, String action) {
        Account me = s.checkTicket(p);
        Room r = roomParam(p);
        synchronized (s) {
            boolean owner = r.uid == me.uid;
            long target = BackendState.parseLong(p.get("tgUid"), 0); // VideoRoomPresenter.handleMicroApply's name
            switch (action) {
                case "apply":
                    if (owner) throw new ApiError(BackendState.BAD_INPUT, "the owner has a seat of his own");
                    for (long seated : r.seats) {
                        if (seated == me.uid) throw new ApiError(BackendState.BAD_INPUT, "already on a seat");
                    }
                    if (!r.micQueue.contains(me.uid)) r.micQueue.add(me.uid);
                    return null;
                case "cancel":
                    r.micQueue.remove(me.uid);
                    return null;
                case "list":
                    break;
                case "down":
                    if (target != me.uid && !owner && !r.managers.contains(me.uid)) {
                        throw new ApiError(BackendState.BAD_INPUT, "not allowed in this room");
                    }
                    if (!socket.takeDown(r, target)) throw new ApiError(BackendState.BAD_INPUT, "not on a seat");
                    return null;
                default:
                    if (!owner && !r.managers.contains(me.uid)) {
                        throw new ApiError(BackendState.BAD_INPUT, "only the owner or a manager answers the queue");
                    }
                    if (action.equals("clear")) {
                        r.micQueue.clear();
                        return null;
                    }
                    if (!r.micQueue.remove(target)) throw new ApiError(BackendState.BAD_INPUT, "not in the queue");
                    if (action.equals("agree")) {
                        int free = 0;
                        while (free < BackendState.SEATS && r.seats[free] != 0) free++;
                        if (free == BackendState.SEATS) {
                            r.micQueue.add(0, target);
                            throw new ApiError(BackendState.BAD_INPUT, "no free seat");
                        }
                        socket.takeUp(r, target, free);
                    }
                    return null;
            }
            int page = (int) BackendState.parseLong(p.get("pageNum"), 1), size = (int) BackendState.parseLong(p.get("pageSize"), 20);
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> mine = null;
            for (int i = 0; i < r.micQueue.size(); i++) {
                User u = s.user(r.micQueue.get(i));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", u.uid);
                m.put("nick", u.nick);
                m.put("avatar", s.url(u.avatar));
                if (u.uid == me.uid) mine = m;
                if (i >= (page - 1) * size && i < page * size) list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", r.micQueue.size());
            m.put("applyList", list);
            m.put("mine", mine);
            return m;
        }
    }
}
