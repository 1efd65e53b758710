/*
 * Holds one MenuPresenterDelegate, set at construction and never reassigned.
 */
package unnamed;

public final class StateHolderWrapper extends BaseHolder {
   public final MenuPresenterDelegate mSource;

   public StateHolderWrapper(MenuPresenterDelegate source) {
      this.mSource = source;
   }
}
