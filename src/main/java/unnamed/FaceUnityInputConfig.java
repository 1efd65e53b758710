/*
 * Mutable description of an external input frame for the FaceUnity pipeline: its size, camera
 * facing, input type and three transform matrices. The enum setters reject null by calling
 * getClass(), which throws NullPointerException before the field changes. Width and height are
 * stored without any check.
 */
package unnamed;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUExternalInputEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

public final class FaceUnityInputConfig {

    public int height;
    public CameraFacingEnum cameraFacing;
    public int width;
    public FUTransformMatrixEnum inputTransformMatrix;
    public FUTransformMatrixEnum outputTransformMatrix;
    public FUTransformMatrixEnum transformMatrix;
    public boolean transformMatrixChanged;
    public FUExternalInputEnum externalInputType;

    public final void setHeight(int i) {
        height = i;
    }

    public final void setWidth(int i) {
        width = i;
    }

    public final void setExternalInputType(FUExternalInputEnum externalInputType) {
        externalInputType.getClass();
        this.externalInputType = externalInputType;
    }

    public final void setInputTransformMatrix(FUTransformMatrixEnum inputTransformMatrix) {
        inputTransformMatrix.getClass();
        this.inputTransformMatrix = inputTransformMatrix;
    }

    public final void setCameraFacing(CameraFacingEnum cameraFacing) {
        cameraFacing.getClass();
        this.cameraFacing = cameraFacing;
    }

    public final void setOutputTransformMatrix(FUTransformMatrixEnum outputTransformMatrix) {
        outputTransformMatrix.getClass();
        this.outputTransformMatrix = outputTransformMatrix;
    }

    public final void setTransformMatrix(FUTransformMatrixEnum transformMatrix) {
        transformMatrix.getClass();
        this.transformMatrix = transformMatrix;
        // Only this setter raises transformMatrixChanged, and it does so even when the same matrix
        // is set again. Nothing in this class clears the flag, so whatever reads it must reset it.
        this.transformMatrixChanged = true;
    }
}
