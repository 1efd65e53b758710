/*
 * Interface that adds nothing to CoroutineJob and only gives it a separate type.
 */
package unnamed;

public interface ResultCallback3 extends CoroutineJob {


}
