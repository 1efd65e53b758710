/*
 * Computes sunrise and sunset for a latitude, longitude and moment, storing them as epoch
 * milliseconds in the instance fields together with polarState. Callers read the fields after
 * calculateSunTimes returns. The math works in days relative to the reference epoch and converts
 * back to milliseconds at the end.
 */
package unnamed;

public final class SunriseSunsetCalculator {
   public static SunriseSunsetCalculator sharedInstance;
   public long sunriseMillis;
   public long sunsetMillis;
   // 0 while the sun is up at the given time, 1 otherwise
   public int polarState;

   public final void calculateSunTimes(double latitude, double longitude, long time) {
      // days since 2000-01-01 12:00 UTC
      float days = (time - 946728000000L) / 8.64E07F;
      // The day count drives the mean anomaly, which three sine terms refine into
      // eclipticLongitude; angles are in radians.
      float meanAnomaly = 0.01720197F * days + 6.24006F;
      double anomaly = meanAnomaly;
      double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
      double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
      double eclipticLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
      double longitudeOffset = -longitude / 360.0;
      // Rounds to the nearest whole day, shifted by longitude, so the transit lands in the day
      // nearest the given time. For example, longitude 90 gives an offset of -0.25 day.
      double approxTransit = Math.round(days - 0.0009F - longitudeOffset) + 0.0009F + longitudeOffset;
      double transitCorrected = Math.sin(anomaly) * 0.0053 + approxTransit;
      double solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + transitCorrected;
      double sinLongitude = Math.sin(eclipticLongitude);
      double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
      double latitudeRad = 0.01745329238474369 * latitude;
      double sinAltitude = Math.sin(-0.10471975803375244);
      double sinLatitude = Math.sin(latitudeRad);
      double numerator = sinAltitude - Math.sin(declination) * sinLatitude;
      double cosLatitude = Math.cos(latitudeRad);
      // At or above 1 the sun never climbs past the altitude threshold that day (polarState 1); at
      // or below -1 it never drops below it (polarState 0). In both cases the times become -1.
      double cosHourAngle = numerator / (Math.cos(declination) * cosLatitude);
      if (cosHourAngle >= 1.0D) {
         this.polarState = 1;
         this.sunsetMillis = -1L;
         this.sunriseMillis = -1L;
      } else if (cosHourAngle <= -1.0D) {
         this.polarState = 0;
         this.sunsetMillis = -1L;
         this.sunriseMillis = -1L;
      } else {
         // Dividing by 2π turns the hour angle into a fraction of a day. Sunset and sunrise sit
         // that far after and before the transit, converted back to epoch milliseconds at
         // 86,400,000 ms per day.
         double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
         this.sunsetMillis = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
         this.sunriseMillis = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
         // Only a time strictly between the two computed times gives 0, so a time equal to sunrise
         // gives 1.
         if (this.sunriseMillis < time && this.sunsetMillis > time) {
            this.polarState = 0;
         } else {
            this.polarState = 1;
         }
      }

   }
}
