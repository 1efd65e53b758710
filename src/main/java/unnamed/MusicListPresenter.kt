package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter

/**
 * The presenter the music list screens are created with (@CreatePresenter); the screens read and play the music
 * through the room's player themselves, so it asks nothing of its own.
 */
class MusicListPresenter : BaseMvpPresenter<MusicListView>()
