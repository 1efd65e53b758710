/*
 * Parses PK info from JSON, merges later frames into the copy held by AvRoomDataManager, and works
 * out which side is ours. An incoming frame first passes a same-match check on runningRecordId and
 * on the pair of valid roomIds. alignIncomingSides then reorders its two rooms by roomId to fit
 * base, and mergeRoom merges each side field by field only when both describe the same room
 * identity. merge adopts a new match outright, while mergeScore ignores a foreign frame and only
 * touches room data. The *AndSave methods read the stored value, merge it and write the result
 * back.
 */
package com.pelridor.xchat_core.room.bean.pk

import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.JsonConverter

/**
 * PK 信息解析、合并与保存工具
 */
object AudioPkInfoMapper {

    /**
     * PK 默认时长（秒）
     */
    const val TIME_PK_VALUE = 360

    /**
     * 根据入参 JSON 解析 PK 信息，返回一份全新的 [AudioPkInfo]；解析失败返回 null
     */
    @JvmStatic
    fun parseFromJson(json: String?): AudioPkInfo? {
        // Null or blank input skips Gson and returns null directly.
        if (json.isNullOrBlank()) return null
        return try {
            // Any exception from parsing is caught below and yields null instead of propagating.
            JsonConverter.gson.fromJson(json, AudioPkInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 把"已过时长秒数"转换为剩余倒计时秒数
     * @param elapsedSecond 已过秒数；<=0 时返回 TIME_PK_VALUE，超出时长返回 0
     */
    @JvmStatic
    fun remainSecondsFromElapsed(elapsedSecond: Int): Int {
        return when {
            // Zero or negative elapsed time gives the full 360 seconds.
            elapsedSecond <= 0 -> TIME_PK_VALUE
            // Inside the round the result is 362 minus elapsed: 100 gives 262 and 360 gives 2.
            // Anything above 360 falls to 0.
            elapsedSecond in 1..TIME_PK_VALUE -> (TIME_PK_VALUE + 2 - elapsedSecond).coerceAtLeast(0)
            else -> 0
        }
    }

    /**
     * 按 roomId 把入参的两份房间信息对齐到 base 的左/右侧位；
     * base 无有效 roomId 或两侧都无法配对时按入参原顺序返回
     */
    private fun alignIncomingSides(
        base: AudioPkInfo,
        incoming: AudioPkInfo
    ): Pair<AudioPkRoomInfo?, AudioPkRoomInfo?> {
        val inPkRoomInfo = incoming.pkRoomInfo
        val inOtherRoomInfo = incoming.otherPkRoomInfo
        val baseLeftRoomId = base.pkRoomInfo?.roomId ?: 0L
        val baseRightRoomId = base.otherPkRoomInfo?.roomId ?: 0L
        // With no base roomId there is nothing to align against, so the incoming order is kept.
        if (baseLeftRoomId <= 0 && baseRightRoomId <= 0) return inPkRoomInfo to inOtherRoomInfo

        // Example: base left 5 and right 9, with incoming pk 9 and other 5, give leftRef room 5
        // and rightRef room 9, which swaps the incoming order.
        val leftRef = pickBySide(inPkRoomInfo, inOtherRoomInfo, baseLeftRoomId)
        val rightRef = pickBySide(inPkRoomInfo, inOtherRoomInfo, baseRightRoomId)
        if (leftRef == null && rightRef == null) return inPkRoomInfo to inOtherRoomInfo
        if (leftRef != null && rightRef != null) return leftRef to rightRef
        // 只有一侧配对成功时，另一侧取剩下的那份
        if (leftRef != null) {
            return leftRef to leftoverSide(inPkRoomInfo, inOtherRoomInfo, leftRef)
        }
        // rightRef is non-null here because the case where both refs are null has already
        // returned.
        return leftoverSide(inPkRoomInfo, inOtherRoomInfo, rightRef!!) to rightRef
    }

    /**
     * 在消息两份引用里找出 roomId 等于指定侧位 roomId 的那份
     * 指定 roomId 无效(<=0) 或无引用匹配时返回 null
     */
    private fun pickBySide(
        inPkRoomInfo: AudioPkRoomInfo?,
        inOtherRoomInfo: AudioPkRoomInfo?,
        sideRoomId: Long
    ): AudioPkRoomInfo? {
        if (sideRoomId <= 0) return null
        // If both incoming rooms share the roomId, the pk side wins because it is tested first.
        return when (sideRoomId) {
            inPkRoomInfo?.roomId -> inPkRoomInfo
            inOtherRoomInfo?.roomId -> inOtherRoomInfo
            else -> null
        }
    }

    /**
     * 返回两份引用中不是 [taken] 的那份（按引用比较）
     */
    private fun leftoverSide(a: AudioPkRoomInfo?, b: AudioPkRoomInfo?, taken: AudioPkRoomInfo): AudioPkRoomInfo? {
        // Compared by reference, so a room whose content equals taken but is a separate object
        // still counts as leftover.
        if (a != null && a !== taken) return a
        if (b != null && b !== taken) return b
        return null
    }

    /**
     * 两份信息的有效 roomId 都齐全且集合不同时，视为不同对局
     */
    private fun isDifferentMatch(base: AudioPkInfo, incoming: AudioPkInfo): Boolean {
        val baseRoomIds = roomIdSet(base)
        val incomingRoomIds = roomIdSet(incoming)
        // Example: base {5, 9} and incoming {9, 5} are the same match, and incoming {5, 7} is a
        // different one. An incoming set of just {5} is not judged.
        if (baseRoomIds.size < 2 || incomingRoomIds.size < 2) return false//roomId 不全，不做 roomId 判定
        return baseRoomIds != incomingRoomIds
    }

    /**
     * 收集两侧房间的有效 roomId（>0）
     */
    private fun roomIdSet(info: AudioPkInfo): Set<Long> {
        // Duplicate or non-positive ids are dropped, so two sides sharing one roomId give a set of
        // size 1.
        val set = LinkedHashSet<Long>()
        info.pkRoomInfo?.roomId?.takeIf { it > 0 }?.let { set.add(it) }
        info.otherPkRoomInfo?.roomId?.takeIf { it > 0 }?.let { set.add(it) }
        return set
    }

    /**
     * 是否同一房间成员：roomId 都有效且不同、或 roomUid 都有效且不同时视为不同，其余视为同一身份
     */
    private fun isSameRoomIdentity(base: AudioPkRoomInfo, incoming: AudioPkRoomInfo): Boolean {
        val baseRoomId = base.roomId
        val incomingRoomId = incoming.roomId
        // Example: roomIds 5 and 0 pass this check, then uids 11 and 12 make the rooms different.
        // Uids 11 and 0 would count as the same.
        if (baseRoomId > 0 && incomingRoomId > 0 && baseRoomId != incomingRoomId) return false
        val baseUid = base.roomUid
        val incomingUid = incoming.roomUid
        if (baseUid > 0 && incomingUid > 0) return baseUid == incomingUid
        // With too few valid ids to compare, the rooms are treated as the same, so partial frames
        // still merge.
        return true
    }


    /**
     * 合并入参 PK 信息与原有数据
     * 只有传入字段有效时才覆盖沿用上一次信息
     *
     * @param base     原本的 pk 信息
     * @param incoming 入参 pk 信息
     * @return 合并后的 [AudioPkInfo]
     */
    @JvmStatic
    fun merge(base: AudioPkInfo?, incoming: AudioPkInfo): AudioPkInfo {
        if (base == null) {
            // With nothing stored yet, the incoming frame is taken as is, even if it is partial.
            return incoming
        }
        // 入参 runningRecordId 有效且与 base 不同，或双方房间集合不同：视为新对局，直接采用入参
        if (!(incoming.runningRecordId <= 0 || incoming.runningRecordId == base.runningRecordId) ||
            isDifferentMatch(base, incoming)
        ) {
            return incoming
        }
        // From here on incoming is the same match. An incoming runningRecordId of 0 keeps base's
        // id, so base 100 stays 100.
        val (inPkRoomInfo, inOtherRoomInfo) = alignIncomingSides(base, incoming)
        // A non-positive duration or record id keeps the base value. On each merged side, score
        // and contributor list come from incoming, so a null topSenderList clears the list.
        return base.copy(
            durationSecond = if (incoming.durationSecond > 0) incoming.durationSecond else base.durationSecond,
            runningRecordId = if (incoming.runningRecordId > 0) incoming.runningRecordId else base.runningRecordId,
            pkRoomInfo = mergeRoom(base.pkRoomInfo, inPkRoomInfo, takeIncomingContrib = true),
            otherPkRoomInfo = mergeRoom(base.otherPkRoomInfo, inOtherRoomInfo, takeIncomingContrib = true)
        )
    }

    /**
     * 用入参逐字段合并覆盖本次房间
     * @param takeIncomingContrib true=贡献榜直接取入参/false=入参贡献榜为空时沿用原榜
     */
    private fun mergeRoom(
        base: AudioPkRoomInfo?,
        incoming: AudioPkRoomInfo?,
        takeIncomingContrib: Boolean
    ): AudioPkRoomInfo? {
        // A missing incoming side leaves the stored side untouched.
        if (incoming == null) return base
        if (base == null || !isSameRoomIdentity(base, incoming)) return incoming//不同房间成员：入参整个替换（旧榜不跨成员沿用）
        // Same identity: numeric ids are replaced only when positive and strings only when
        // non-null, but pkScore is replaced even when it is 0.
        return base.copy(
            roomUid = if (incoming.roomUid > 0) incoming.roomUid else base.roomUid,
            roomType = if (incoming.roomType > 0) incoming.roomType else base.roomType,
            roomId = if (incoming.roomId > 0) incoming.roomId else base.roomId,
            avatar = incoming.avatar ?: base.avatar,
            nick = incoming.nick ?: base.nick,
            pkScore = incoming.pkScore,//分值直接覆盖
            headwearUrl = incoming.headwearUrl ?: base.headwearUrl,
            headwearVggUrl = incoming.headwearVggUrl ?: base.headwearVggUrl,
            //入参两个头饰地址都为空时沿用原值，否则取入参
            customHeadwear = if (incoming.headwearUrl == null && incoming.headwearVggUrl == null) {
                base.customHeadwear
            } else {
                incoming.customHeadwear
            },
            topSenderList = if (takeIncomingContrib) {
                incoming.topSenderList//贡献榜以入参为准（空则清空，不沿用旧榜）
            } else {
                incoming.topSenderList ?: base.topSenderList//缺省沿用上一次
            }
        )
    }

    /**
     * 只合并双方房间信息，时长与 runningRecordId 保持 base 的值
     */
    @JvmStatic
    fun mergeScore(base: AudioPkInfo?, incoming: AudioPkInfo): AudioPkInfo {
        if (base == null) {
            return incoming
        }
        // 双方 runningRecordId 都有效且不同：非同一对局，忽略本帧
        if (base.runningRecordId > 0 && incoming.runningRecordId > 0 &&
            incoming.runningRecordId != base.runningRecordId
        ) {
            // Unlike merge, a frame from another record is dropped and the stored value is
            // returned unchanged.
            return base
        }
        // A base record id of 0 skips the check above, so in that case this room-set check is the
        // only guard.
        if (isDifferentMatch(base, incoming)) {
            return base
        }
        val (inPkRoomInfo, inOtherRoomInfo) = alignIncomingSides(base, incoming)
        // Duration and runningRecordId stay as stored. A null incoming contributor list falls back
        // to the stored list.
        return base.copy(
            pkRoomInfo = mergeRoom(base.pkRoomInfo, inPkRoomInfo, takeIncomingContrib = false),
            otherPkRoomInfo = mergeRoom(base.otherPkRoomInfo, inOtherRoomInfo, takeIncomingContrib = false)
        )
    }

    /**
     * 按 roomId 把 PK 值中的分值和贡献榜写入对应房间
     * @return 更新后的 pk 信息；base 为 null 返回 null
     */
    @JvmStatic
    fun mergeScoreFromPkValue(base: AudioPkInfo?, pkValue: PkValueInfo): AudioPkInfo? {
        base ?: return null

        // Checks each stored side against both pkValue room ids, so the result does not depend on
        // which side is ours.
        fun resolveSide(roomInfo: AudioPkRoomInfo?): AudioPkRoomInfo? {
            if (roomInfo == null) return null
            val roomId = roomInfo.roomId
            if (roomId > 0) {
                // pkValue.roomId is tested first, so if it also equals otherRoomId the second
                // branch is never reached.
                if (roomId == pkValue.roomId) {
                    return roomInfo.copy(
                        pkScore = pkValue.score.toDouble(),
                        topSenderList = pkValue.roomSenders ?: roomInfo.topSenderList
                    )
                }
                if (roomId == pkValue.otherRoomId) {
                    return roomInfo.copy(
                        pkScore = pkValue.otherScore.toDouble(),
                        topSenderList = pkValue.otherRoomSenders ?: roomInfo.topSenderList
                    )
                }
            }
            // Sides with no positive roomId or no match are returned unchanged. runningRecordId is
            // not checked in this path.
            return roomInfo
        }

        return base.copy(
            pkRoomInfo = resolveSide(base.pkRoomInfo),
            otherPkRoomInfo = resolveSide(base.otherPkRoomInfo)
        )
    }

    /**
     * 我方房间信息（根据当前房间 roomId 匹配）
     * @param currentRoomId 当前房间id
     */
    @JvmStatic
    fun mineRoom(info: AudioPkInfo?, currentRoomId: Long): AudioPkRoomInfo? {
        info ?: return null
        // Without a current room id, the pk side is taken as ours.
        if (currentRoomId <= 0) return info.pkRoomInfo
        // A missing side's null roomId never equals the Long subject. When nothing matches, the
        // result falls back to pkRoomInfo.
        return when (currentRoomId) {
            info.pkRoomInfo?.roomId -> info.pkRoomInfo
            info.otherPkRoomInfo?.roomId -> info.otherPkRoomInfo
            else -> info.pkRoomInfo
        }
    }

    /**
     * 对方房间信息（根据当前房间 roomId 推断）
     */
    @JvmStatic
    fun opponentRoom(info: AudioPkInfo?, currentRoomId: Long): AudioPkRoomInfo? {
        info ?: return null
        val mine = mineRoom(info, currentRoomId)
        // Compared with data-class equality. If both sides hold equal content, the first branch
        // wins and otherPkRoomInfo is returned.
        return when (mine) {
            info.pkRoomInfo -> info.otherPkRoomInfo
            info.otherPkRoomInfo -> info.pkRoomInfo
            else -> info.otherPkRoomInfo
        }
    }

    /**
     * 把入参 PK 信息与当前保存的值合并后写入 [AvRoomDataManager]，返回最终生效的 [AudioPkInfo]
     *
     * @param incoming 入参 PK 信息（null 时仅返回当前生效值，不覆盖）
     * @param fullMerge true 时用 [merge] 合并，false 时用 [mergeScore] 合并
     * @return 最终生效的 [AudioPkInfo]；incoming 为 null 时返回当前生效值
     */
    @JvmStatic
    fun mergeIncomingAndSave(incoming: AudioPkInfo?, fullMerge: Boolean): AudioPkInfo? {
        // A null incoming frame leaves storage untouched.
        incoming ?: return AvRoomDataManager.get().audioPkInfo
        // The merged result is written back even when mergeScore returned the stored base object
        // unchanged.
        val mergedInfo = if (fullMerge) {
            merge(AvRoomDataManager.get().audioPkInfo, incoming)
        } else {
            mergeScore(AvRoomDataManager.get().audioPkInfo, incoming)
        }
        AvRoomDataManager.get().setAudioPkInfo(mergedInfo)
        return mergedInfo
    }

    /**
     * 用 PK 值更新当前保存的 PK 信息的分值与贡献榜并写回；当前无 PK 信息时返回 null
     */
    @JvmStatic
    fun mergeScoreFromPkValueAndSave(pkValue: PkValueInfo): AudioPkInfo? {
        // Returns null without writing when nothing is stored, so a PK value that arrives before
        // any PK info is dropped.
        val base = AvRoomDataManager.get().audioPkInfo ?: return null
        val new = mergeScoreFromPkValue(base, pkValue) ?: return null
        AvRoomDataManager.get().setAudioPkInfo(new)
        return new
    }
}
