/*
 * Spinner drawable made of twelve fade sprites that all start fully transparent, with start delays
 * rising by 100 per sprite from 0 to 1100.
 */
package unnamed;

public final class StaggeredFadeAnimator extends CircularSpinnerDrawable {
    public StaggeredFadeAnimator() {
    }

    @Override
    public final SpriteProperties[] createAnimators() {
        FadeSprite[] sprites = new FadeSprite[12];
        for (int i = 0; i < 12; i++) {
            FadeSprite sprite = new FadeSprite(2, false);
            sprite.setAlpha(0);
            sprites[i] = sprite;
            sprite.startDelay = i * 100;
        }
        return sprites;
    }
}
