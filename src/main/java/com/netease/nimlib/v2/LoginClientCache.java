/*
 * Caches the logged-in clients by client id in one shared instance, together with the current
 * client and the kind of the last change, and publishes a LoginClientChangeEvent through
 * ListenerRegistry when the cached set changes. addClients and removeClients apply incremental
 * changes, merging login types 1 and 2 of one id into type 100 and splitting it back.
 * replaceClients rebuilds the whole set and always notifies, while reset clears it silently. Every
 * method that touches the map is synchronized on the instance, and listeners are called while that
 * lock is held.
 */
package com.netease.nimlib.v2;

import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientChange;
import com.netease.nimlib.v2.auth.impl.LoginClientChangeEvent;
import com.netease.nimlib.v2.auth.impl.LoginClientImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginClientCache {

    private final Map<String, LoginClientImpl> clientsById = new HashMap<>();
    /**
     * Set by each mutator just before any notification and copied into the event; it keeps its
     * value when no notification follows.
     */
    private V2NIMLoginClientChange changeType;
    private LoginClientImpl currentClient;

    private static final LoginClientCache instance = new LoginClientCache();

    /**
     * With a list, the event carries exactly that batch, including entries that changed nothing;
     * with null, it carries a snapshot of every cached client.
     */
    private void notifyClientChange(List<LoginClientImpl> newClients) {
        LoginClientChangeEvent event;
        if (newClients != null) {
            event = new LoginClientChangeEvent(changeType, currentClient, newClients);
        } else {
            event = new LoginClientChangeEvent(changeType, currentClient, new ArrayList<>(clientsById.values()));
        }
        ListenerRegistry.notifyListeners(event);
    }

    /**
     * Removes an entry only when its cached login type equals the removed one (1, 2 or 3); a
     * cached 100 instead drops to the other half and stays. Mismatches and unknown ids are logged,
     * other cached types are ignored, and listeners are notified only if some entry was actually
     * removed.
     */
    public synchronized void removeClients(List<LoginClientImpl> clients) {
        if (clients == null) {
            return;
        }
        boolean notify = false;
        for (LoginClientImpl client : clients) {
            if (client == null) {
                continue;
            }
            if (clientsById.containsKey(client.getClientId())) {
                LoginClientImpl otherClient = clientsById.get(client.getClientId());
                // HashMap allows null values, so containsKey can be true while get returns null;
                // such an entry is dropped without notifying.
                if (otherClient == null) {
                    clientsById.remove(client.getClientId());
                    LogFacade.logErrorMessage("V2LoginClientCache", "remove " + client + " but otherClient in map null");
                    continue;
                }
                int nowLoginType = otherClient.getLoginType();
                int removeLoginType = client.getLoginType();
                switch (nowLoginType) {
                    case 1:
                        if (removeLoginType == 1) {
                            clientsById.remove(client.getClientId());
                            notify = true;
                        } else {
                            LogFacade.logErrorMessage("V2LoginClientCache", "remove a client with " + removeLoginType + " but now " + nowLoginType);
                        }
                        break;
                    case 2:
                        if (removeLoginType == 2) {
                            clientsById.remove(client.getClientId());
                            notify = true;
                        } else {
                            LogFacade.logErrorMessage("V2LoginClientCache", "remove a client with " + removeLoginType + " but now " + nowLoginType);
                        }
                        break;
                    case 3:
                        if (removeLoginType == 3) {
                            clientsById.remove(client.getClientId());
                            notify = true;
                        } else {
                            LogFacade.logErrorMessage("V2LoginClientCache", "remove a client with " + removeLoginType + " but now " + nowLoginType);
                        }
                        break;
                    case 100:
                        // Example: with cached type 100, removing a type 1 client leaves the entry
                        // with type 2; the cached object changes in place and notify stays false.
                        if (removeLoginType == 1) {
                            otherClient.setLoginType(2);
                        } else if (removeLoginType == 2) {
                            otherClient.setLoginType(1);
                        } else {
                            LogFacade.logErrorMessage("V2LoginClientCache", "remove a client with " + removeLoginType + " but now " + nowLoginType);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                LogFacade.logErrorMessage("V2LoginClientCache", "remove " + client + " but map not contains");
            }
        }
        // The change type becomes LOGOUT even when nothing was removed and no event is sent.
        changeType = V2NIMLoginClientChange.V2NIM_LOGIN_CLIENT_CHANGE_LOGOUT;
        if (notify) {
            notifyClientChange(clients);
        }
    }

    /**
     * Stores clients with new ids and notifies for them. For an id already cached with type 1 and
     * an incoming 2, or the reverse, the cached object becomes 100 in place and the incoming
     * object is not stored; these merges do not notify. Any other combination is logged or
     * ignored.
     */
    public synchronized void addClients(List<LoginClientImpl> clients) {
        if (clients == null) {
            return;
        }
        boolean notify = false;
        for (LoginClientImpl client : clients) {
            if(client == null) {
                continue;
            }
            if (clientsById.containsKey(client.getClientId())) {
                LoginClientImpl otherClient = clientsById.get(client.getClientId());
                if (otherClient == null) {
                    // A null value under the id is replaced by the incoming client and counts as a
                    // change.
                    clientsById.put(client.getClientId(), client);
                    notify = true;
                    LogFacade.logErrorMessage("V2LoginClientCache", "add " + client + " when otherClient in map == null");
                    continue;
                }
                int nowLoginType = otherClient.getLoginType();
                int addLoginType = client.getLoginType();
                switch (nowLoginType) {
                    case 1:
                        if (addLoginType == 2) {
                            otherClient.setLoginType(100);
                        } else {
                            LogFacade.logErrorMessage("V2LoginClientCache", "add a client with " + addLoginType + " but now " + nowLoginType);
                        }
                        break;
                    case 2:
                        if (addLoginType == 1) {
                            otherClient.setLoginType(100);
                        } else {
                            LogFacade.logErrorMessage("V2LoginClientCache", "add a client with " + addLoginType + " but now " + nowLoginType);
                        }
                        break;
                    case 3:
                    case 100:
                        LogFacade.logErrorMessage("V2LoginClientCache", "add a client with " + addLoginType + " but now " + nowLoginType);
                        break;
                    default:
                        break;
                }
            } else {
                clientsById.put(client.getClientId(), client);
                notify = true;
            }

        }
        changeType = V2NIMLoginClientChange.V2NIM_LOGIN_CLIENT_CHANGE_LOGIN;
        if (notify) {
            notifyClientChange(clients);
        }
    }

    /**
     * Clears without notifying listeners, leaving LIST as the change type and no current client.
     */
    public synchronized void reset() {
        changeType = V2NIMLoginClientChange.V2NIM_LOGIN_CLIENT_CHANGE_LIST;
        currentClient = null;
        clientsById.clear();
    }

    public synchronized List<LoginClientImpl> getClients() {
        return new ArrayList<>(clientsById.values());
    }

    /**
     * Calling the synchronized addClients while holding the same lock works because Java monitors
     * are reentrant.
     */
    public synchronized void addClient(LoginClientImpl client) {
        if (client == null) {
            return;
        }
        List<LoginClientImpl> newClients = new ArrayList<>(1);
        newClients.add(client);
        addClients(newClients);
    }

    public LoginClientImpl getCurrentClient() {
        return currentClient;
    }

    /**
     * Unlike the incremental methods, this takes the change type and current client from the
     * caller, keeps the last client for any duplicate id, and always notifies with the full cached
     * list. A null list leaves the cache empty; null elements are not allowed, since getClientId
     * is called on each.
     */
    public synchronized void replaceClients(V2NIMLoginClientChange changeType, LoginClientImpl currentClient,
                                            List<LoginClientImpl> allClients) {
        this.changeType = changeType;
        this.currentClient = currentClient;

        clientsById.clear();
        if (allClients != null) {
            for (LoginClientImpl client : allClients) {
                clientsById.put(client.getClientId(), client);
            }
        }
        notifyClientChange(null);
    }

    public synchronized void removeClient(LoginClientImpl client) {
        if (client == null) {
            return;
        }
        List<LoginClientImpl> newClients = new ArrayList<>(1);
        newClients.add(client);
        removeClients(newClients);
    }

    public static LoginClientCache getInstance() {
        return instance;
    }
}
