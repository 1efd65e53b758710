package unnamed

/**
 * What the room passes to the pinned-hint controller of its message list (the room detail
 * fragment's pinned-hint listener). The controller keeps it with the hint; it calls no member.
 */
interface HintDecorator
