package unnamed

/**
 * The feed's core-client class: the feed screens' events (a post published, a comment or a follow
 * added in a post's detail) are sent under it by name, and the list pages receive them through
 * their @CoreEvent(coreClientClass = IDynamicCore::class) methods.
 */
interface IDynamicCore
