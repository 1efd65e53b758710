package unnamed

/**
 * The SMS code check of the password screens (forgotten and reset password): the code the user
 * received is submitted to it.
 */
interface LoginAuthPresenter {
    fun submit(code: String)
}
