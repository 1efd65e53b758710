/*
 * Launcher bound to one registry key and one result contract. launch looks up the int stored for
 * the key and passes it, the contract and the input to the registry; unregister hands the key back
 * to the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RegistryLauncher extends ResultLauncher {
    public final String key;
    public final ResultContract contract;
    public final androidx.activity.result.a registry;

    public RegistryLauncher(androidx.activity.result.a registry, String key, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        androidx.activity.result.a registry = this.registry;
        ArrayList arrayList = registry.d;
        String str = this.key;
        LinkedHashMap linkedHashMap = registry.b;
        Object obj = linkedHashMap.get(str);
        ResultContract contract = this.contract;
        // A missing entry means the key has no registration; the message is built through
        // ErrorUtils and nothing is launched.
        if (obj == null) {
            ErrorUtils.throwIllegalState(contract, "Attempting to launch an unregistered ActivityResultLauncher with contract ", " and input ", input,
                    ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            return;
        }
        int intValue = ((Number) obj).intValue();
        // The key is recorded before the registry call and removed again if that call throws, so a
        // failed launch leaves no record before the exception propagates.
        arrayList.add(str);
        try {
            registry.b(intValue, contract, input);
        } catch (Exception e) {
            arrayList.remove(str);
            throw e;
        }
    }

    @Override
    public final void unregister() {
        this.registry.f(this.key);
    }
}
