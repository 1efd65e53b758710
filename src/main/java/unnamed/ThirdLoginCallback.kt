package unnamed

/**
 * The login screen a third-party (Facebook) sign-in reports back to: kind 3 is LoginActivity,
 * any other kind PhoneLoginActivity (see ThirdLoginResultCallback's Facebook callbacks).
 */
class ThirdLoginCallback(@JvmField val host: Any, @JvmField val kind: Int)
