package unnamed

/** The view of the room's music list screens (the play list and the local-music scan), shown by [MusicListPresenter]. */
interface MusicListView : IMvpBaseView
