/*
 * An empty class with a no-argument constructor and a constructor that ignores its int argument.
 */
package unnamed;

public class BaseStub {
   public BaseStub() {
   }

   public BaseStub(int dummy) {
   }
}
