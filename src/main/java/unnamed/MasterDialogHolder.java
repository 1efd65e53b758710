/*
 * Callback interface with a single no-argument onEvent method.
 */
package unnamed;

public interface MasterDialogHolder {
    void onEvent();
}
