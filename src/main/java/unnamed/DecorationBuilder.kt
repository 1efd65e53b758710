package unnamed

/** Makes a list's day-header decoration ([DividerDecoration]) over the screen's [StickyHeaderProvider]. */
class DecorationBuilder private constructor(val decoration: DividerDecoration) {
    companion object {
        @JvmStatic
        fun create(provider: StickyHeaderProvider): DecorationBuilder = DecorationBuilder(DividerDecoration(provider))
    }
}
