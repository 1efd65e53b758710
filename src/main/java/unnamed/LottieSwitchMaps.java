/*
 * Holds two lookup tables that turn Lottie MaskMode and LayerType constants, indexed by ordinal,
 * into case numbers starting at 1 for use in switch statements. Each store sits in its own catch
 * of NoSuchFieldError, so a constant absent from the Lottie classes at run time leaves its slot at
 * 0 instead of stopping class initialisation.
 */
package unnamed;

import com.airbnb.lottie.model.content.Mask$MaskMode;
import com.airbnb.lottie.model.layer.Layer$LayerType;

public abstract class LottieSwitchMaps {
    /**
     * Sized to the MaskMode count at load time; constants not listed keep 0, which matches no case
     * number.
     */
    public static final int[] $SwitchMap$com$airbnb$lottie$model$content$Mask$MaskMode = new int[Mask$MaskMode.values().length];
    public static final int[] $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType;

    static {
        try {
            $SwitchMap$com$airbnb$lottie$model$content$Mask$MaskMode[Mask$MaskMode.MASK_MODE_SUBTRACT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$Mask$MaskMode[Mask$MaskMode.MASK_MODE_INTERSECT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$Mask$MaskMode[Mask$MaskMode.MASK_MODE_ADD.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned in the static block after the MaskMode entries; SHAPE through UNKNOWN receive 1
        // to 7 in the order written, so any switch reading these numbers must use that same
        // numbering.
        $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType = new int[Layer$LayerType.values().length];
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.PRE_COMP.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.SOLID.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.NULL.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}
