package com.pelridor.erban.libcommon.net.rxnet.monitor;

/** The network connectivity core: the states that ConnectivityNetworkCore tells its listeners. */
public interface IConnectivityCore {

    enum ConnectivityState {
        NetworkUnavailable,
        ConnectedViaWifi,
        ConnectedViaMobile,
        ConnectedViaOther
    }
}
