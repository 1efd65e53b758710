package unnamed;

/**
 * What the room's entry banner (ComingMsgView) hands a member's car to: the room plays it as an
 * effect, type 1 for a video car, 0 for a picture car.
 */
public interface ComingMsgListener {
    void playCarEffect(int type, String url, String nick, String avatar, boolean isCustomCar);
}
