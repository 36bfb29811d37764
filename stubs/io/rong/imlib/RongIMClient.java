// Stand-in for the RongCloud IM lib client: there is no IM service here, so connecting with a token
// succeeds at once and the connection status is kept and reported to the listener.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN, NOT_CONNECTED, PARAMETER_ERROR
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        /** Hands over the IM user id the token was issued for. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    private static ConnectionStatusListener connectionStatusListener;
    private static ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private static String token;

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** Keeps the new status and reports it to the listener, as the IM service does on a change. */
    public static void setConnectionStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    public static ConnectionStatusListener.ConnectionStatus getConnectionStatus() {
        return status;
    }

    public static String getToken() {
        return token;
    }

    /**
     * An empty token is refused as incorrect; any other token connects, and its user id is the
     * current user's id when set, otherwise the token itself.
     */
    public static void connect(String newToken, String userId, ConnectCallback callback) {
        if (newToken == null || newToken.isEmpty()) {
            setConnectionStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        token = newToken;
        setConnectionStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(userId != null ? userId : newToken);
        }
    }

    public static void disconnect() {
        token = null;
        setConnectionStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }
}
