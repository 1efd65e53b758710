package unnamed

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * The photo picker's crop step: the picked image opens in uCrop's crop screen held to the
 * aspect ratio [aspectRatioX]:[aspectRatioY]; the result comes back to the picker's fragment
 * under its request code.
 */
class CropConfig : CropFileEngine {
    var aspectRatioX: Int = 1
    var aspectRatioY: Int = 1

    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        val intent = UCrop.of(srcUri, destinationUri)
            .withAspectRatio(aspectRatioX.toFloat(), aspectRatioY.toFloat())
            .getIntent(fragment.requireContext())
        fragment.startActivityForResult(intent, requestCode)
    }
}
