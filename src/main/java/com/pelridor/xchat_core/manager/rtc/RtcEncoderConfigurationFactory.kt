/*
 * Builds Agora video encoder configurations for each kind of live room, and stores most of them in
 * private nullable fields of this singleton so that repeated calls return the same object.
 * createAgoraConfig is the main entry point. It always runs the default builder first, which fills
 * the matching cache field. Then, only for solo room types 6, 10 and 11, and only when the user
 * core reports that 720p is allowed, it returns a high-resolution configuration instead. Several
 * fields are shared between the owner and audience paths and between builders, so the first writer
 * decides what later readers get. The preview configurations are rebuilt on every call, while the
 * PK and relay configurations are cached.
 */
package com.pelridor.xchat_core.manager.rtc

import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore

import io.agora.rtc2.video.VideoEncoderConfiguration

import unnamed.ServiceLocator

/**
 * Nothing in this object ever sets a cache field back to null, so a configuration that has been
 * built stays in place for the life of the process.
 */
object RtcEncoderConfigurationFactory {
    /**
     * DIMENSION_360P and DIMENSION_640P give the width and height of the relay configuration built
     * by createAgoraVideoMasterRelayMSConfig.
     */
    const val DIMENSION_360P = 360
    const val DIMENSION_640P = 640
    const val DIMENSION_720P = 720

    /**
     * 房间单人模式的自定义编码尺寸
     */
    private const val AGORA_SOLO_OWNER_VIDEO_ENCODER_WIDTH = 360
    /**
     * The 360x636 size is used twice: by the cached default solo-owner configuration at bitrate
     * 800, and by the uncached preview configuration at bitrate 200.
     */
    private const val AGORA_SOLO_OWNER_VIDEO_ENCODER_HEIGHT = 636
    /**
     * Used only by the uncached solo-owner branch of the 720p builder.
     */
    private const val AGORA_SOLO_OWNER_VIDEO_ENCODER_720_WIDTH = 720
    private const val AGORA_SOLO_OWNER_VIDEO_ENCODER_720_HEIGHT = 1280
    /**
     * 观众单人模式的自定义编码尺寸
     */
    private const val AGORA_SOLO_GUEST_VIDEO_ENCODER_WIDTH = 128
    /**
     * The 128x160 audience size also covers room types for which
     * RoomInfo.isVideoChatMatchVirtualMaster is true, because the default builder includes those
     * in its audience solo check.
     */
    private const val AGORA_SOLO_GUEST_VIDEO_ENCODER_HEIGHT = 160
    /**
     * Used only by the uncached audience solo branch of the 720p builder.
     */
    private const val AGORA_SOLO_GUEST_VIDEO_ENCODER_720_WIDTH = 240
    private const val AGORA_SOLO_GUEST_VIDEO_ENCODER_720_HEIGHT = 424
    /**
     * 房间4人模式的自定义编码尺寸
     */
    private const val AGORA_FOUR_OWNER_VIDEO_ENCODER_HEIGHT = 236
    /**
     * The four-seat value is passed as both width and height, which gives a 236x236 square by
     * default and 360x360 on the 720p path.
     */
    private const val AGORA_FOUR_OWNER_VIDEO_ENCODER_720_HEIGHT = 360

    /**
     * 房间6人模式的自定义编码尺寸
     */
    private const val AGORA_SIX_OWNER_VIDEO_ENCODER_HEIGHT = 320
    /**
     * Also used as both sides: 320x320 at bitrate 400 by default, or 480x480 from the 720p
     * builder.
     */
    private const val AGORA_SIX_OWNER_VIDEO_ENCODER_720_HEIGHT = 480
    /**
     * 房间9人模式的自定义编码尺寸
     */
    private const val AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT = 156
    /**
     * Nine-seat squares are 156x156 or 240x240, and the owner and audience use the same field for
     * them.
     */
    private const val AGORA_NINE_OWNER_VIDEO_ENCODER_720_HEIGHT = 240
    /**
     * 观众6人模式的自定义编码尺寸
     */
    private const val AGORA_SIX_GUEST_VIDEO_ENCODER_HEIGHT = 156
    /**
     * Same numbers as the nine-seat sizes, but the six-seat audience result is kept in its own
     * field, audienceMultiSixAgoraEncodeConfiguration.
     */
    private const val AGORA_SIX_GUEST_VIDEO_ENCODER_720_HEIGHT = 240
    /**
     * pk 模式的编码尺寸
     */
    private const val AGORA_SOLO_OWNER_PK_ENCODE_WIDTH = 240
    /**
     * Default PK size is 240x424 at bitrate 400.
     */
    private const val AGORA_SOLO_OWNER_PK_ENCODE_HEIGHT = 424
    private const val AGORA_SOLO_OWNER_PK_ENCODE_720_WIDTH = 360
    /**
     * Read only by createAgora720pPkConfig, which has to win the race for the shared PK field for
     * this size to take effect.
     */
    private const val AGORA_SOLO_OWNER_PK_ENCODE_720_HEIGHT = 640
    /**
     * 声网自定义编码器配置
     */
    private var roomOwnerSoloLiveAgoraVideoEncoderConfiguration: VideoEncoderConfiguration? = null
    /**
     * Room type 12 uses this field for both the owner and the audience, and only the default
     * builder writes it.
     */
    private var roomMultiShowAgoraEncoderConfiguration: VideoEncoderConfiguration? = null
    private var audienceSoloLiveAgoraEncoderConfiguration: VideoEncoderConfiguration? = null
    /**
     * Both PK builders check and fill this one field, so whichever runs first fixes the size that
     * both return.
     */
    private var roomOwnerSoloPkAgoraVideoEncoderConfiguration: VideoEncoderConfiguration? = null
    /**
     * Shared by the owner and audience four-seat branches of both builders. The default builder
     * fills it only when it is null, while the 720p builder replaces it on every call.
     */
    private var roomOwnerMultiFourAgoraEncoderConfiguration: VideoEncoderConfiguration? = null
    /**
     * Owner six-seat field. Default is 320x320 at 400; the 720p builder overwrites it with 480x480
     * at 0.
     */
    private var roomOwnerMultiSixAgoraEncoderConfiguration: VideoEncoderConfiguration? = null
    /**
     * Nine-seat field shared by owner and audience in both builders, so an audience call can
     * replace the object an owner already received.
     */
    private var roomMultiNineAgoraEncoderConfiguration: VideoEncoderConfiguration? = null
    /**
     * Audience six-seat field, kept separate from the owner six-seat field because the two sizes
     * differ.
     */
    private var audienceMultiSixAgoraEncodeConfiguration: VideoEncoderConfiguration? = null
    /**
     * Written once by createAgoraVideoMasterRelayMSConfig and then returned unchanged.
     */
    private var roomOwnerRelayMSVideoEncoderConfiguration: VideoEncoderConfiguration? = null
    /**
     * Unlike the default builder, this always creates a new instance. Solo branches keep it out of
     * the shared cache; other branches write it into their cache field, replacing the object that
     * earlier callers got. Every branch passes 0
     * as the bitrate, which is the SDK's standard bitrate.
     */
    private fun createAgora720pConfig(
        isRoomOwner: Boolean,
        roomType: Int,
        seatCount: Int
    ): VideoEncoderConfiguration {
        // Room type is tested before seat count, so a solo type wins whatever seatCount is. For
        // example, owner, type 10 and seatCount 4 gives 720x1280 rather than the four-seat square.
        if (isRoomOwner) {
            //单人直播类房型，房主模式使用的编码分辨率
            return if (roomType == 6 || roomType == 10 || roomType == 11) {
                // This 720x1280 result is kept out of the field the default solo-owner path
                // caches its 360x636 value in.
                val config =
                    VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VideoDimensions(
                            AGORA_SOLO_OWNER_VIDEO_ENCODER_720_WIDTH,
                            AGORA_SOLO_OWNER_VIDEO_ENCODER_720_HEIGHT
                        ),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                    )
                // The value was built just above and is returned without caching.
                config
            } else if (seatCount == 4) { //四人房模式下的编码分辨率
                // Unlike the default builder, this assigns without a null check, so the four-seat
                // field shared with the audience is replaced on each call.
                roomOwnerMultiFourAgoraEncoderConfiguration =
                    VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VideoDimensions(
                            AGORA_FOUR_OWNER_VIDEO_ENCODER_720_HEIGHT,
                            AGORA_FOUR_OWNER_VIDEO_ENCODER_720_HEIGHT
                        ),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                    )
                // The field was assigned in the statement just above, so this !! reads a non-null
                // value.
                roomOwnerMultiFourAgoraEncoderConfiguration!!
            } else if (seatCount == 6) { //6人模式下的编码分辨率
                // Replaces the owner six-seat field with 480x480, so later default calls for owner
                // six-seat rooms get this object rather than the 320x320 one.
                roomOwnerMultiSixAgoraEncoderConfiguration =
                    VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VideoDimensions(
                            AGORA_SIX_OWNER_VIDEO_ENCODER_720_HEIGHT,
                            AGORA_SIX_OWNER_VIDEO_ENCODER_720_HEIGHT
                        ),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                    )
                roomOwnerMultiSixAgoraEncoderConfiguration!!
            } else { //9人模式下的编码分辨率-- 房主与观众无异
                // Any owner seatCount other than 4 or 6, including 0, lands in the nine-seat
                // branch.
                roomMultiNineAgoraEncoderConfiguration =
                    VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VideoDimensions(
                            AGORA_NINE_OWNER_VIDEO_ENCODER_720_HEIGHT,
                            AGORA_NINE_OWNER_VIDEO_ENCODER_720_HEIGHT
                        ),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                    )
                roomMultiNineAgoraEncoderConfiguration!!
            }
        } else {
            // This solo check does not include RoomInfo.isVideoChatMatchVirtualMaster, so those
            // audience room types fall through to the seat-count branches here.
            return if (roomType == 6 || roomType == 10 || roomType == 11) {
                val config =
                    VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VideoDimensions(
                            AGORA_SOLO_GUEST_VIDEO_ENCODER_720_WIDTH,
                            AGORA_SOLO_GUEST_VIDEO_ENCODER_720_HEIGHT
                        ),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                    )
                config
            } else if (seatCount == 4) { //四人房模式下的编码分辨率,观众与房主无异
                // The audience shares the four-seat field with the owner, so this replaces the
                // object the owner path may already have returned.
                roomOwnerMultiFourAgoraEncoderConfiguration =
                    VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VideoDimensions(
                            AGORA_FOUR_OWNER_VIDEO_ENCODER_720_HEIGHT,
                            AGORA_FOUR_OWNER_VIDEO_ENCODER_720_HEIGHT
                        ),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                    )
                roomOwnerMultiFourAgoraEncoderConfiguration!!
            } else if (seatCount == 6) { //6人模式下的编码分辨率
                // Writes the audience-only six-seat field with a 240x240 square at bitrate 0.
                audienceMultiSixAgoraEncodeConfiguration =
                    VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VideoDimensions(
                            AGORA_SIX_GUEST_VIDEO_ENCODER_720_HEIGHT,
                            AGORA_SIX_GUEST_VIDEO_ENCODER_720_HEIGHT
                        ),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                    )
                audienceMultiSixAgoraEncodeConfiguration!!
            } else { //9人模式下的编码分辨率-- 房主与观众无异
                // As on the owner side, every seatCount other than 4 or 6 ends here and overwrites
                // the shared nine-seat field.
                roomMultiNineAgoraEncoderConfiguration =
                    VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VideoDimensions(
                            AGORA_NINE_OWNER_VIDEO_ENCODER_720_HEIGHT,
                            AGORA_NINE_OWNER_VIDEO_ENCODER_720_HEIGHT
                        ),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                    )
                roomMultiNineAgoraEncoderConfiguration!!
            }
        }
    }

    /**
     * Returns a fresh 1080x1920 portrait configuration at 15 fps on every call. It touches no
     * cache field.
     */
    @JvmStatic
    fun createAgora1080PreviewConfig(): VideoEncoderConfiguration {
        return VideoEncoderConfiguration(
            VideoEncoderConfiguration.VideoDimensions(1080, 1920),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        )
    }

    /**
     * Example: an owner in room type 6, with 720p allowed, gets a new 720x1280 object, while the
     * cached 360x636 object is still filled as a side effect. Without 720p, the same call returns
     * that cached object.
     */
    @JvmStatic
    fun createAgoraConfig(
        isRoomOwner: Boolean,
        roomType: Int,
        seatCount: Int
    ): VideoEncoderConfiguration {
        // This call runs before the 720p decision for every input, so the matching default cache
        // field is populated even when its value is discarded.
        val agoraEncoderConfig =
            createAgoraDefaultConfig(isRoomOwner, roomType, seatCount)
        // The 720p upgrade applies only to types 6, 10 and 11. Virtual-master audience types,
        // which share the solo audience default, never reach it.
        if (roomType == 6 || roomType == 10 || roomType == 11) {
            //高清服务开启
            if (ServiceLocator.get(IUserCore::class.java)?.canUse720p() == true) {
                // The solo 720p instance is not stored in the default cache fields, so a later
                // createAgoraDefaultConfig call still returns the default settings.
                return createAgora720pConfig(isRoomOwner, roomType, seatCount)
            }
        }
        // Reached for every non-solo room type, and for solo types when the user core is missing
        // or canUse720p is not true.
        return agoraEncoderConfig
    }

    /**
     * Each branch is built once and then served from its field. Changing dimensions or bitrate
     * here has no effect on a field that is already set, including a multi-seat one filled by the
     * 720p path.
     */
    private fun createAgoraDefaultConfig(
        isRoomOwner: Boolean,
        roomType: Int,
        seatCount: Int
    ): VideoEncoderConfiguration {
        // Returns the cached object for the selected branch. Callers that get the same branch
        // therefore share one instance.
        return if (isRoomOwner) {
            //单人直播类房型，房主模式使用的编码分辨率
            if (roomType == 6 || roomType == 10 || roomType == 11) {
                // A null check fills the field on the first call only. Later calls skip
                // construction and return the stored value.
                if (roomOwnerSoloLiveAgoraVideoEncoderConfiguration == null) {
                    roomOwnerSoloLiveAgoraVideoEncoderConfiguration =
                        VideoEncoderConfiguration(
                            VideoEncoderConfiguration.VideoDimensions(
                                AGORA_SOLO_OWNER_VIDEO_ENCODER_WIDTH,
                                AGORA_SOLO_OWNER_VIDEO_ENCODER_HEIGHT
                            ),
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            800,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                        )
                }
                roomOwnerSoloLiveAgoraVideoEncoderConfiguration!!
            } else if (roomType == 12) {
                //多人秀房型
                if (roomMultiShowAgoraEncoderConfiguration == null) {
                    // Room type 12 is tested before seat count, so multi-show rooms always get
                    // 240x240 at bitrate 0, whatever seatCount is.
                    roomMultiShowAgoraEncoderConfiguration =
                        VideoEncoderConfiguration(
                            VideoEncoderConfiguration.VideoDimensions(
                                240,
                                240
                            ),
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            0,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                        )
                }
                roomMultiShowAgoraEncoderConfiguration!!
            } else if (seatCount == 4) { //四人房模式下的编码分辨率
                if (roomOwnerMultiFourAgoraEncoderConfiguration == null) {
                    // Skipped if the 720p builder has already filled the four-seat field, in which
                    // case the 360x360 object is returned instead of 236x236.
                    roomOwnerMultiFourAgoraEncoderConfiguration =
                        VideoEncoderConfiguration(
                            VideoEncoderConfiguration.VideoDimensions(
                                AGORA_FOUR_OWNER_VIDEO_ENCODER_HEIGHT,
                                AGORA_FOUR_OWNER_VIDEO_ENCODER_HEIGHT
                            ),
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            280,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                        )
                }
                roomOwnerMultiFourAgoraEncoderConfiguration!!
            } else if (seatCount == 6) { //6人模式下的编码分辨率
                if (roomOwnerMultiSixAgoraEncoderConfiguration == null) {
                    // Builds 320x320 at bitrate 400 only if neither this path nor the 720p builder
                    // has set the owner six-seat field before.
                    roomOwnerMultiSixAgoraEncoderConfiguration =
                        VideoEncoderConfiguration(
                            VideoEncoderConfiguration.VideoDimensions(
                                AGORA_SIX_OWNER_VIDEO_ENCODER_HEIGHT,
                                AGORA_SIX_OWNER_VIDEO_ENCODER_HEIGHT
                            ),
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            400,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                        )
                }
                roomOwnerMultiSixAgoraEncoderConfiguration!!
            } else { //9人模式下的编码分辨率--房主与观众无异
                if (roomMultiNineAgoraEncoderConfiguration == null) {
                    // The owner nine-seat branch is the fallback for any seatCount other than 4 or
                    // 6.
                    roomMultiNineAgoraEncoderConfiguration =
                        VideoEncoderConfiguration(
                            VideoEncoderConfiguration.VideoDimensions(
                                AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT,
                                AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT
                            ),
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            200,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                        )
                }
                roomMultiNineAgoraEncoderConfiguration!!
            }
        } else {
            //单人直播类房型
            if (roomType == 6 || roomType == 10 || RoomInfo.isVideoChatMatchVirtualMaster(roomType) || roomType == 11) {
                if (audienceSoloLiveAgoraEncoderConfiguration == null) {
                    // 128x160 at bitrate 200, shared by solo room types and virtual-master matches
                    // on the audience side.
                    audienceSoloLiveAgoraEncoderConfiguration =
                        VideoEncoderConfiguration(
                            VideoEncoderConfiguration.VideoDimensions(
                                AGORA_SOLO_GUEST_VIDEO_ENCODER_WIDTH,
                                AGORA_SOLO_GUEST_VIDEO_ENCODER_HEIGHT
                            ),
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            200,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                        )
                }
                audienceSoloLiveAgoraEncoderConfiguration!!
            } else if (roomType == 12) {
                //多人秀房型
                if (roomMultiShowAgoraEncoderConfiguration == null) {
                    // Same field and same values as the owner branch for type 12, so whichever
                    // side runs first creates the one object both sides use.
                    roomMultiShowAgoraEncoderConfiguration =
                        VideoEncoderConfiguration(
                            VideoEncoderConfiguration.VideoDimensions(
                                240,
                                240
                            ),
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            0,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                        )
                }
                roomMultiShowAgoraEncoderConfiguration!!
            } else if (seatCount == 4) { //四人房模式下的编码分辨率,观众与房主无异
                if (roomOwnerMultiFourAgoraEncoderConfiguration == null) {
                    // Shares the owner four-seat field, so the audience receives exactly the
                    // object the owner got, if the owner ran first.
                    roomOwnerMultiFourAgoraEncoderConfiguration =
                        VideoEncoderConfiguration(
                            VideoEncoderConfiguration.VideoDimensions(
                                AGORA_FOUR_OWNER_VIDEO_ENCODER_HEIGHT,
                                AGORA_FOUR_OWNER_VIDEO_ENCODER_HEIGHT
                            ),
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            280,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                        )
                }
                roomOwnerMultiFourAgoraEncoderConfiguration!!
            } else if (seatCount == 6) { //6人模式下的编码分辨率
                if (audienceMultiSixAgoraEncodeConfiguration == null) {
                    // Audience six-seat uses 156x156 at bitrate 200 and its own field, unlike the
                    // owner's 320x320.
                    audienceMultiSixAgoraEncodeConfiguration =
                        VideoEncoderConfiguration(
                            VideoEncoderConfiguration.VideoDimensions(
                                AGORA_SIX_GUEST_VIDEO_ENCODER_HEIGHT,
                                AGORA_SIX_GUEST_VIDEO_ENCODER_HEIGHT
                            ),
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            200,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                        )
                }
                audienceMultiSixAgoraEncodeConfiguration!!
            } else { //9人模式下的编码分辨率--房主与观众无异
                if (roomMultiNineAgoraEncoderConfiguration == null) {
                    // Audience fallback for any other seatCount, shared with the owner's nine-seat
                    // field.
                    roomMultiNineAgoraEncoderConfiguration =
                        VideoEncoderConfiguration(
                            VideoEncoderConfiguration.VideoDimensions(
                                AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT,
                                AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT
                            ),
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            200,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                        )
                }
                roomMultiNineAgoraEncoderConfiguration!!
            }
        }
    }

    /**
     * 创建pk 自定义配置
     */
    @JvmStatic
    fun createAgoraPkConfig(): VideoEncoderConfiguration {
        // Always returns the default PK configuration, or whatever object the shared PK field
        // already holds.
        return createAgoraDefaultPkConfig()
    }

    private fun createAgoraDefaultPkConfig(): VideoEncoderConfiguration {
        // The first call builds 240x424 at bitrate 400, and every later call returns that same
        // object.
        if (roomOwnerSoloPkAgoraVideoEncoderConfiguration == null) {
            roomOwnerSoloPkAgoraVideoEncoderConfiguration =
                VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VideoDimensions(
                        AGORA_SOLO_OWNER_PK_ENCODE_WIDTH,
                        AGORA_SOLO_OWNER_PK_ENCODE_HEIGHT
                    ),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    400,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                )
        }
        return roomOwnerSoloPkAgoraVideoEncoderConfiguration!!
    }

    private fun createAgora720pPkConfig(): VideoEncoderConfiguration {
        // Because this checks the same field as the default PK builder, it returns 240x424 if that
        // builder ran first. It returns 360x640 only when this runs first.
        if (roomOwnerSoloPkAgoraVideoEncoderConfiguration == null) {
            roomOwnerSoloPkAgoraVideoEncoderConfiguration =
                VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VideoDimensions(
                        AGORA_SOLO_OWNER_PK_ENCODE_720_WIDTH,
                        AGORA_SOLO_OWNER_PK_ENCODE_720_HEIGHT
                    ),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                )
        }
        return roomOwnerSoloPkAgoraVideoEncoderConfiguration!!
    }

    @JvmStatic
    fun createAgoraPreviewConfig(): VideoEncoderConfiguration {
        // A fresh object on every call, with the solo-owner size but bitrate 200 instead of the
        // 800 used by the cached solo-owner configuration.
        return VideoEncoderConfiguration(
            VideoEncoderConfiguration.VideoDimensions(
                AGORA_SOLO_OWNER_VIDEO_ENCODER_WIDTH,
                AGORA_SOLO_OWNER_VIDEO_ENCODER_HEIGHT
            ),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            200,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        )
    }

    @JvmStatic
    fun createAgoraVideoMasterRelayMSConfig(): VideoEncoderConfiguration {
        // Built on the first call as 360x640 portrait at 15 fps and bitrate 0, then reused for
        // every later call.
        if (roomOwnerRelayMSVideoEncoderConfiguration == null) {
            roomOwnerRelayMSVideoEncoderConfiguration =
                VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VideoDimensions(
                        DIMENSION_360P,
                        DIMENSION_640P
                    ),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                )
        }
        return roomOwnerRelayMSVideoEncoderConfiguration!!
    }
}
