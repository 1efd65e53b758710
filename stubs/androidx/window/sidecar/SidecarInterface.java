/*
 * Stand-in for androidx.window.sidecar.SidecarInterface (the old device-side window "sidecar" API,
 * supplied by the OS on the few devices that have it). Compile-only: SidecarProvider reports no sidecar.
 */
package androidx.window.sidecar;

public interface SidecarInterface {
}
