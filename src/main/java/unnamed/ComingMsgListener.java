package unnamed;

/**
 * What the room's entry banner (ComingMsgView) hands an entering member's car to: the room screen
 * plays it on its effect layer.
 */
public interface ComingMsgListener {
    /** type 1: a video car (url of the VAP file), 0: an animated picture (url of the SVGA). */
    void playCarEffect(int type, String url, String nickName, String avatar, boolean customCar);
}
