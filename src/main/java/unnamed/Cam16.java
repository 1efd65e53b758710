/*
 * Converts colours between packed ARGB ints and CAM16 appearance values. fromInt linearizes the
 * sRGB channels and maps them to XYZ and then to the CAM16 cone space. It applies the gains and
 * compression of ViewingConditions.DEFAULT and derives hue, chroma, lightness J, the uniform-space
 * J* and the a*, b* coordinates. fromJch fills the same fields from a given J, C and h under the
 * same default conditions. toInt runs the model backwards under the conditions passed to it and
 * hands the resulting XYZ to XyzToArgbConverter.
 */
package unnamed;

import android.graphics.Color;

public final class Cam16 {
    public final float aStar;
    public final float bStar;
    public final float chroma;
    public final float hue;
    public final float lightness;
    public final float ucsLightness;

    /**
     * Stores the values as given, with no range checks. Both factories compute ucsLightness as
     * 1.7J/(1+0.007J); for example, J = 50 gives 85/1.35 ≈ 62.96.
     */
    public Cam16(float hue, float chroma, float lightness, float ucsLightness, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.ucsLightness = ucsLightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static Cam16 fromInt(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float redLinear = ColorMatrices.linearized(Color.red(argb));
        float greenLinear = ColorMatrices.linearized(Color.green(argb));
        float blueLinear = ColorMatrices.linearized(Color.blue(argb));
        float[][] srgbToXyz = ColorMatrices.SRGB_TO_XYZ;
        float[] xRow = srgbToXyz[0];
        // Despite their names, linRed, linGreen and linBlue are the X, Y and Z values: each is one
        // row of SRGB_TO_XYZ multiplied by the linear channels.
        float linRed = (xRow[0] * redLinear) + (xRow[1] * greenLinear) + (xRow[2] * blueLinear);
        float[] yRow = srgbToXyz[1];
        float linGreen = (yRow[0] * redLinear) + (yRow[1] * greenLinear) + (yRow[2] * blueLinear);
        float[] zRow = srgbToXyz[2];
        float linBlue = (redLinear * zRow[0]) + (greenLinear * zRow[1]) + (blueLinear * zRow[2]);
        float[][] xyzToCam16 = ColorMatrices.XYZ_TO_CAM16RGB;
        float[] lRow = xyzToCam16[0];
        float lC = (lRow[0] * linRed) + (lRow[1] * linGreen) + (lRow[2] * linBlue);
        float[] mRow = xyzToCam16[1];
        float mC = (mRow[0] * linRed) + (mRow[1] * linGreen) + (mRow[2] * linBlue);
        float[] sRow = xyzToCam16[2];
        float sC = (linRed * sRow[0]) + (linGreen * sRow[1]) + (linBlue * sRow[2]);
        float[] rgbD = viewingConditions.rgbD;
        // Scales each cone response by its per-channel gain from the viewing conditions; toInt
        // later divides by the same rgbD entries to undo this step.
        float rD = rgbD[0] * lC;
        float gD = rgbD[1] * mC;
        float bD = rgbD[2] * sC;
        float rgbAFactor = (float) Math.pow(Math.abs(rD) * viewingConditions.fl / 100.0d, 0.42d);
        float rgbAFactor2 = (float) Math.pow(Math.abs(gD) * viewingConditions.fl / 100.0d, 0.42d);
        float rgbAFactor3 = (float) Math.pow(Math.abs(bD) * viewingConditions.fl / 100.0d, 0.42d);
        // The compression keeps the sign and keeps the magnitude below 400. When |rD|·fl/100 = 1,
        // the factor is 1 and rA = 400/28.13 ≈ 14.22; as the input grows, rA approaches 400.
        float rA = (Math.signum(rD) * 400.0f * rgbAFactor) / (rgbAFactor + 27.13f);
        float gA = (Math.signum(gD) * 400.0f * rgbAFactor2) / (rgbAFactor2 + 27.13f);
        float bA = (Math.signum(bD) * 400.0f * rgbAFactor3) / (rgbAFactor3 + 27.13f);
        // a and b are the opponent coordinates that give the hue through atan2. u feeds the
        // denominator of alpha, and rgbADouble equals 2rA + gA + bA/20, the achromatic signal used
        // for J.
        float a = (float) ((gA * -12.0d) + (rA * 11.0d) + bA) / 11.0f;
        float b = (float) (rA + gA - (bA * 2.0d)) / 9.0f;
        float u = ((20.0f * gA) + (rA * 20.0f) + (bA * 21.0f)) / 20.0f;
        float rgbADouble = ((40.0f * rA) + (gA * 20.0f) + bA) / 20.0f;
        float hue2 = (float) Math.atan2(b, a);
        float hDeg = (hue2 * 180.0f) / 3.1415927f;
        // atan2 returns radians in [-π, π], so after conversion to degrees a negative angle gets
        // 360 added and lands in [0, 360).
        if (hDeg < 0.0f) {
            hDeg += 360.0f;
        } else if (hDeg >= 360.0f) {
            hDeg -= 360.0f;
        }
        float hueRadian = (hDeg * 3.1415927f) / 180.0f;
        // Lightness J = 100·(rgbADouble·nbb/aw)^(z·surroundFactor); a signal equal to aw/nbb gives
        // J = 100.
        float ac = ((float) Math.pow((rgbADouble * viewingConditions.nbb) / viewingConditions.aw, viewingConditions.z * viewingConditions.surroundFactor)) * 100.0f;
        Math.sqrt(ac / 100.0f);
        float aw = viewingConditions.aw + 4.0f;
        float rgbA2 = viewingConditions.flRoot;
        float p1Input = viewingConditions.nc;
        float p2Input = viewingConditions.ncb;
        // The hue factor is cos(h + 2 rad) + 3.8, where a hue under 20.14 degrees is first shifted
        // up by 360, so 10 degrees is evaluated as 370.
        float hueRad = (float) (Math.cos(((double) (hDeg < 20.14d ? 360.0f + hDeg : hDeg)) * 3.141592653589793d / 180.0d + 2.0d) + 3.8d);
        float alpha = (float) Math.pow(hueRad * 0.25f * 3846.1538f * p1Input * p2Input * ((float) Math.sqrt((double) ((a * a) + (b * b)))) / (u + 0.305f), 0.9d);
        float pow = (float) Math.pow(1.64d - Math.pow(0.29d, (double) viewingConditions.n), 0.73d) * alpha;
        // Chroma C = alpha·(1.64 − 0.29^n)^0.73·√(J/100), so an input with J = 0 gives C = 0.
        float sqrt2 = pow * (float) Math.sqrt(ac / 100.0d);
        Math.sqrt((double) ((pow * viewingConditions.surroundFactor) / aw));
        // Colourfulness M = C·flRoot enters log(1 + 0.0228M). Scaled by 43.85965 and resolved
        // along the hue angle, that value gives a* and b*.
        float log = (float) Math.log((rgbA2 * sqrt2 * 0.0228f) + 1.0f);
        return new Cam16(hDeg, sqrt2, ac, (1.7f * ac) / ((0.007f * ac) + 1.0f), log * 43.85965f * ((float) Math.cos((double) hueRadian)), 43.85965f * log * ((float) Math.sin((double) hueRadian)));
    }

    /**
     * Keeps the given J, C and h unchanged; only M = flRoot·C and the derived J*, a* and b* are
     * computed, in the same way as the last steps of fromInt.
     */
    public static Cam16 fromJch(float lightness2, float chroma2, float hue2) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float viewingConditionsD = viewingConditions.surroundFactor;
        double lightnessRatio = lightness2 / 100.0d;
        Math.sqrt(lightnessRatio);
        float viewingConditionsA = viewingConditions.aw + 4.0f;
        float mStar = viewingConditions.flRoot * chroma2;
        Math.sqrt(chroma2 / (float) Math.sqrt(lightnessRatio) * viewingConditions.surroundFactor / viewingConditionsA);
        float lm = (float) Math.log((mStar * 0.0228d) + 1.0d) * 43.85965f;
        // Despite its name, hDeg holds the hue converted to radians.
        float hDeg = (hue2 * 3.1415927f) / 180.0f;
        float cos = (float) Math.cos((double) hDeg);
        float sin = (float) Math.sin((double) hDeg);
        return new Cam16(hue2, chroma2, lightness2, (1.7f * lightness2) / ((lightness2 * 0.007f) + 1.0f), lm * cos, lm * sin);
    }

    public final int toInt(ViewingConditions viewingConditions) {
        float alpha;
        // A zero chroma or lightness sets alpha to 0, which avoids dividing by √(J/100) = 0 when J
        // is 0.
        if (this.chroma == 0.0f || this.lightness == 0.0f) {
            alpha = 0.0f;
        } else {
            alpha = this.chroma / ((float) Math.sqrt(this.lightness / 100.0d));
        }
        // Recovers the forward value of alpha by dividing out (1.64 − 0.29^n)^0.73 and raising the
        // result to 1/0.9.
        float t = (float) Math.pow(((double) alpha) / Math.pow(1.64d - Math.pow(0.29d, (double) viewingConditions.n), 0.73d), 1.1111111111111112d);
        float hueRadians = (this.hue * 3.1415927f) / 180.0f;
        float pI = ((float) (Math.cos(2.0d + hueRadians) + 3.8d)) * 0.25f;
        // Inverts the lightness formula: achromatic value = aw·(J/100)^(1/(surroundFactor·z)), so
        // J = 100 gives aw.
        float ac = viewingConditions.aw * ((float) Math.pow(this.lightness / 100.0d, 1.0d / ((double) viewingConditions.surroundFactor) / ((double) viewingConditions.z)));
        float p1 = (pI * 3846.1538f) * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hsin = (float) Math.sin((double) hueRadians);
        float hcos = (float) Math.cos((double) hueRadians);
        float gamma = (23.0f * (p2 + 0.305f) * t) / (((108.0f * t) * hsin) + (((11.0f * t) * hcos) + (23.0f * p1)));
        float a = gamma * hcos;
        float b = gamma * hsin;
        float rA = ((460.0f * p2) + (451.0f * a) + (288.0f * b)) / 1403.0f;
        float gA = ColorMath.scaledDifference(b, 261.0f, (460.0f * p2) - (891.0f * a), 1403.0f);
        float bA = ColorMath.scaledDifference(b, 6300.0f, (460.0f * p2) - (a * 220.0f), 1403.0f);
        // Undoes the compression. |rA| = 14.22 gives 27.13·14.22/385.78 ≈ 1.0, which is raised to
        // 1/0.42 and scaled by 100/fl, giving back the forward example's input. An |rA| above 400
        // makes the ratio negative, and max clamps it to 0.
        float rgbA = (float) Math.max(0.0d, (27.13d * ((double) Math.abs(rA))) / (400.0d - ((double) Math.abs(rA))));
        float signum = Math.signum(rA) * (100.0f / viewingConditions.fl) * ((float) Math.pow((double) rgbA, 2.380952380952381d));
        float rgbA2 = (float) Math.max(0.0d, (27.13d * ((double) Math.abs(gA))) / (400.0d - ((double) Math.abs(gA))));
        float signum2 = Math.signum(gA) * (100.0f / viewingConditions.fl) * ((float) Math.pow((double) rgbA2, 2.380952380952381d));
        float rgbA3 = (float) Math.max(0.0d, (27.13d * ((double) Math.abs(bA))) / (400.0d - ((double) Math.abs(bA))));
        float linB = Math.signum(bA) * (100.0f / viewingConditions.fl) * ((float) Math.pow((double) rgbA3, 2.380952380952381d));
        float[] rgbD = viewingConditions.rgbD;
        float linB2 = signum / rgbD[0];
        float linG = signum2 / rgbD[1];
        float linB3 = linB / rgbD[2];
        float[][] camToXyz = ColorMatrices.CAM16RGB_TO_XYZ;
        float[] xRow = camToXyz[0];
        float linR = (xRow[0] * linB2) + (xRow[1] * linG) + (xRow[2] * linB3);
        float[] yRow = camToXyz[1];
        float linG2 = (yRow[0] * linB2) + (yRow[1] * linG) + (yRow[2] * linB3);
        float[] zRow = camToXyz[2];
        return XyzToArgbConverter.convert(linR, linG2, (linB2 * zRow[0]) + (linG * zRow[1]) + (linB3 * zRow[2]));
    }
}
