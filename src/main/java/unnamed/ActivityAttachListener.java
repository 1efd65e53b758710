/*
 * Callback interface that receives a ComponentActivity through its single onAttach method.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public interface ActivityAttachListener {
    void onAttach(ComponentActivity activity);
}
