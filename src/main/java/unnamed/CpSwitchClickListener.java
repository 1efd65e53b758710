/*
 * Handles a tap that moves the CP space screen to another pet type and, on the user's own space,
 * reports the change to the server. Pet type ids are the numeric keys of the pet map in the view
 * model's current CpConfig. The click picks the next larger id, otherwise the map's first key,
 * otherwise 0 when the config, map or keys are missing. It then calls selectPet and, if isMySelf,
 * sends a switchCpPet request.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity;
import com.caltevio.mobile.ui.me.user.viewmodel.SwitchCpPetCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.user.bean.CpConfig;
import com.pelridor.xchat_core.user.bean.CpPetConfig;
import com.pelridor.xchat_core.user.bean.UserCpInfoMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class CpSwitchClickListener implements View.OnClickListener {

    public final CpSpaceActivity activity;

    public CpSwitchClickListener(CpSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CpSpaceActivity activity = this.activity;
        // Starts equal to the current id; if it is still equal after the loop, the code takes that
        // to mean no larger key exists.
        int selectedPetId = activity.getSelectedPetId();
        CpConfig cpConfig = (CpConfig) activity.getViewModel().getCpConfigLive().getValue();
        if (cpConfig != null) {
            Map<String, List<CpPetConfig>> petMap = cpConfig.getPetMap();
            if (petMap != null) {
                Iterable keys = petMap.keySet();
                if (keys != null) {
                    ArrayList results = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(keys, 10));
                    // For current id 2 and keys 1, 5, 3: 1 is skipped, 5 is taken because nothing
                    // was chosen yet, then 3 replaces it as smaller than 5, giving 3.
                    for (String key : (Iterable<String>) keys) {
                        // The smallest key above the current id is kept, so the result is the
                        // next larger one regardless of map order.
                        // Keys must be numeric or parseInt throws.
                        if (Integer.parseInt(key) > activity.getSelectedPetId()
                                && (selectedPetId == activity.getSelectedPetId() || Integer.parseInt(key) < selectedPetId)) {
                            selectedPetId = Integer.parseInt(key);
                        }
                        results.add(Unit.INSTANCE);
                    }
                }
            }
        }
        // No other pet found: fall back to the first configured pet type.
        if (selectedPetId == activity.getSelectedPetId()) {
            CpConfig firstConfig = (CpConfig) activity.getViewModel().getCpConfigLive().getValue();
            if (firstConfig != null) {
                Map<String, List<CpPetConfig>> petMap = firstConfig.getPetMap();
                if (petMap != null) {
                    Set<String> keySet = petMap.keySet();
                    if (keySet != null) {
                        // First means first in the map's own iteration order, so with current id 5
                        // and keys 1, 3, 5 in that order, the click wraps around to 1.
                        String firstKey = (String) CollectionsKt.firstOrNull(keySet);
                        if (firstKey != null) {
                            selectedPetId = Integer.parseInt(firstKey);
                        } else {
                            selectedPetId = 0;
                        }
                    } else {
                        selectedPetId = 0;
                    }
                } else {
                    selectedPetId = 0;
                }
            } else {
                selectedPetId = 0;
            }
        }
        // Runs on every click, even when the chosen id equals the current one, as with a map whose
        // only key is the current id.
        activity.selectPet(selectedPetId);
        if (activity.isMySelf()) {
            CpSpaceViewModel vm = activity.getViewModel();
            UserCpInfoMain cpInfo = (UserCpInfoMain) activity.getViewModel().getPetConfig().getValue();
            String cpId;
            // A missing pet config or cpId still sends the request, with an empty cpId.
            if (cpInfo == null || (cpId = cpInfo.getCpId()) == null) {
                cpId = "";
            }
            // Read after selectPet has run, so petType is whatever getSelectedPetId returns at
            // that point, not the local selectedPetId.
            String petType = String.valueOf(activity.getSelectedPetId());
            BaseMvpModel repository = vm.getRepository();
            SwitchCpPetCallback callback = new SwitchCpPetCallback();
            Map<String, String> params = repository.getDefaultParams();
            params.put("cpId", cpId);
            params.put("petType", petType);
            repository.getRequest(UriProvider.switchCpPet(), params, callback);
        }
    }
}
