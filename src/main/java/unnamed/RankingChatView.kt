package unnamed

/** The ranking screens (room chat ranking, video room ranking): they host the ranking pages and show no list themselves. */
interface RankingChatView : IMvpBaseView
