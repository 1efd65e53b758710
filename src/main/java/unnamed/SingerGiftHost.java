package unnamed;

/**
 * The room screen that hosts the singer room's gift list (SingerGiftFragment, shown by
 * AudioRoomDetailFragment.showSingerGiftFragment). The list reaches its host through the audio room
 * itself, so nothing is called through this type.
 */
public interface SingerGiftHost {
}
