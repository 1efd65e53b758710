/*
 * Empty view interface that adds no members to IMvpBaseView.
 */
package unnamed;

public interface VoiceGroupDetailView extends IMvpBaseView {
}
