/*
 * A Kotlin Random backed by the java.util.Random that subclasses supply through getImpl. Each
 * method forwards to that instance.
 */
package unnamed;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

public abstract class JavaRandomAdapter extends Random {
   public JavaRandomAdapter() {
      super();
   }

   /**
    * The int argument is ignored; both constructors behave the same way.
    */
   public JavaRandomAdapter(int unused) {
      super();
   }

   public abstract java.util.Random getImpl();

   /**
    * Draws one full 32-bit nextInt and passes it, together with bitCount, to
    * AutoEventFlusher.takeUpperBits.
    */
   @Override
   public int nextBits(int bitCount) {
      return AutoEventFlusher.takeUpperBits(this.getImpl().nextInt(), bitCount);
   }

   @Override
   public boolean nextBoolean() {
      return this.getImpl().nextBoolean();
   }

   @Override
   @NotNull
   public byte[] nextBytes(byte[] array) {
      // Fills the caller's array in place and returns that same array.
      this.getImpl().nextBytes(array);
      return array;
   }

   @Override
   public double nextDouble() {
      return this.getImpl().nextDouble();
   }

   @Override
   public float nextFloat() {
      return this.getImpl().nextFloat();
   }

   @Override
   public int nextInt() {
      return this.getImpl().nextInt();
   }

   @Override
   public long nextLong() {
      return this.getImpl().nextLong();
   }

   @Override
   public int nextInt(int until) {
      // Range checking is left to java.util.Random.nextInt(int), which throws
      // IllegalArgumentException when until is not positive.
      return this.getImpl().nextInt(until);
   }
}
