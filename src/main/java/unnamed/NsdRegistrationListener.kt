/*
 * Forwards NSD registration problems to NsdRegistrar under registrationTag; unregistration
 * callbacks do nothing.
 */
package unnamed

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(private val serviceName: String, private val registrationTag: String) : NsdManager.RegistrationListener {
    override fun onServiceRegistered(serviceInfo: android.net.nsd.NsdServiceInfo) {
        // If the registered name differs from the requested one, as when NSD renames a service on
        // a conflict, it is reported the same way as a failed registration.
        if (serviceName != serviceInfo.serviceName) {
            NsdRegistrar.handleRegistrationFailure(registrationTag)
        }
    }

    override fun onServiceUnregistered(serviceInfo: android.net.nsd.NsdServiceInfo) {
        // no-op
    }

    override fun onRegistrationFailed(serviceInfo: android.net.nsd.NsdServiceInfo, errorCode: Int) {
        NsdRegistrar.handleRegistrationFailure(registrationTag)
    }

    override fun onUnregistrationFailed(serviceInfo: android.net.nsd.NsdServiceInfo, errorCode: Int) {
        // no-op
    }
}
