package quateza.app.schoolapp.base

/**
 * What BaseNetworkCallback tells the view model behind a request: a 401, a deactivated child
 * (403), and when pull-to-refresh may end or start again.
 */
interface BaseViewModelContract {
    /**
     * message is nullable, so implementations must accept null.
     */
    fun handleUnAuthorizedAccess(message: String?)

    fun handleForbiddenAccess()

    fun dismissPullToRefresh()

    fun enablePullToRefresh()
}
