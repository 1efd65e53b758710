/*
 * Holds the two login events that report no network outcome: a reset, and a login request carrying
 * credentials plus the flags describing how the attempt began. LoginEventTrigger builds both.
 * LoginState.handleEvent routes them to handleReset and handleLoginRequest, whose base versions
 * ignore them.
 */
package com.netease.nimlib.v2.login.event;

import androidx.annotation.NonNull;

import unnamed.LogFormatter;

public interface LoginEvent {
    /**
     * Empty marker; ConnectingState and ConnectedState answer it through handleDefault, and
     * DisconnectedState keeps the base handler that ignores it.
     */
    class ResetEvent implements LoginEvent {
    }

    class LoginRequestEvent<T> implements LoginEvent {
        @NonNull
        private final T loginInfo;
        private final boolean loginByApi;
        private final boolean autoLogin;
        private final boolean needPreprocess;
        private final boolean byRetry;

        public LoginRequestEvent(T loginInfo, boolean loginByApi, boolean autoLogin, boolean needPreprocess, boolean byRetry) {
            this.loginInfo = loginInfo;
            this.loginByApi = loginByApi;
            this.autoLogin = autoLogin;
            this.needPreprocess = needPreprocess;
            this.byRetry = byRetry;
        }

        @NonNull
        public T getLoginInfo() {
            return loginInfo;
        }

        public boolean isLoginByApi() {
            return loginByApi;
        }

        public boolean isAutoLogin() {
            return autoLogin;
        }

        public boolean isNeedPreprocess() {
            return needPreprocess;
        }

        public boolean isByRetry() {
            return byRetry;
        }

        @Override
        public String toString() {
            // Builds text such as LOGIN{loginInfo=..., loginByApi=true, autoLogin=false,
            // needPreprocess=true, byRetry= and passes the last flag with the closing brace to
            // LogFormatter.appendLast.
            return LogFormatter.appendLast(new StringBuilder("LOGIN{loginInfo=")
                    .append(loginInfo)
                    .append(", loginByApi=")
                    .append(loginByApi)
                    .append(", autoLogin=")
                    .append(autoLogin)
                    .append(", needPreprocess=")
                    .append(needPreprocess)
                    .append(", byRetry="), byRetry, '}');
        }
    }
}
