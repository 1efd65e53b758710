package unnamed;

/**
 * The clicks of a room's bottom bar, as the room screen handles them: the screen overrides the
 * buttons its bar has; a button the screen does not handle does nothing. Closing the bar (the back
 * key in a room with nothing else open) is leaving the room.
 */
public abstract class BottomBarClickListener {

    public void onMenuClick() {
    }

    public void onToolClick() {
    }

    public void onOpenMicClick() {
    }

    public void onRemoteMuteClick() {
    }

    public void onVideoMuteClick() {
    }

    public void onExitClick() {
    }

    public void onTreasureClick() {
    }

    public void onMessageClick() {
    }

    public void onLeaveExtraClick() {
    }

    public void onGameClick() {
    }

    public void onShareRoomClick() {
    }

    public void onSwitchCameraClick() {
    }

    public void onMicFeatureClick() {
    }

    public void onGiftClick() {
    }

    public void onShareClick() {
    }

    public void onCloseClick() {
        onExitClick();
    }
}
