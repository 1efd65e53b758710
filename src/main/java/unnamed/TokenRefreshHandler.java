/*
 * Applies the result of an access-token refresh to the current token. handleRefreshResult returns
 * early unless the helper still holds a current token for the same user as the stored token. When
 * the permissions changed or the result carries a new token string or expiry, it builds a new
 * token. Each field comes from the refresh where present and from the old token otherwise, and the
 * new token is installed as current. The in-progress flag from the token cache is cleared on every
 * exit, including early returns and exceptions.
 */
package unnamed;

import com.facebook.AccessTokenSource;

import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenRefreshHandler {
    public final HashSet declinedPermissions;
    public final HashSet expiredPermissions;
    public final NetworkInfo2 currentToken;
    public final RefreshResult refreshState;
    public final HashSet permissions;
    public final AtomicBoolean pending;
    public final ViewModelLazy tokenCache;

    public TokenRefreshHandler(RefreshResult refreshResult, NetworkInfo2 token, AtomicBoolean permissionsChanged, HashSet permissions, HashSet declinedPermissions, HashSet expiredPermissions, ViewModelLazy tokenCache) {
        this.refreshState = refreshResult;
        this.currentToken = token;
        this.pending = permissionsChanged;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
        this.expiredPermissions = expiredPermissions;
        this.tokenCache = tokenCache;
    }

    public final void handleRefreshResult(ItemList result) {
        NetworkInfo2 token = this.currentToken;
        AtomicBoolean permissionsChanged = this.pending;
        AtomicBoolean inProgress = (AtomicBoolean) this.tokenCache.inProgress;
        RefreshResult refreshResult = this.refreshState;
        String accessToken = (String) refreshResult.accessToken;
        int expiresAt = refreshResult.expiresAt;
        Long dataAccessExpiration = (Long) refreshResult.dataAccessExpirationTime;
        String graphDomain = (String) refreshResult.graphDomain;
        try {
            ResultLock holder = ViewModelLazy.tokenHolder;
            if ((NetworkInfo2) holder.getFacebookHelper().currentToken == null) {
                return;
            }
            NetworkInfo2 current = (NetworkInfo2) holder.getFacebookHelper().currentToken;
            // A current token for a different user is not overwritten, so the result is dropped.
            if (!Objects.equals(current != null ? current.getUserId() : null, token.getUserId())) {
                return;
            }
            // With no permission change, no new token string and expiresAt 0, nothing is written.
            if (permissionsChanged.get() || accessToken != null || expiresAt != 0) {
                Date expires = token.getExpires();
                // expiresAt is seconds since the epoch; when it is 0, expiresIn is seconds from
                // now. For example, expiresIn 3600 gives now plus 3,600,000 ms; when both are 0,
                // the old expiry is kept.
                if (refreshResult.expiresAt != 0) {
                    expires = new Date(refreshResult.expiresAt * 1000L);
                } else if (refreshResult.expiresIn != 0) {
                    expires = new Date((refreshResult.expiresIn * 1000L) + new Date().getTime());
                }
                NetworkInfo2.Companion.getClass();
                if (accessToken == null) {
                    accessToken = token.getToken();
                }
                String applicationId = token.getApplicationId();
                String userId = token.getUserId();
                // The permission sets come from this handler only when the changed flag is set;
                // otherwise the old token's sets are reused.
                Set grantedPermissions = permissionsChanged.get() ? this.permissions : token.getPermissions();
                Set declinedPermissions = permissionsChanged.get() ? this.declinedPermissions : token.getDeclinedPermissions();
                Set expiredPermissions = permissionsChanged.get() ? this.expiredPermissions : token.getExpiredPermissions();
                AccessTokenSource source = token.getSource();
                // The new token's last-refresh time is the current time.
                Date date = new Date();
                Date dataAccessExpirationTime;
                if (dataAccessExpiration != null) {
                    // Data access expiration also arrives in seconds and is multiplied by 1000 for
                    // the Date.
                    dataAccessExpirationTime = new Date(dataAccessExpiration * 1000L);
                } else {
                    dataAccessExpirationTime = token.getDataAccessExpirationTime();
                }
                if (graphDomain == null) {
                    graphDomain = token.getGraphDomain();
                }
                NetworkInfo2 refreshed = new NetworkInfo2(accessToken, applicationId, userId, grantedPermissions, declinedPermissions, expiredPermissions, source, expires, date, dataAccessExpirationTime, graphDomain);
                holder.getFacebookHelper().setCurrentToken(refreshed, true);
            }
        } finally {
            inProgress.set(false);
        }
    }
}
