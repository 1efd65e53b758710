/*
 * Drawable constant state around a ProgressPresenter. Both newDrawable overloads build a new
 * ConstantStateDrawable that shares this state and ignore Resources. Returning 0 from
 * getChangingConfigurations means no configuration change is flagged.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState{

    public final ProgressPresenter state;

    public WrappedConstantState(final ProgressPresenter state){
        this.state = state;
    }

    @Override
    public Drawable newDrawable(){
        return new ConstantStateDrawable(this);
    }

    @Override
    public Drawable newDrawable(final Resources res){
        return new ConstantStateDrawable(this);
    }

    @Override
    public int getChangingConfigurations(){
        return 0;
    }
}
