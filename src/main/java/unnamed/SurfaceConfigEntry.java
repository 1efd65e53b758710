/*
 * Value object that pairs a camera surface's ConfigType and ConfigSize with a stream use case.
 * getSurfaceConfig classifies an output: the image format chooses the type, and the surface area
 * is compared with the size table's thresholds, smallest first, to choose the first size class it
 * fits. Equality and hashing cover all three fields.
 */
package unnamed;

import android.util.Size;

import androidx.camera.core.impl.SurfaceConfig$ConfigSize;
import androidx.camera.core.impl.SurfaceConfig$ConfigType;

public final class SurfaceConfigEntry {
    public final SurfaceConfig$ConfigSize configSize;
    public final SurfaceConfig$ConfigType configType;
    public final long streamUseCase;

    public SurfaceConfigEntry(SurfaceConfig$ConfigType configType0, SurfaceConfig$ConfigSize configSize0, long v) {
        super();
        // A null configType or configSize ends construction by throwing, with a message naming the
        // field.
        if(configType0 == null) {
            SdkToggleTask.throwNullPointer("Null configType");
            throw null;
        }

        this.configType = configType0;
        if(configSize0 == null) {
            SdkToggleTask.throwNullPointer("Null configSize");
            throw null;
        }

        this.configSize = configSize0;
        this.streamUseCase = v;
    }

    public static SurfaceConfigEntry create(SurfaceConfig$ConfigType type, SurfaceConfig$ConfigSize size) {
        // create always sets streamUseCase to 0.
        return new SurfaceConfigEntry(type, size, 0L);
    }

    public static SurfaceConfig$ConfigType toConfigType(int imageFormat) {
        SurfaceConfig$ConfigType configType;
        if(imageFormat == 35) {
            configType = SurfaceConfig$ConfigType.YUV;
        }
        else if(imageFormat == 256) {
            configType = SurfaceConfig$ConfigType.JPEG;
        }
        else if(imageFormat == 4101) {
            configType = SurfaceConfig$ConfigType.JPEG_R;
        }
        else if(imageFormat == 32) {
            configType = SurfaceConfig$ConfigType.RAW;
        }
        else {
            // Any format code not matched above falls back to PRIV.
            configType = SurfaceConfig$ConfigType.PRIV;
        }

        return configType;
    }

    public static SurfaceConfigEntry getSurfaceConfig(int captureMode, int imageFormat, Size size, SurfaceSizeTable supportedSizes) {
        SurfaceConfig$ConfigType configType = SurfaceConfigEntry.toConfigType(imageFormat);
        // NOT_SUPPORT remains when the area exceeds every threshold that was checked.
        SurfaceConfig$ConfigSize configSize = SurfaceConfig$ConfigSize.NOT_SUPPORT;
        int surfaceArea = SizeUtils.getArea(size);
        // captureMode 1 checks only the per-format 720p and 1440p thresholds. Every other mode
        // walks VGA, PREVIEW, RECORD, MAXIMUM and ULTRA_MAXIMUM in that order.
        if(captureMode != 1) {
            Size vgaSize = supportedSizes.vgaSize;
            // The comparison uses area, not dimensions. With a 640x480 vgaSize (307200), a 480x640
            // surface counts as VGA, and so does a 1000x300 surface (300000).
            if(surfaceArea <= vgaSize.getWidth() * vgaSize.getHeight()) {
                configSize = SurfaceConfig$ConfigSize.VGA;
            }
            else if(surfaceArea <= SizeUtils.getArea(supportedSizes.previewSize)) {
                configSize = SurfaceConfig$ConfigSize.PREVIEW;
            }
            else if(surfaceArea <= SizeUtils.getArea(supportedSizes.recordSize)) {
                configSize = SurfaceConfig$ConfigSize.RECORD;
            }
            else {
                // Only MAXIMUM and ULTRA_MAXIMUM look up per-format sizes; the VGA, PREVIEW and
                // RECORD thresholds are shared across formats.
                if(surfaceArea <= SizeUtils.getArea((Size)supportedSizes.maximumSizes.get(imageFormat))) {
                    configSize = SurfaceConfig$ConfigSize.MAXIMUM;
                }
                else {
                    Size ultraMaxResolution = (Size)supportedSizes.ultraMaximumSizes.get(imageFormat);
                    // When the ultra-maximum table has no entry for the format, the size stays
                    // NOT_SUPPORT.
                    if(ultraMaxResolution != null && surfaceArea <= ultraMaxResolution.getWidth() * ultraMaxResolution.getHeight()) {
                        configSize = SurfaceConfig$ConfigSize.ULTRA_MAXIMUM;
                    }
                }
            }
        }
        else if(surfaceArea <= SizeUtils.getArea((Size)supportedSizes.s720pSizes.get(imageFormat))) {
            configSize = SurfaceConfig$ConfigSize.s720p;
        }
        else if(surfaceArea <= SizeUtils.getArea((Size)supportedSizes.s1440pSizes.get(imageFormat))) {
            configSize = SurfaceConfig$ConfigSize.s1440p;
        }

        return SurfaceConfigEntry.create(configType, configSize);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }

        // Entries that differ only in streamUseCase are not equal.
        if(obj instanceof SurfaceConfigEntry && this.configType.equals(((SurfaceConfigEntry)obj).configType) && this.configSize.equals(((SurfaceConfigEntry)obj).configSize) && this.streamUseCase == ((SurfaceConfigEntry)obj).streamUseCase) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two enum hashes. The long streamUseCase is folded by XORing its halves, so a
        // use case of 0 leaves h unchanged.
        int h = ((this.configType.hashCode() ^ 0xf4243) * 1000003 ^ this.configSize.hashCode()) * 1000003;
        long streamUseCase = this.streamUseCase;
        return ((int)(streamUseCase >>> 32 ^ streamUseCase)) ^ h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SurfaceConfig{configType=");
        sb.append(this.configType);
        sb.append(", configSize=");
        sb.append(this.configSize);
        sb.append(", streamUseCase=");
        return StringUtils.appendWithSuffix(sb, this.streamUseCase, "}");
    }
}
