/*
 * Matches a requested list of surface configs against the supported list held in configs by brute
 * force. It lists every permutation of supported indices and accepts the first one in which each
 * request lands on a supported entry of the same type whose size id is no smaller. The result
 * gives, in request order, the supported entry assigned to each request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SurfaceConfigMatcher {
    public final ArrayList configs = new ArrayList();

    // Generate the permutation recursively using depth-first-search.
    // @num is the number of elements in the permutation.
    // @perm is an instance of permutation.
    public static void generatePermutations(
            final ArrayList permList, final int num, final int[] perm, final int indexOfPerm) {
        // Once every slot is filled, a copy is stored, because perm is reused for the next branch.
        // For example, num 3 yields 6 arrays, from [0,1,2] to [2,1,0].
        if (indexOfPerm >= perm.length) {
            permList.add(perm.clone());
            return;
        }
        for (int candidate = 0; candidate < num; candidate++) {
            boolean used = false;
            for (int i = 0; i < indexOfPerm; i++) {
                if (candidate == perm[i]) {
                    used = true;
                    break;
                }
            }

            if (!used) {
                perm[indexOfPerm] = candidate;
                generatePermutations(permList, num, perm, indexOfPerm + 1);
            }
        }
    }

    public final void addConfig(final SurfaceConfigEntry config) {
        configs.add(config);
    }

    public final List matchConfigs(final List orderedConfigs) {
        // An empty request matches with an empty list.
        if (orderedConfigs.isEmpty()) {
            return new ArrayList();
        }

        // Only requests with no more entries than the supported list are tried.
        if (orderedConfigs.size() > configs.size()) {
            return null;
        }

        final int numOfConfigs = configs.size();
        final ArrayList<int[]> tryConfigList = new ArrayList<>();
        // The number of permutations grows as n factorial, so four supported configs give 24
        // arrays.
        generatePermutations(tryConfigList, numOfConfigs, new int[numOfConfigs], 0);

        // The result array is shared across attempts; a failed permutation may leave entries
        // behind, which a later successful one overwrites for every request.
        final SurfaceConfigEntry[] result = new SurfaceConfigEntry[orderedConfigs.size()];

        // Try each permutation to find a possible match.
        for (int[] tryConfig : tryConfigList) {
            boolean match = true;
            for (int i = 0; i < configs.size(); i++) {
                // Slot i names the request that supported entry i serves, and a value at or above
                // the request count leaves that entry unused. With two requests and three
                // supported entries, [2,0,1] assigns request 0 to supported entry 1 and request 1
                // to supported entry 2.
                if (tryConfig[i] < orderedConfigs.size()) {
                    final SurfaceConfigEntry configToAdd = ((SurfaceConfigEntry) orderedConfigs.get(tryConfig[i]));
                    final SurfaceConfigEntry currentConfig = ((SurfaceConfigEntry) configs.get(i));

                    match &= configToAdd.configSize.getId() <= currentConfig.configSize.getId()
                            && configToAdd.configType == currentConfig.configType;
                    if (!match) {
                        break;
                    }

                    result[tryConfig[i]] = ((SurfaceConfigEntry) configs.get(i));
                }
            }

            if (match) {
                return Arrays.asList(result);
            }
        }
        // Null means that no permutation satisfied every request.
        return null;
    }
}
